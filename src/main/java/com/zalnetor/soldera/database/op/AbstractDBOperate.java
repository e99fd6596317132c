/*
 * Keeps one shared greenDAO session for the database of the current account-and-host owner and
 * swaps it when the owner changes. getInstance builds the owner string and passes it to init,
 * which reuses, keeps or replaces the single instance. The constructor goes through setDBOwner,
 * which closes any previous session via unLoad and then opens a writable session, falling back to
 * a readable one, through GroupDBManager. The owner is held in a static field, so every instance
 * compares against the owner of the most recently built one.
 */
package com.zalnetor.soldera.database.op;

import android.content.Context;

import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.dao.DaoSession;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.tracer.Tracer;

public class AbstractDBOperate {
	
	private static final String TAG = "AbstractDBOperate";
	/**
	 * Single instance handed out by init; it is replaced, not reset, when the owner changes.
	 */
	private static AbstractDBOperate  mAbstractDBOperate;
	/**
	 * Stays null if both the writable and readable opens fail, so subclasses must expect a null
	 * session.
	 */
	protected  DaoSession  mDaoSession;
	private Context mContext;
	private static String mDBOwner;
	
	public static final String QUERY_MEMBERS_INFO_EXIST_DATA    		= "exist";
	public static final String QUERY_MEMBERS_INFO_INEXIST_DATA   		= "inexist";
	
	/**
	 * init by context
	 * @param cxt
	 * @return
	 */
	public static AbstractDBOperate getInstance(Context cxt){
	    // The owner is the account uin joined directly to the host info string, so the same
	    // account on another host gets a separate database.
	    String owner = SipLoginAccountInfo.getUin() + HostProperties.getInstance(cxt)
	            .loadHostInfo();
		return init(cxt,owner);
	}
	
	/**
	 * init with db manager
	 * @param context
	 * @param owner
	 */
	private static AbstractDBOperate init(Context context,String owner){
		if(mAbstractDBOperate == null){
			mAbstractDBOperate = new AbstractDBOperate(context,owner);
		}else if(owner == null || "-1".equals(owner)){
			Tracer.e(TAG, "GroupDBOperate init err! owner:" + owner + ", cxt:" + context);
		}else if(!owner.equals(mDBOwner)){
			mAbstractDBOperate = new AbstractDBOperate(context,owner);
		}
		return mAbstractDBOperate;
	}
	
	/**
	 * Constructor
	 */
	public AbstractDBOperate(Context context,String owner){
		mContext = context;
		setDBOwner(owner);
	}
	
 
	/**
	 * set owner
	 * @param dbOwner
	 */
	public void setDBOwner(String dbOwner){
		// dbOwner must not be null, since equals is called on it before any check.
		if(!dbOwner.equals(mDBOwner)){
			unLoad();
		}
		mDBOwner = dbOwner;
		// The readable open below runs only when the writable open returned null.
		if(mDaoSession == null){
			setUp(GroupDBManager.getDBDaoWritable(mContext,dbOwner,null));
		}
		
		if(mDaoSession == null){
			setUp(GroupDBManager.getDBDaoReadable(mContext,dbOwner,null));
		}
	}
	
	
	/**
	 * set up
	 * @param daoSession
	 */
	protected void setUp(DaoSession daoSession) {
		// A null session is ignored, so a failed open leaves the current session field unchanged.
		if(daoSession == null){
			return;
		}
		
		mDaoSession = daoSession;
	}
	
	private void unLoad(){
		try {
			if(mDaoSession != null){
				// Clears the session's entity cache before closing the database, so cached
				// entities are not reused after the owner switches.
				mDaoSession.clear();
				mDaoSession.getDatabase().close();
				mDaoSession = null;
			}
			mDBOwner = null;
		} catch (Exception e) {
			Tracer.debugException(e);
			mDaoSession = null;
			mDBOwner = null;
		}
	}
}

/*
 * Opens greenDAO sessions on per-owner SQLite databases named "movnow_conf_" plus the owner. The
 * writable and readable helpers differ only in the mode they pass to getDaoDataBase, which builds
 * a DevOpenHelper, opens the database in that mode and wraps it in a new DaoSession. The owner
 * "u1" opens the database "movnow_conf_u1". Failures are logged and come back as a null session,
 * so callers such as AbstractDBOperate try the writable mode first and then the readable one.
 */
package com.zalnetor.soldera.database.op;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.soldera.database.dao.DaoMaster;
import com.zalnetor.soldera.database.dao.DaoSession;
import com.zenbeza.tracer.Tracer;

/**
 * the group db manager
 * 
 */
public class GroupDBManager {
	public static final int DB_MODE_WRITE = 1;
	public static final int DB_MODE_READ  = 2;
	
	private static final String HEALTHY_DATABASE_NAME = "movnow_conference";
	public  DaoSession  mDaoSession = null;
	
	private static GroupDBManager mInstance;
 
	private static String DB_PREFIX = "movnow_conf_";
	
	/**
	 * Lazily created singleton; the constructor keeps no state, so the instance carries nothing
	 * beyond the unused session field.
	 */
	public static GroupDBManager getInstance(Context cxt){
		if(mInstance == null){
			mInstance = new GroupDBManager(cxt);
		}
		
		return mInstance;
	}
	
	/**
	 * Constructor
	 */
	public GroupDBManager(Context cxt){
	}
	
	/**
	 * open the db in the given mode and create a session
	 */
	public static DaoSession getDaoDataBase(Context cxt,
			String dbName,SQLiteDatabase.CursorFactory factory,int mode) {
	    DaoSession daoSession = null;
		try {
			// DevOpenHelper creates the schema on first open, and greenDAO's dev helper drops and
			// recreates all tables on a schema upgrade.
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(cxt, dbName, factory);
			SQLiteDatabase db = null;
			if(DB_MODE_READ == mode){// read
				db = helper.getReadableDatabase();
			}else if(DB_MODE_WRITE == mode){// write
				db = helper.getWritableDatabase();
			}else{
				// An unknown mode returns null without opening the database.
				return daoSession;
			}
			daoSession = new DaoMaster(db).newSession();
		} catch (Exception e) {
			// Any open failure is logged and yields null rather than throwing to the caller.
			Tracer.debugException(e);
		}
		return daoSession;
	}
	
	public static DaoSession getDBDaoWritable(Context cxt ,String owner,SQLiteDatabase.CursorFactory factory){
		return getDaoDataBase(cxt,DB_PREFIX + owner,factory,DB_MODE_WRITE);
	}
	
	public static DaoSession getDBDaoReadable(Context cxt ,String owner,SQLiteDatabase.CursorFactory factory){
		return getDaoDataBase(cxt,DB_PREFIX + owner,factory,DB_MODE_READ);
	}
}

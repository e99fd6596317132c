package com.zenbeza.account.database.op;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenbeza.account.database.dao.DaoMaster;
import com.zenbeza.account.database.dao.DaoSession;
import com.zenbeza.tracer.Tracer;

/**
 * Opens databases through DaoMaster.DevOpenHelper. Both public entry points put DB_PREFIX in front
 * of the caller's name, so "chat" opens "wkl_chat".
 */
public class DBManager
{
	private static String DB_PREFIX="wkl_";
	public static final int DB_MODE_WRITE = 1;
	public static final int DB_MODE_READ = 2;
	
	/**
	 *获取数据库访问对象<br/>
	 * Mode:<br/>
	 * DB_MODE_WRITE:获取可以写的数据路<br/>
	 * DB_MODE_READ:只读<br/>
	 * @param context 上下文参数
	 * @param dbname  数据库名字
	 * @param factory 游标工厂
	 * @param mode    模式
	 * @return 数据库访问对象 -null:失败 -非null:OK
	 */
	public static DaoSession getDaoDataBase(Context context,String dbname,SQLiteDatabase.CursorFactory factory, int mode)
	{
		// Stays null if the helper or session throws, so every caller has to check the result for
		// null.
		DaoSession daoSession=null;
		try
		{
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,dbname , factory);
			SQLiteDatabase db=null;
			// Any mode other than read or write returns null at once, before a DaoMaster is built.
			if(DB_MODE_READ==mode)
				db= helper.getReadableDatabase();
			else if(DB_MODE_WRITE==mode)
				db= helper.getWritableDatabase();
			else
				return null;
			DaoMaster daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
		}
		catch(Exception e)
		{
			// Exceptions are only logged; the caller sees nothing but the null return.
			Tracer.debugException(e);
		}
		return daoSession;
	}
	
	/**
	 * 获取可以写的数据库访问对象
	 * @param context   上下文
	 * @param dbname  数据库名字
	 * @param factory 游标工厂
	 * @return 数据库访问对象 -null:失败 -非null:OK
	 */
	public static DaoSession getDBDaoWritable(Context context,String dbname,SQLiteDatabase.CursorFactory factory)
	{
		// The prefix is added here and not in getDaoDataBase, so calling that method directly
		// opens the bare name with no prefix.
		return getDaoDataBase(context,DB_PREFIX+dbname,factory,DB_MODE_WRITE);
	}
	
	/**
	 * 获取只读的数据库访问对象
	 * @param context   上下文
	 * @param dbname  数据库名字
	 * @param factory 游标工厂
	 * @return 数据库访问对象 -null:失败 -非null:OK
	 */
	public static DaoSession getDBDaoReadable(Context context,String dbname,SQLiteDatabase.CursorFactory factory)
	{
		return getDaoDataBase(context,DB_PREFIX+dbname,factory,DB_MODE_READ);
	}
	
	
	
	
}

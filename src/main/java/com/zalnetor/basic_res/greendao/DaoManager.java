/*
 * Lazily opens basic_res.db on the first getInstance call and keeps one DaoSession for the life of
 * the process; every later caller gets that same session.
 */
package com.zalnetor.basic_res.greendao;

import android.content.Context;

import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.DaoMaster;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.DaoSession;

/**
 * Opens the local database of radio models, brands, function values and offline data once and
 * hands out its DAO session.
 */
public class DaoManager {
    public static final String DB_NAME = "basic_res.db";

    private static volatile DaoManager sInstance;
    private final DaoSession daoSession;

    private DaoManager(Context context) {
        // The application context is kept, so the singleton holds on to no activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // getWritableDb opens or creates the file on the calling thread, so the first getInstance
        // call does disk work.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance(Context context) {
        // Double-checked locking on the volatile field builds one instance even under races; the
        // context passed to later calls is ignored.
        if (sInstance == null) {
            synchronized (DaoManager.class) {
                if (sInstance == null) {
                    sInstance = new DaoManager(context);
                }
            }
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}

/*
 * Keeps one process-wide repository holding the HttpDataSource it was first created with, built
 * lazily by getInstance with double-checked locking.
 */
package com.zalnetor.basic_res.retrofit;

import com.zalnetor.basic_core.base.BaseModel;
import com.zalnetor.basic_res.retrofit.source.HttpDataSource;

/**
 * mvp仓库层
 */
public class BaseRepository extends BaseModel {
    private static volatile BaseRepository INSTANCE;
    private final HttpDataSource mHttpDataSource;

    private BaseRepository(HttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * The argument is used only on the call that builds the instance; later calls ignore it and
     * return the existing repository until destroyInstance clears it.
     */
    public static BaseRepository getInstance( HttpDataSource httpDataSource) {
        if (INSTANCE == null) {
            synchronized (BaseRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseRepository( httpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 注销仓库
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
}

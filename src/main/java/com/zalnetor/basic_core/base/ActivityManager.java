/*
 * Singleton that forwards closing every activity to AppManager, which finishes them and empties
 * its list.
 */
package com.zalnetor.basic_core.base;

/**
 * Closes the app's open activities (those AppManager tracks).
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    /** Finishes every open activity. */
    public void popAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }
}

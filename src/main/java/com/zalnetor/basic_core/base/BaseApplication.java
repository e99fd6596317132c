/*
 * Sets the static instance and initialises Utils before registering lifecycle callbacks, so both
 * are ready for the first activity. The callbacks mirror each activity's creation and destruction
 * into AppManager, so its list holds live activities in creation order.
 */
package com.zalnetor.basic_core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalnetor.basic_core.utils.Utils;

/**
 * The application base: keeps the instance, hands the context to Utils and keeps AppManager's
 * activity stack up to date.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, then set once for the process.
     */
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities marked with IIgnoreStack are never added, so AppManager's lookups and
                // finish methods do not see them.
                if (!(activity instanceof IIgnoreStack)) {
                    AppManager.getAppManager().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Called for every activity; for an ignored activity, or one already dropped by
                // finishAllActivity, the list is left unchanged.
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}

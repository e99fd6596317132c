/*
 * Singleton list of live activities, with every method synchronized on the one instance so that
 * adds, removes and lookups from different threads never interleave. Lookups scan from the end, so
 * the newest match wins. The finish methods both drop activities from the list and call finish on
 * those not already finishing.
 */
package com.zalnetor.basic_core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, newest last. BaseApplication adds each activity when it is
 * created and removes it when it is destroyed (activities that implement IIgnoreStack are left
 * out).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Holds strong references until removeActivity or a finish method drops them.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Whether any activity is open. */
    public synchronized boolean isActivity() {
        return !activityStack.isEmpty();
    }

    /** The newest activity, or null when none is open. */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** Whether the activity on top of the stack is of the given class. */
    public synchronized boolean isCurrentActivity(Class<?> cls) {
        Activity activity = currentActivity();
        // Compares the exact class, so an instance of a subclass of cls does not match;
        // getActivity below matches the same way.
        return activity != null && activity.getClass().equals(cls);
    }

    /** The newest open activity of the given class, or null. */
    public synchronized Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        // Loops over a copy and then clears at once, so the list is empty before the destroy
        // callbacks run; their later removeActivity calls find nothing to remove.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** Finishes every open activity except the home screen (the class named HomeActivity). */
    public synchronized void finishExceptHomeActivity() {
        // A copy is needed because finishActivity removes from the list; only the simple name is
        // compared, so a class named HomeActivity in any package is kept.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!"HomeActivity".equals(activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }
}

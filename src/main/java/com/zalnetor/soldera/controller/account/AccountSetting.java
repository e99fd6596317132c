/*
 * Keeps account settings (status, GPS upload flag and interval, locate intervals, search-location
 * flag) and saves them to a SharedPreferences file whose name comes from a user name. All values
 * and the file name are static, so every instance shares them. Constructing an instance for
 * another user redirects later saves and loads for all instances. saveAccountSetting wipes the
 * file and writes all six values; loadAccountSetting reads them back, falling back to the
 * defaults.
 */
package com.zalnetor.soldera.controller.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbeza.tracer.Tracer;

public class AccountSetting {

    protected static final int STATUS_NODISTURB = 0x0b;

    protected static final int STATUS_ONLINE = 0x01;

    protected static final int DEFAULT_STATUS = STATUS_ONLINE;

    protected static final boolean DEFAULT_UPGPS = false;

    /**
     * Evaluates to 300000; the locate interval default below has the same value.
     */
    protected static final int DEFAULT_UPGPS_INTERVAL = 5 * 60 * 1000;

    protected static final int DEFAULT_LOCATE_INTERVAL = 5 * 60 * 1000;

    protected static final boolean DEFAULT_SEARCH_LOCATION = false;

    protected static final int DEFAULT_FENCE_LOCATE_INTERVAL = 60 * 1000;

    /**
     * Null until the first constructor call; the last constructed instance decides which file is
     * used.
     */
    private static String PREF_ACCOUNT_SETTING;

    private static final String THIS_FILE = "AccountSetting";

    private static final String PRE_STATUS = "pre_status";

    private static final String PRE_UPGPS = "pre_upgps";

    private static final String PRE_UPGPS_INTERVAL = "pre_up_interval";

    private static final String PRE_LOCATE_INTERVAL = "pre_locate_interval";

    private static final String PRE_FENCE_LOCATE_INTERVAL = "pre_fence_locate_interval";

    private static final String PRE_SEARCH_LOCATION = "pre_search_location";

    /**
     * Setters change these shared values only in memory; nothing is written until
     * saveAccountSetting runs.
     */
    private static int status = DEFAULT_STATUS;

    private static int intervalUp = DEFAULT_UPGPS_INTERVAL;

    private static boolean isUpGps = DEFAULT_UPGPS;

    private static int intervalLocate = DEFAULT_LOCATE_INTERVAL;

    private static int fenceIntervalLocate = DEFAULT_FENCE_LOCATE_INTERVAL;

    private static boolean isStartSearchLocation = DEFAULT_SEARCH_LOCATION;

    /**
     * The lock belongs to each instance, so it orders save and load only for calls on the same
     * object.
     */
    private Object mObj = new Object();

    public int getFenceIntervalLocate() {
        return fenceIntervalLocate;
    }

    public void setFenceIntervalLocate(int fenceIntervalLocate) {
        AccountSetting.fenceIntervalLocate = fenceIntervalLocate;
    }

    public boolean isStartSearchLocation() {
        return isStartSearchLocation;
    }

    public void setStartSearchLocation(boolean startSearchLocation) {
        isStartSearchLocation = startSearchLocation;
    }

    public AccountSetting(String userName) {
        // A user name "u1" gives the preference file name "accset_u1".
        PREF_ACCOUNT_SETTING = "accset_" + userName;
    }

    /** Update Location Info To GPS server when id true */
    protected void setUpGps(boolean isUpgps) {
        isUpGps = isUpgps;
    }

    /** Update Location Info To GPS server when id true */
    protected boolean getUpGps() {
        return isUpGps;
    }

    protected void setIntervalUpGps(int intervalup) {
        intervalUp = intervalup;
    }

    protected int getIntervalUpGps() {
        return intervalUp;
    }

    protected void setIntervalLocate(int interval) {
        intervalLocate = interval;
    }

    protected int getIntervalLocate() {
        return intervalLocate;
    }

    protected void setStatus(int statusPar) {
        status = statusPar;
    }

    protected int getStatus() {
        return status;
    }

    protected void saveAccountSetting(Context aContext) {

        synchronized (mObj) {
            Tracer.i(THIS_FILE, "PREF_ACCOUNT_SETTING:" + PREF_ACCOUNT_SETTING);
            SharedPreferences preferences = aContext.getSharedPreferences(
                    PREF_ACCOUNT_SETTING, Context.MODE_PRIVATE);

            // clear() first removes any other keys in the file, leaving exactly these six entries.
            SharedPreferences.Editor edit = preferences.edit().clear();
            edit.putInt(PRE_STATUS, status);
            edit.putBoolean(PRE_UPGPS, isUpGps);
            edit.putInt(PRE_UPGPS_INTERVAL, intervalUp);
            edit.putInt(PRE_LOCATE_INTERVAL, intervalLocate);
            edit.putBoolean(PRE_SEARCH_LOCATION,isStartSearchLocation);
            edit.putInt(PRE_FENCE_LOCATE_INTERVAL, fenceIntervalLocate);
            // commit() writes synchronously before returning.
            edit.commit();
        }

        // The search-location and fence values are saved but left out of this log line.
        Tracer.d(THIS_FILE, "saveAccountSetting: status:" + status
                + ", isUpGps:" + isUpGps + ", intervalUp:" + intervalUp
                + ", intervalLocate:" + intervalLocate);
    }

    protected void loadAccountSetting(Context aContext) {

        synchronized (mObj) {
            SharedPreferences preferences = aContext.getSharedPreferences(
                    PREF_ACCOUNT_SETTING, Context.MODE_PRIVATE);

            // A missing key falls back to its default, so a file with no fence entry loads 60000.
            status = preferences.getInt(PRE_STATUS, DEFAULT_STATUS);
            isUpGps = preferences.getBoolean(PRE_UPGPS, DEFAULT_UPGPS);
            intervalUp = preferences.getInt(PRE_UPGPS_INTERVAL,
                    DEFAULT_UPGPS_INTERVAL);
            intervalLocate = preferences.getInt(PRE_LOCATE_INTERVAL,
                    DEFAULT_LOCATE_INTERVAL);

            isStartSearchLocation = preferences.getBoolean(PRE_SEARCH_LOCATION,DEFAULT_SEARCH_LOCATION);

            fenceIntervalLocate = preferences.getInt(PRE_FENCE_LOCATE_INTERVAL,DEFAULT_FENCE_LOCATE_INTERVAL);
        }

        Tracer.d(THIS_FILE, "loadAccountSetting: status:" + status
                + ", isUpGps:" + isUpGps + ", intervalUp:" + intervalUp
                + ", intervalLocate:" + intervalLocate);
    }
}

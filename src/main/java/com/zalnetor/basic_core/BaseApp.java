/*
 * An Application subclass that keeps process-wide state in static fields. onCreate stores the
 * instance and the application context and computes isCN once from the default locale. The three
 * flags are plain statics with getters and setters shared by the screens, so they return to their
 * defaults whenever the process starts again.
 */
package com.zalnetor.basic_core;

import android.content.Context;

import com.zalnetor.basic_core.base.BaseApplication;

import java.util.Locale;

/**
 * The app's Application base, with the flags the screens share: whether the device language is
 * Chinese, whether the app runs offline (radio programming without an account), and whether the
 * index and all-choices screens still show their first-use guide.
 */
public class BaseApp extends BaseApplication {

    /** The running application (also getInstance()). */
    public static BaseApp instance;

    /**
     * The application context, set in onCreate; it is not tied to any activity.
     */
    public static Context mContext;

    /** True when the device language is Chinese. */
    public static boolean isCN;

    /**
     * The defaults are online, with both guides shown.
     */
    private static boolean isOffline = false;
    private static boolean isShowIndex = true;
    private static boolean isShowAllChooices = true;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Computed once at startup; a language change while the app is running doesn't update it.
        isCN = "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean getIsCN() {
        return isCN;
    }

    public static boolean isIsOffline() {
        return isOffline;
    }

    public static void setIsOffline(boolean offline) {
        isOffline = offline;
    }

    public static boolean isIsShowIndex() {
        return isShowIndex;
    }

    public static void setIsShowIndex(boolean showIndex) {
        isShowIndex = showIndex;
    }

    public static boolean isIsShowAllChooices() {
        return isShowAllChooices;
    }

    public static void setIsShowAllChooices(boolean showAllChooices) {
        isShowAllChooices = showAllChooices;
    }
}

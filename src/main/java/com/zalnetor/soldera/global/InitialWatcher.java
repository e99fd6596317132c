/*
 * Drives start-up and teardown of the app-wide holders and services. initialServices always sets
 * up logging, hosts, country codes, account and connection monitoring. When the SIP login is valid
 * it also starts the group, conference, chat, friend, audio and push parts, once, guarded by
 * isInited. The three teardown methods release those parts and clear isInited so a later
 * initialServices starts them again. The rest keeps an installed version code in shared
 * preferences and checks or deletes files under the app's databases directory.
 */
package com.zalnetor.soldera.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hjq.permissions.XXPermissions;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.PermissionsUtils;
import com.zalnetor.soldera.chatnew.ChatNewHolder;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.data.GroupsManager;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zalnetor.soldera.controller.friend.FriendHolder;
import com.zalnetor.soldera.countrycode.CountryCodeHolder;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.service.AudioService;
import com.zenbeza.account.controller.FileManager;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.tracer.Tracer;

import java.io.File;
import java.util.Map;

public class InitialWatcher {

    private static final String TAG = "InitialWatcher";

    /**
     * Set by initialForOwner and cleared by deInitialForOwner; nothing else in this class reads
     * it.
     */
    private static boolean hasInitForOwner;

    /**
     * Public, so callers can read it; the three teardown methods clear it so the next
     * initialServices runs the full start-up again.
     */
    public static boolean isInited = false;

    /**
     * Returns true exactly when SipLoginAccountInfo.isValid() holds. With an invalid login only
     * the five base calls above the check run, and false is returned.
     */
    public static boolean initialServices(Context ctx) {

        // The application context is used so the holders are not handed a short-lived Activity.
        Context context = ctx.getApplicationContext();

        MinaLog.init();
        HostProperties.getInstance(context);
        CountryCodeHolder.init(context);
        AccountHolder.Initial(context);
        ConnectionMonitor.initial(context);

        KLog.e("打印下状态isValid==" + SipLoginAccountInfo.isValid() + "---是否初始化过isInited=="+isInited);

        if (SipLoginAccountInfo.isValid()) {
            if (isInited == false) {
                AccountHolder.isStartSearchLocation();
                GroupsHodler.init(context);
                ConferencesHolder.INSTANCE.initial(context);
                ConversationsHolder.initial(context);

                FriendHolder.init(context);
                GroupsManager.init(context);
                ChatNewHolder.getInstance().init();
                AudioService.Companion.startAudioService(context);
                MPushNewService.startPushServer(context);

                // SoundManager starts only if the home permissions are granted now. Since isInited
                // is set anyway, a later call with granted permissions does not start it; only a
                // teardown followed by initialServices does.
                if (XXPermissions.isGranted(context, PermissionsUtils.getHomePermissions())) {
                    SoundManager.initial(context);
                }
                isInited = true;
                Tracer.i(TAG, "initialServices - inited!");
                return true;
            } else {
                Tracer.i(TAG, "initialServices - inited!");
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * isStart is ignored; the call behaves exactly like the one-argument form.
     */
    public static boolean initialServices(Context context, boolean isStart) {
        return initialServices(context.getApplicationContext());
    }

    /**
     * 注销的时候去调用
     */
    public static void deInitDatas(Context context) {

        Context ctx = context.getApplicationContext();

        // All three teardown methods lock the same application context object, so two of them
        // never run their releases at the same time.
        synchronized (ctx) {
            CountryCodeHolder.deInit();
            ConferencesHolder.INSTANCE.release(ctx);
            ConversationsHolder.release(ctx);
            GroupsHodler.deInit();
            // stopAllEndPoint is given the current activity, so it is called only when AppManager
            // reports one. Otherwise the push endpoints are not stopped here.
            if (AppManager.getAppManager().isActivity()) {
                MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
            }
            // Logging out of the account and stopping AudioService are what set this method apart
            // from deInitDatasNoLogout.
            AccountHolder.Logout(ctx);
            FriendHolder.deInit();
            GroupsManager.deInit();
            ChatNewHolder.getInstance().deInit();
            AudioService.Companion.stopAudioService(ctx);
            MinaLog.deInt();
            isInited = false;
        }

        Tracer.i(TAG, "deInitDatas done!");
    }


    /**
     * 注销的时候去调用 但是不退出登录
     */
    public static void deInitDatasNoLogout(Context context) {

        Context ctx = context.getApplicationContext();

        // Same releases and order as deInitDatas, but the account stays logged in and AudioService
        // keeps running.
        synchronized (ctx) {
            CountryCodeHolder.deInit();
            ConferencesHolder.INSTANCE.release(ctx);
            ConversationsHolder.release(ctx);
            GroupsHodler.deInit();
            if (AppManager.getAppManager().isActivity()) {
                MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
            }
            FriendHolder.deInit();
            GroupsManager.deInit();
            ChatNewHolder.getInstance().deInit();
            MinaLog.deInt();
            isInited = false;
        }

        Tracer.i(TAG, "deInitDatas done!");
    }


    /**
     * Deletes only the direct children of the directory. A subdirectory that still has files fails
     * File.delete and stays, and failures are not reported.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * The path is built by hand as /data/data/<package>/databases rather than obtained from the
     * context.
     */
    public static void cleanDatabases(Context context) {
        Tracer.i(TAG, "cleanDatabases");
        File databasePath = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteFilesByDirectory(databasePath);
    }

    /**
     * Returns true if either of two database files, located by fixed names in the app's databases
     * directory, exists.
     */
    public static boolean isDiscardVersionApp(Context context) {
        String path = "/data/data/" + context.getPackageName() + "/databases/com.zenbeza.sip.db";
        File database = new File(path);
        if (database.exists()) {
            return true;
        }
        String path2 = "/data/data/" + context.getPackageName() + "/databases/REGISTED_CONTACTS_MAP";
        File database2 = new File(path2);
        if (database2.exists()) {
            return true;
        }
        return false;
    }

    private static final String SHAREPREF_KEY_VERCODE = "version_code";
    private static final String SHAREPREF_KEY_STATISTIC_INSTALL = "statistic_install";
    private static final String SHAREPREF_KEY_VERCODE_FOR_IP = "version_code_for_ip";
    private static final String SHAREPREF_NAME = "initial_pref";
    private static final String SHAREPREF_NAME_REG = "reg_pref";

    /**
     * The stored code defaults to 0, so with nothing saved yet and a current code of, say, 42,
     * this returns true until setInited stores 42. Any exception gives false.
     */
    public static boolean isVersionUpdated(Context context) {

        try {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREF_NAME, Context.MODE_PRIVATE);
            int versionCode = pref.getInt(SHAREPREF_KEY_VERCODE, 0);
            return versionCode != getCurrVersionCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns every entry of the "reg_pref" preferences as a string map, or null if reading
     * throws. Synchronized on the class, so calls do not overlap.
     */
    public static synchronized Map<String, String> startStatisticRegister(Context context) {
        Map<String, String> map = null;
        try {

            SharedPreferences pref = context.getSharedPreferences(SHAREPREF_NAME_REG, Context.MODE_PRIVATE);
            Map<String, String> tmp = (Map<String, String>) pref.getAll();
            if (tmp != null) {
                map = tmp;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Tracer.i(TAG, "startStatisticRegister - " + map);

        return map;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getCurrVersionCode(Context context) {

        int versionCode = 0;

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Stores the current version code with commit, which writes synchronously, so isVersionUpdated
     * returns false right after this call.
     */
    public static void setInited(Context context) {

        try {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREF_NAME, Context.MODE_PRIVATE);
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            pref.edit().putInt(SHAREPREF_KEY_VERCODE, versionCode).commit();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Tracer.debugException(e);
        }
    }

    /**
     * Prepares local storage through FileManager before the log-debug step. Always returns 0.
     */
    public static int initialEnvironment(Context context) {
        Tracer.d(TAG, "initialEnvironment begine ");


        // initial local storage
        FileManager.prepare(context);

        // build log debug environment
        initialLogDebug(context);

        Tracer.d(TAG, "initialEnvironment done ");
        return 0;
    }


    /**
     * Only sets hasInitForOwner; context and ownerId are not used, and 0 is always returned.
     */
    public static int initialForOwner(final Context context, final String ownerId) {
        if (!hasInitForOwner) {
            hasInitForOwner = true;
        }
        return 0;
    }

    public static void initMapAsync(final Context context) {
    }

    /**
     * Only clears hasInitForOwner and always returns 0.
     */
    public static int deInitialForOwner(Context context) {
        if (hasInitForOwner) {
            hasInitForOwner = false;
        }
        return 0;
    }

    public static int initialLogDebug(Context context) {
        return 0;
    }

    /**
     * 注销的时候去调用
     */
    public static void cancelServe(Context context) {

        Context ctx = context.getApplicationContext();

        // MinaLog is shut down first here, not last. Like deInitDatasNoLogout, the account stays
        // logged in and AudioService keeps running.
        synchronized (ctx) {

            MinaLog.deInt();
            CountryCodeHolder.deInit();
            ConferencesHolder.INSTANCE.release(ctx);
            ConversationsHolder.release(ctx);
            GroupsHodler.deInit();
            if (AppManager.getAppManager().isActivity()) {
                MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
            }
            FriendHolder.deInit();
            GroupsManager.deInit();
            ChatNewHolder.getInstance().deInit();

            isInited = false;
        }

        Tracer.i(TAG, "deInitDatas done!");
    }
}

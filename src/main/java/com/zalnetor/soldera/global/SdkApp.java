/*
 * Android application object that sets up the app's shared services once per process and drives
 * logout, restart and kill of the app. onCreate stores the static context and instance, runs
 * initAll, and counts started activities so that a return to the foreground restarts the push
 * service and alarm when an account is valid. Logout, restart and kill requests go through the
 * main-looper handler mHandler as delayed messages, so the screens close first and the process
 * dies last. A non-exported receiver turns the multi-login broadcast into message 0. From there it
 * flows to FORCED_LOGIN and then to a quick restart. The class also holds a wake lock toggled by
 * the stored dormant flag, the heartbeat value and the PTT display name chosen by country.
 */
package com.zalnetor.soldera.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.controller.wc.WeChatNotificationMgr;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.IntervalAlarm;
import com.zalnetor.soldera.utils.SharedPreferences.SPHeart;
import com.zalnetor.soldera.utils.SharedPreferences.SPUtils;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.soldera.utils.VibratorUtil;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

public class SdkApp extends BaseApp {
    private static final String TAG = "BaseApplication";

    private final Object mLock = new Object();
    /**
     * Number of started activities minus stopped ones; a value of 0 means no activity is visible,
     * so the step from 0 to 1 marks a return to the foreground.
     */
    private int mActivityCount = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists before the extra dex files
        // are loaded, and before onCreate touches any class that may live in them.
        MultiDex.install(this); // MultiDex 支持
    }
    /**
     * Null until onCreate runs; any caller of getContext before then gets null.
     */
    private static Context mBaseAppContext;

    public static Context getContext() {
        return mBaseAppContext;
    }

    // ========== Handler 常量定义 ==========
    public static final int MSG_GET_OFFLINE_BROADCAST = 7;
    /**
     * Message codes for mHandler; Handler_MULTI_LOGINED is 0, the value the logout receiver posts
     * as a literal, and FORCED_LOGIN (10) is declared further down.
     */
    private static final int Handler_LOGOUT = 1;
    private static final int Handler_Finish_All_Activity = 2;
    private static final int Handler_Kill_App = 3;
    private static final int Handler_Show_Upgrade_Dialog = 4;
    private static final int Handler_Can_Speak = 5;
    private static final int Handler_Restart_App = 6;
    private static final int Handler_So_Quick_Restart_App = 9;
    public static final String Handler_So_Quick_Restart_App_STR = "Handler_So_Quick_Restart_App_STR";
    private static final int Handler_Quick_Restart_App = 8;
    private static final int Handler_MULTI_LOGINED = 0;

    // ===============================================

    private static final int ShowUpgradeDialogDelayTime = 5000;
    public static int INTERVAL_SEC = 20;

    public static boolean canSpeak = false;

    /**
     * Posts message 4 with a 5000 ms delay; cancelShowUpgradeDialog removes it if it is still
     * queued.
     */
    public void showUpgradeDialog() {
        mHandler.sendEmptyMessageDelayed(Handler_Show_Upgrade_Dialog, ShowUpgradeDialogDelayTime);
    }

    public void cancelShowUpgradeDialog() {
        if (mHandler.hasMessages(Handler_Show_Upgrade_Dialog))
            mHandler.removeMessages(Handler_Show_Upgrade_Dialog);
    }

    private static SdkApp mInstance;

    public static SdkApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before initAll, so code run from there, or later from the handler,
        // can use getContext and getInstance.
        mBaseAppContext = getApplicationContext();
        mInstance = this;
        initAll();

        // --- 监听 App 生命周期，强制恢复保活服务 ---
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
                // Only the first start after the count reaches zero triggers the restore, so
                // switching between the app's own activities does not restart the service again.
                if (mActivityCount == 1) {
                    // App 从后台回到前台，检查保活服务
                    KLog.e("App回到前台，执行【强制复活】策略...");
                    forceRestoreKeepAlive();
                }
            }
            @Override public void onActivityStopped(Activity activity) { mActivityCount--; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * 强制恢复保活服务
     * 逻辑：检测账号有效性 -> 强制启动服务
     */
    private void forceRestoreKeepAlive() {
        try {
            // 1. 检查本地是否有有效账号 (如果没登录，不执行)
            if (SipLoginAccountInfo.isValid()) {

                // 2. 不判断是否在运行，直接启动推送服务
                MPushNewService.startPushServer(this);

                // 3. 顺带刷新 AlarmManager
                IntervalAlarm.startAlarm(this);

                KLog.d("保活机制已强制刷新");
            } else {
                KLog.d("没登录,不去初始化");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ------------------------------------------------

    private void initAll() {
        // These steps run before the process-name check, so every process, including ":remote",
        // sets up the channel, tools, chat manager, notification channels and the Glide tag id.
        GlobalDefine.getChannel();
        Tools.init();
        ChatManager.getInstance();
        WeChatNotificationMgr.INSTANCE.initChannels(this);
        ViewTarget.setTagId(R.id.glide_tag);

        if (getSharedPreferences("pref_back_resolution", MODE_PRIVATE) == null) {
            StringUtil.persistentPreferenceInt(this, "pref_back_resolution", "checked", 0);
        }

        // A stored negative resolution choice is replaced by 0, so later readers only see values
        // of zero or more.
        if (StringUtil.loadPreferenceInt(this, "pref_back_resolution", "checked") < 0) {
            StringUtil.persistentPreferenceInt(this, "pref_back_resolution", "checked", 0);
        }

        try {
            String curProcessName = getCurProcessName(this);
            // In the ":remote" process the method returns here, so the receiver, PTT client,
            // vibrator and PTT name are set up only in other processes.
            if (!StringUtil.emptyString(curProcessName) && curProcessName.contains(":remote")) {
                return;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            // A SecurityException with no message, or one whose message contains "Isolated", also
            // stops setup; any other exception is logged and setup goes on.
            if (null == errorMessage) return;
            if (errorMessage.contains("Isolated")) return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("movnow.conference.provider.push.MUTILOGIN");

        // Registered as not exported, so only broadcasts from this app's own package reach the
        // multi-login receiver.
        ContextCompat.registerReceiver(this, mLogoutReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        Tools.logD("2");

        PTTClient.getInstance().init(this);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        initPttName();
    }

    /**
     * Bound to the main looper, so each case runs on the UI thread, whichever thread posted the
     * message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Tracer.d(TAG, "handleMessage - what:" + msg.what);

            switch (msg.what) {
                // Multi-login path: toast, log the user out, then after 300 ms FORCED_LOGIN calls
                // quickRestartApp, which posts the quick restart 1000 ms later, about 1.3 s in
                // all.
                case Handler_MULTI_LOGINED:
                    ToastUtil.showToast("Passport login at another place");
                    UserUtils.getInstance().logout();
                    mHandler.sendEmptyMessageDelayed(FORCED_LOGIN, 300);
                    break;
                case Handler_LOGOUT:
                    // arg1 of 0 means return to login; any other value passes false, which
                    // logOutInternal only writes to the trace.
                    boolean isToLogin = msg.arg1 == 0;
                    logOutInternal(isToLogin);
                    break;
                case Handler_Finish_All_Activity:
                    cancelTips();
                    // The 500 ms gap lets the finished activities and the reset broadcast go out
                    // before Handler_Kill_App ends the process.
                    mHandler.sendEmptyMessageDelayed(Handler_Kill_App, 500);
                    break;
                case Handler_Kill_App:
                    Tracer.persisteLog(false);
                    killApp();
                    break;
                case Handler_Restart_App:
                    restartApp();
                    break;
                case Handler_Can_Speak:
                    canSpeak = true;
                    break;
                case MSG_GET_OFFLINE_BROADCAST:
                    RequestOrderProvider.requestGetOfflineBroadcastMsgReq(getContext());
                    break;
                case Handler_Quick_Restart_App:
                    cancelTips();
                    // Starts the launcher activity and then kills this process, so the relaunched
                    // activity runs in a fresh process.
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Handler_So_Quick_Restart_App:
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FORCED_LOGIN:
                    quickRestartApp();
                    break;
            }
        }
    };

    /**
     * Compares the class's full name with each running service from ActivityManager; returns false
     * when the manager is null or no entry matches.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


    public static class LogOutMsg {
    }

    public static final int FORCED_LOGIN = 10;

    public Handler getHandler() {
        return mHandler;
    }

    private BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the multi-login action is handled; message 0 moves the work onto the main
            // thread.
            if ("movnow.conference.provider.push.MUTILOGIN".equals(action)) {
                // 交给主线程 Handler 处理异地登录
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    private void logOutInternal(boolean isToLogin) {
        Tracer.i(TAG, "logOutInternal - show Login:" + isToLogin);
        // Clears app data, closes all activities and saves the trace log, but neither restarts nor
        // kills the process.
        com.zalnetor.soldera.global.InitialWatcher.deInitDatas(this);

        cancelTips(); // 退出前关闭所有界面

        Tracer.persisteLog(false);
    }

    /**
     * Clears host settings and app data, then after 100 ms restartApp schedules a relaunch through
     * AlarmManager and kills the process.
     */
    public void logoutRestartApp() {
        Tracer.d("logoutRestartApp", "RestartApp");
        HostProperties.getInstance(this).clearPreferences();
        com.zalnetor.soldera.global.InitialWatcher.deInitDatas(this);
        StringUtil.sendEmptyMessageDelay(mHandler, Handler_Restart_App, 100);
    }

    private void killApp() {
        try {
            int currentPid = android.os.Process.myPid();
            android.os.Process.killProcess(currentPid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void killOwnApp() {
        Tracer.d("killOwnApp", "kill");

        // Push endpoints are stopped only when AppManager has a current activity to pass in; the
        // kill then follows 10 ms later through Handler_Kill_App.
        if (AppManager.getAppManager().isActivity()) {
            MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
        }

        cancelTips();

        // 使用 Kill_App 消息走统一的终结流程
        mHandler.sendEmptyMessageDelayed(Handler_Kill_App, 10);
    }

    public void logOut() {
        quickRestartApp();
    }

    ///获取当前进程名
    private String getCurProcessName(Context context) {
        // Returns the name of the running process whose pid matches this one, or null when no
        // entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public PowerManager.WakeLock wakeLock = null;
    public void updateDormant() {
        // The stored dormant flag decides the lock: true acquires the wake lock, false releases
        // it.
        if (SPHeart.loadDormant()) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    public int loadHeart(Context context) {
        // Default of 20 is kept when the stored string is null, empty or not a number; for example
        // "30" gives 30 and "abc" gives 20, because the parse error is caught.
        int heart = 20;
        try {
            String tempStr = SPHeart.loadHeart();
            boolean res = tempStr != null && !"".equals(tempStr);
            if (res) {
                heart = Integer.valueOf(tempStr);
            }
        } catch (Exception e) {
        }

        Tracer.i(TAG, "心跳：" + heart);
        return heart;
    }
    /**
     * 获取wakeLock锁
     */
    public void acquireWakeLock() {
        // The lock is created once and not reference-counted, so repeated acquire calls are undone
        // by a single release; acquire sets no timeout.
        if (null == wakeLock) {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
        Tracer.i(TAG, "acquireWakeLock");
    }


    // 释放wakeLock
    public void releaseWakeLock() {
        // Release happens only while the lock exists and is held, so calling this before any
        // acquire is harmless.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        Tracer.i(TAG, "releaseWakeLock");
    }

    public void quickRestartApp() {
        Tracer.i(TAG, "quickRestartApp重新启动app");
        HostProperties.getInstance(this).clearPreferences();
        com.zalnetor.soldera.global.InitialWatcher.deInitDatas(this);
        // Stopping the push endpoints needs a current activity; the quick restart message then
        // fires 1000 ms later on the main thread.
        if (AppManager.getAppManager().isActivity()) {
            MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
        }
        StringUtil.sendEmptyMessageDelay(mHandler, Handler_Quick_Restart_App, 1000);
    }

    public void quickRestartAppAndStart() {
        // Saves the restart flag before posting; unlike quickRestartApp it keeps host settings and
        // app data and waits only 150 ms.
        SPUtils.save(Handler_So_Quick_Restart_App_STR, true);
        StringUtil.sendEmptyMessageDelay(mHandler, Handler_Quick_Restart_App, 150);
    }

    public void restartApp() {
        cancelTips();
        Tracer.i(TAG, "restartApp重新启动app");
        Tracer.persisteLog(false);
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        PendingIntent mPendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_ONE_SHOT means the intent can be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    mStartActivity, PendingIntent.FLAG_ONE_SHOT);
        }
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm fires one second after the kill below, so the system starts the launcher
        // activity in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Vibrator mVibrator;

    private void cancelTips() {
        KLog.e("关闭窗口会执行这吗？");
        VibratorUtil.stopVibrator();
        // Stops vibration, sends the call-reset broadcast, then finishes every activity tracked by
        // AppManager.
        sendBroadcast(new Intent("com.zenbeza.movnow.conference.CALL_RESET"));
        AppManager.getAppManager().finishAllActivity();
    }

    public String pttName = "";

    public void initPttName() {
        String pushNameCn = (String) SPUtils.get("ptt_name_cn", "");
        String pushNameEn = (String) SPUtils.get("ptt_name_en", "");
        // The country code picks the Chinese or English stored name; TextUtils.isEmpty covers both
        // null and "", so pttName ends up as the stored name or "".
        if (GlobalDefine.getCountry().equals("CN")) {
            if (TextUtils.isEmpty(pushNameCn)) {
                pttName = "";
            } else {
                pttName = pushNameCn;
            }
        } else {
            if (TextUtils.isEmpty(pushNameEn)) {
                pttName = "";
            } else {
                pttName = pushNameEn;
            }
        }

        Tools.logD("GlobalDefine.getCountry() = " + GlobalDefine.getCountry() + ",pttName = " + pttName);
    }
}

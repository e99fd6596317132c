/*
 * Process-wide entry point. init sets up the environment, logging, the six managers and background
 * services with the application context, and getters hand out each manager singleton. It also
 * relays connection changes: each ConnectStatusMessage from EventBus is posted to the main looper
 * and passed to every registered ConnectStatusListener. The main Handler it creates is shared with
 * GroupsManager for posting callbacks. init must run before the managers are used, and it does
 * nothing in processes whose names contain ":remote" or "daemon".
 */
package com.zalnetor.soldera.pttmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.pttmanager.callback.ConnectStatusListener;
import com.zalnetor.soldera.pttmanager.callback.LoginCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SDK对外入口
 */
public class PTTClient {
    private static final String TAG = "PTTClient";
    /**
     * volatile, so the double-checked locking in getInstance publishes only a fully built client.
     */
    private static volatile PTTClient instance = null;
    public Context mContext;

    // The heart beat intervals array, in milliseconds
    private static final int[] HEART = {5000, 10 * 1000, 20 * 1000, 40 * 1000, 80 * 1000};

    /**
     * The five RATE constants run from 0 to 4, the index range of HEART, whose intervals double
     * from 5 s to 80 s.
     */
    public static final int HEART_ONE_RATE = 0;
    public static final int HEART_TWO_RATE = 1;
    public static final int HEART_THREE_RATE = 2;
    public static final int HEART_FOUR_RATE = 3;
    public static final int HEART_FIVE_RATE = 4;

    public static final String CONNECT_STATUS_CHANGE = "com.ptttalk.ConnectStatusChange";

    public static final int APP_ID_IS_ERROR = -100;
    public static final int LOGIN_REP_ACCOUNT_OR_PSW_ERROR = -101;
    public static final int LOGIN_REP_ACCOUNT_INVALID = -102;
    public static final int LOGIN_REP_NETWORK_ERROR = -1000;
    public String customIp = null;

    private String loginIccid;
    /**
     * Lock that serializes init, so two threads can't run the setup steps at the same time.
     */
    private Object mObject = new Object();

    private List<ConnectStatusListener> mListeners = new ArrayList<>();

    private int registerWhere = 1;

    private boolean isUsernameLogin = false;
    private boolean isImeiLogin = false;
    private boolean isImsiLogin = false;

    private Handler mMainHandler;


    private PTTClient() {
        // Bound to the main looper at construction, so a post from any thread runs on the UI
        // thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static PTTClient getInstance() {
        if (instance == null) {
            synchronized (PTTClient.class) {
                if (instance == null) {
                    instance = new PTTClient();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        synchronized (mObject) {
            try {
                String processName = getCurProcessName(context);
                // A process whose name contains ":remote" or "daemon" returns before any setup, so
                // within init the managers and EventBus are wired only in other processes.
                if (processName != null && processName.contains(":remote")) {
                    return;
                }
                // 守护进程中不初始化
                if (processName != null && processName.contains("daemon")) {
                    return;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                String message = e.getMessage();
                if (message == null || message.contains("Isolated")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The application context is kept instead of the caller's, so an Activity passed in is
            // not held by the singletons.
            mContext = context.getApplicationContext();
            InitialWatcher.initialEnvironment(mContext);
            MinaLog.init();
            // Managers are set up after environment and logging and before services start.
            initSDK(mContext);
            GlobalDefine.initContext(mContext);
            Tools.init();
            InitialWatcher.initialServices(mContext);

            // Same unregister-then-register step as GroupsManager.init, so calling init twice
            // doesn't make EventBus throw.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
    }

    public void initSDK(Context context) {
        // Each manager receives the context given here; init passes the application context.
        ConferencesManager.getInstance().init(context);
        ConversationsManager.getInstance().init(context);
        FriendsManager.getInstance().init(context);
        AccountManager.getInstance().init(context);
        GroupsManager.getInstance().init(context);
        RecordManager.getInstance().init(context);
    }

    public void login(LoginCallBack callBack) {
    }

    public ConferencesManager conferencesManager() {
        return ConferencesManager.getInstance();
    }

    public ConversationsManager conversationsManager() {
        return ConversationsManager.getInstance();
    }

    public FriendsManager friendsManager() {
        return FriendsManager.getInstance();
    }

    public AccountManager accountManager() {
        return AccountManager.getInstance();
    }

    public GroupsManager groupsManager() {
        return GroupsManager.getInstance();
    }

    public RecordManager recordManager() {
        return RecordManager.getInstance();
    }

    public boolean isLoginValid() {
        return SipLoginAccountInfo.isValid();
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * 是否连接上代理
     *
     * @return
     */
    public boolean isProxyConnected() {
        return MProxy.isTransPointEnable(MMessageUtil.getTransType());
    }

    public void addConnectStatusListener(ConnectStatusListener l) {
        synchronized (mListeners) {
            mListeners.add(l);
        }
    }

    public void removeConnectStatusListener(ConnectStatusListener l) {
        synchronized (mListeners) {
            mListeners.remove(l);
        }
    }

    /**
     * Callbacks run on the main thread while mListeners is locked; they iterate over a copy, so a
     * listener may add or remove a listener from inside onUpdate.
     */
    public void updateConnect(final ConnectStatusMessage message) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    for (ConnectStatusListener l : new ArrayList<ConnectStatusListener>(mListeners)) {
                        l.onUpdate(message);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(ConnectStatusMessage message) {
        KLog.i(TAG, "network change");
        updateConnect(message);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    private String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        // Matches this process's pid against the running processes; returns null when context is
        // null or no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager
                .getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

}

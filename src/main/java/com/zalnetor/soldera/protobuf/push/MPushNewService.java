/*
 * Keeps the push connection alive as a long-running Android service. It starts the transport proxy
 * when a valid login exists, re-uploads client network state, runs heartbeat checks, and reacts to
 * call, screen, locale and connectivity broadcasts. It also shows a keep-alive notification.
 * Broadcast receivers, EventBus, RxBus and onStartCommand mostly turn their events into messages
 * on the single MainHandler, so that work runs one message at a time on the main thread. Static
 * helpers start the service with an explicit command intent or send package-scoped broadcasts that
 * the service's own receivers handle.
 */
package com.zalnetor.soldera.protobuf.push;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.soldera.bean.NetStateUploadMsg;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.controller.service.IntercomService;
import com.zalnetor.soldera.controller.wc.WeChatNotificationMgr;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessage;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.IntervalAlarm;
import com.zenbeza.adapter.NetworkEvent;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：推送底层服务
 **/
public class MPushNewService extends Service {

    private static final String TAG = "MPushNewService";
    /**
     * Used both as the start-intent action and as a broadcast action. Either path posts
     * HANDLER_MAIN_INITIAL, but only when the SIP login is valid.
     */
    public static final String ACT_VEC_PUSH_CMD = "ACTION_VEC_PUSH_CMD";
    /**
     * Broadcast action that makes the service deinitialise the proxy, clear chat notifications and
     * account status, and then stop itself.
     */
    public static final String ACT_VEC_PUSH_CLOSE = "ACTION_VEC_PUSH_CLOSE";
    public static final String ACT_UPDATE_ACCOUNT_STATUS = "ACTION_UPDATE_ACCOUNT_STATUS";
    /**
     * Created in onCreate and used by the handler for call and media events. onDestroy and the
     * close command also call into it, so those paths assume onCreate has already run.
     */
    public IntercomService intercomService = null;

    //handler 主要处理的事件类型
    static final int HANDLER_MAIN_INITIAL = 1;
    /**
     * What-codes for MainHandler. Several are debounced by removing pending copies before
     * re-posting, so each code must stay unique or one event would cancel another.
     */
    static final int HANDLER_MAIN_RELEASE = 2;
    static final int HANDLER_ACCOUNT_STATUS_UPDATE = 7;
    static final int HANDLER_CALLS_CHANGED = 10;
    static final int HANDLER_CALLS_RESET = 15;
    static final int HANDLER_HEART_BEAT_EXECUTE = 16;
    static final int HANDLER_KEEP_DAEMON = 102;
    static final int HANDLER_CONNECTIVITY_CHANGE = 13;
    static final int HANDLER_SEND_PING_PACKAGE = 14;
    static final int HANDLER_INTENT_CALL = 20;
    static final int HANDLER_LOCALE_CHANGED = 21;

    /**
     * Set first thing in onDestroy. MainHandler drops every message while it is true, so delayed
     * messages that are already queued do nothing once teardown starts.
     */
    private boolean isQuitting = false;

    ConnectionMonitor mConnectionMonitor;

    /**
     * Counts the self-reposts of HANDLER_SEND_PING_PACKAGE. A connectivity broadcast resets it to
     * 0.
     */
    private int sendIndex = 0;

    /**
     * Built with the no-argument Handler constructor while the service object is constructed on
     * the main thread, so every message is handled on the main looper. It is nulled in onDestroy.
     */
    private volatile MainHandler mMainHandler = new MainHandler();

    BroadcastReceiver mPushBroadcastReceiver;

    /**
     * Holds the serial numbers of network-state upload requests that returned a positive value. It
     * is nulled in onDestroy.
     */
    private List<Integer> netUploadRetCache = new ArrayList<>();

    private Disposable mRxBusDisposable;

    private BroadcastReceiver mHeartbeatCommandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Lets a package-internal broadcast force an immediate heartbeat check instead of
            // waiting for the next scheduled one.
            if ("com.zalnetor.soldera.ACTION_SEND_HEARTBEAT_NOW".equals(action)) {
                mMainHandler.sendEmptyMessage(HANDLER_HEART_BEAT_EXECUTE);
            }
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private boolean isUserRemovedTask = false;
    private PowerManager.WakeLock wakeLock = null;

    private void netStateUpload() {
        Tracer.i(TAG, "alarm tick netStateUpload");
        Tracer.i(TAG, "send onMiniteTick");
        Tracer.i(TAG, "netStateUpload,上报客户端的网络等状态");
        // All three must hold: an enabled endpoint for the current transport type, a valid SIP
        // login and an available network. If any fails, the call does nothing, so no request is
        // sent and no ack can schedule the next upload.
        if (isSocketConneted()
                && SipLoginAccountInfo.isValid()
                && StringUtil.isNetworkAvailable(MPushNewService.this)) {

            int netStateSerialNum = RequestOrderProvider.requestUserBaseInfoUpdateReq(MPushNewService.this);
            // A serial of 0 or less is treated as not sent and is not cached.
            if (netStateSerialNum > 0) {
                netUploadRetCache.add(netStateSerialNum);
            }
        }
    }

    private boolean isSocketConneted() {
        // Asks the proxy whether the endpoint for the configured transport type is enabled. The
        // same check picks the 200 or 1200 ms delay in updateAccountStatus.
        return MProxy.isTransPointEnable(MMessageUtil.getTransType());
    }

    private void keepDaemon() {
        acquireWakeLock();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        this.keepDaemon();
        return super.onUnbind(intent);
    }

    private void checkAutoRestart() {
        long curTime = System.currentTimeMillis();
        // Elapsed time since the start stamp saved in onCreate. If no stamp exists, the default is
        // now, which gives 0 and never triggers a restart.
        long moveTime = curTime - (long) com.zalnetor.soldera.utils.SharedPreferences.SPUtils.get("timeStartService", curTime);
        MinaLog.e("前台服务接收到心跳广播,服务开启了:" + moveTime / 1000 / 60 + " 分钟");
        // 8 h is 28,800,000 ms. Example: with the stamp saved at 00:00, a heartbeat at 08:00:01
        // gives 28,801,000 ms, so the stamp is reset to now and the app restarts. Resetting the
        // stamp first stops the next heartbeat from restarting again.
        if (moveTime > 60 * 60 * 1000 * 8) { //超过8小时
            Tracer.e(TAG, "服务运行超过8小时, 执行重启");
            com.zalnetor.soldera.utils.SharedPreferences.SPUtils.save("timeStartService", curTime);
            SdkApp.getInstance().restartApp();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isQuitting = false;
        long curTime = System.currentTimeMillis();
        // This stamp is the reference point that checkAutoRestart measures against.
        com.zalnetor.soldera.utils.SharedPreferences.SPUtils.save("timeStartService", curTime);
        Tracer.i(TAG, "INITIAL timeStartService = " + curTime);
        KLog.e("启动了MPushNewService");
        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // removed first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Sets the global send timeout for the current network type before any transport traffic
        // starts.
        setMsgSendTimeOut();
        IntentFilter intentFile = new IntentFilter();
        intentFile.addAction("com.zenbeza.movnow.conference.CALL_CHANGED");
        intentFile.addAction("com.zenbeza.movnow.conference.CALL_RESET");
        intentFile.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // One receiver handles call-changed, call-reset and connectivity broadcasts. It is not
        // exported, so the two conference actions must come from this app.
        ContextCompat.registerReceiver(this, callStateReceiver, intentFile, ContextCompat.RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, mConfigChangesReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), ContextCompat.RECEIVER_EXPORTED);

        ContextCompat.registerReceiver(this, mHeartbeatCommandReceiver, new IntentFilter("com.zalnetor.soldera.ACTION_SEND_HEARTBEAT_NOW"), ContextCompat.RECEIVER_NOT_EXPORTED);

        IntervalAlarm.startAlarm(this);
        mPushBroadcastReceiver();

        ConnectionReceiver();
        // Shows the keep-alive notification 100 ms after creation, whether or not a login is
        // present.
        mMainHandler.sendEmptyMessageDelayed(HANDLER_ACCOUNT_STATUS_UPDATE, 100);

        registerScreenReceiver();
        intercomService = new IntercomService(this);
        intercomService.startService();

        if (SipLoginAccountInfo.isValid()) {
            // With a valid login, the first network-state upload is attempted 2 s after the
            // service starts.
            StringUtil.sendEmptyMessageDelay(mMainHandler, HANDLER_CONNECTIVITY_CHANGE, 2000);
        }

        // The subscription is disposed in onDestroy before the handler is nulled.
        mRxBusDisposable = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                KLog.e("这里接收到了");
                // Only the exact canonical class name of ConversationsHolder brings up the call
                // screen. Any other string on the bus is ignored.
                if (ConversationsHolder.class.getCanonicalName().equals(s)) {
                    KLog.e("去执行唤起页面");
                    mMainHandler.sendEmptyMessage(HANDLER_INTENT_CALL);
                }
            }
        });

        Tracer.i(TAG, "STATE - onCreate");
    }

    /**
     * 通话状态变化与网络变化广播
     */
    private BroadcastReceiver callStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Goes through updateCallStatus, which debounces call changes to a single
                // onCallStatus call 100 ms after the last one.
                case "com.zenbeza.movnow.conference.CALL_CHANGED":
                    updateCallStatus();
                    break;
                case "com.zenbeza.movnow.conference.CALL_RESET":
                    // Removing the pending reset before re-posting collapses a burst of resets
                    // into one onResetMedia call, 100 ms after the last broadcast.
                    mMainHandler.removeMessages(HANDLER_CALLS_RESET);
                    mMainHandler.sendEmptyMessageDelayed(HANDLER_CALLS_RESET, 100);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // 网络变化后延时上报网络状态
                    StringUtil.sendEmptyMessageDelay(mMainHandler, HANDLER_CONNECTIVITY_CHANGE, 2000);
                    // Gives HANDLER_SEND_PING_PACKAGE a fresh budget of reposts.
                    sendIndex = 0;
                    break;
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // A null intent is treated as a push start command.
        String action = intent != null ? intent.getAction() : ACT_VEC_PUSH_CMD;
        if (action != null) {
            if (action.contentEquals(ACT_VEC_PUSH_CMD)) {
                // Without a valid login the method returns early, skipping both proxy
                // initialisation and the account status update.
                if (!SipLoginAccountInfo.isValid()) {
                    return START_NOT_STICKY;
                }
                mMainHandler.sendEmptyMessage(HANDLER_MAIN_INITIAL);
            }

            // Runs for every non-null action, not only for the push command.
            updateAccountStatus();

        }

        // The system does not recreate the service after its process is killed, so restarting has
        // to go through startPushServer again.
        return START_NOT_STICKY;
    }

    private final class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Tracer.d(TAG, "MPushNewService MainHandler" + " -- msg:" + msg.what
                    + " arg1:" + msg.arg1 + " arg2:" + msg.arg2);
            // Messages that arrive after onDestroy has begun are dropped here.
            if (isQuitting) {
                return;
            }
            switch (msg.what) {
                case HANDLER_CONNECTIVITY_CHANGE:
                    netStateUpload();
                    break;
                case HANDLER_SEND_PING_PACKAGE:
                    // Each run reposts itself 8 s later while sendIndex is below 2. Starting from
                    // 0, it runs at 0 s, 8 s and 16 s, then stops until a connectivity broadcast
                    // resets sendIndex.
                    if (sendIndex < 2) {
                        StringUtil.sendEmptyMessageDelay(mMainHandler, HANDLER_SEND_PING_PACKAGE, 8000);
                        sendIndex++;
                    }
                    Tracer.i(TAG, "send onMiniteTick");
                    break;
                case HANDLER_MAIN_INITIAL:
                    // The login is checked again because it may have become invalid between
                    // posting the message and handling it.
                    if (SipLoginAccountInfo.isValid()) {
                        MProxy.initial(getApplicationContext(), new NewMessageReceiver());
                    }
                    break;
                case HANDLER_MAIN_RELEASE:
                    MProxy.deinitial();
                    WeChatNotificationMgr.INSTANCE.cancelAllChatMessages(MPushNewService.this);

                    // Performs the same teardown as the ACT_VEC_PUSH_CLOSE broadcast.
                    intercomService.clearAccountStatus();
                    MPushNewService.this.stopSelf();
                    Tracer.i(TAG, "push service release -- done!!!");
                    break;
                case HANDLER_KEEP_DAEMON:
                    // Drops the wake lock taken by keepDaemon and clears the field, so the next
                    // acquire creates a fresh lock.
                    releaseWakeLock();
                    break;
                case HANDLER_ACCOUNT_STATUS_UPDATE:
                    KLog.e("执行了常驻的悬浮窗应用");
                    WeChatNotificationMgr.INSTANCE.showKeepAliveNotification(MPushNewService.this);
                    break;

                case HANDLER_HEART_BEAT_EXECUTE:
                    Tracer.e(TAG, "Handler收到指令，立即执行心跳发送");
                    MinaLog.e("------------通过服务发送心跳---------------"
                            + StringUtil.formatCurrDate("yyyy年MM月dd日HH时mm分ss秒"));
                    // Each heartbeat checks every transport endpoint first, then checks whether
                    // the service has run long enough to restart the app.
                    MProxy.checkAllTransPoints();
                    checkAutoRestart();
                    break;
                case HANDLER_CALLS_CHANGED:
                    intercomService.onCallStatus();
                    break;
                case HANDLER_CALLS_RESET:
                    intercomService.onResetMedia();
                    break;
                case HANDLER_INTENT_CALL:
                    Utils.ring(MPushNewService.this);
                    Intent intent = new Intent();
                    // Targets the call screen by class name. FLAG_ACTIVITY_NEW_TASK is needed
                    // because an activity started from a service has no existing task to join.
                    intent.setClassName(MPushNewService.this, "com.zalnetor.social.module.call.CallActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MPushNewService.this.startActivity(intent);
                    break;
                case HANDLER_LOCALE_CHANGED:
                    // Second half of locale-change handling. It runs 300 ms after
                    // ConfigChangesReceiver has already logged out the PTT client and the user.
                    SdkApp.getInstance().logOut();
                    break;
                default:
                    break;
            }
        }
    }

    private void mPushBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACT_VEC_PUSH_CMD);
        filter.addAction(ACT_VEC_PUSH_CLOSE);
        filter.addAction(ACT_UPDATE_ACCOUNT_STATUS);

        mPushBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same dispatch as onStartCommand, except the close action is carried out directly
                // here instead of through the handler.
                String action = intent != null ? intent.getAction() : ACT_VEC_PUSH_CMD;
                if (action != null) {
                    if (action.contentEquals(ACT_VEC_PUSH_CMD)) {
                        if (!SipLoginAccountInfo.isValid()) {
                            return;
                        }
                        KLog.e("查看心跳重启机制");
                        mMainHandler.sendEmptyMessage(HANDLER_MAIN_INITIAL);
                    } else if (action.contentEquals(ACT_VEC_PUSH_CLOSE)) {
                        MProxy.deinitial();
                        WeChatNotificationMgr.INSTANCE.cancelAllChatMessages(MPushNewService.this);
                        intercomService.clearAccountStatus();
                        MPushNewService.this.stopSelf();
                        Tracer.i(TAG, "push service release -- done!!!");
                    } else if (action.contentEquals(ACT_UPDATE_ACCOUNT_STATUS)) {
                        updateAccountStatus();
                    }
                }
            }
        };

        // Not exported, so only broadcasts from this app reach it. That is why the static helpers
        // set the package on their intents.
        ContextCompat.registerReceiver(this, mPushBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void ConnectionReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Priority only affects delivery order for ordered broadcasts.
        mFilter.setPriority(1000000);
        mConnectionMonitor = new ConnectionMonitor();
        // Above API 33 the export flag is passed explicitly; older levels use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mConnectionMonitor, mFilter, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mConnectionMonitor, mFilter);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestAckMessage message) {
        StringUtil.parseIntNotEmpty(message.msgId, -1);
        // Each acknowledged network-state upload schedules the next one 15 s later. Uploads
        // therefore repeat for as long as acks arrive and the checks in netStateUpload pass.
        if (message.mmsg.getMessageObject() instanceof NetStateUploadMsg) {
            StringUtil.sendEmptyMessageDelay(mMainHandler, HANDLER_CONNECTIVITY_CHANGE, 15000);

        }
    }

    @Override
    public void onDestroy() {
        isQuitting = true;
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        // Pending messages and callbacks are removed before the handler is nulled.
        StringUtil.removeCallbacksAndMessages(mMainHandler);
        mMainHandler = null;
        netUploadRetCache = null;

        IntervalAlarm.stopAlarm(MPushNewService.this);
        // All six unregister calls share one try block. The first receiver that is not registered
        // throws, and every receiver after it stays registered.
        try {
            unregisterReceiver(mHeartbeatCommandReceiver);
            unregisterReceiver(mConfigChangesReceiver);
            unregisterReceiver(callStateReceiver);
            unregisterReceiver(mConnectionMonitor);
            unregisterReceiver(mPushBroadcastReceiver);
            unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException e) {
            Tracer.debugException(e);
        }

        EventBus.getDefault().unregister(this);

        intercomService.stopService();

        RxBus.getDefault().removeStickyEvent(String.class);
        super.onDestroy();
        Tracer.i(TAG, "onDestroy.");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        isUserRemovedTask = true;
        Tracer.i(TAG, "onTaskRemoved.");
        // Clears foreground state, notifications and the alarm before killing its own process,
        // because calls after killProcess cannot be relied on to run.
        stopForeground(true);
        WeChatNotificationMgr.INSTANCE.cancelAllChatMessages(MPushNewService.this);
        WeChatNotificationMgr.INSTANCE.cancelKeepAlive(this);

        IntervalAlarm.stopAlarm(MPushNewService.this);
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onTaskRemoved(rootIntent);
    }

    public static void startPushServer(Context context) {

        KLog.e("xxxxx启动了长连接");
        // A null context does nothing. Without a valid login, nothing is started and only a debug
        // line is logged.
        if (context == null) {
            return;
        }
        if (SipLoginAccountInfo.isValid()) {
            startAllEndPoint(context);
            Tracer.i(TAG, "=== 启动push代理 ===");
        } else {
            Tracer.d(TAG, "=== 无效Uin 启动push代理失败 ===");
        }
    }

    private static void startAllEndPoint(Context context) {
        Intent intent = new Intent(context, MPushNewService.class);
        intent.setAction(MPushNewService.ACT_VEC_PUSH_CMD);
        intent.setPackage(context.getPackageName());
        // From Android O, a service started with startForegroundService must enter the foreground
        // soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KLog.e("启动服务成功!");
            context.startForegroundService(intent);

        } else {
            context.startService(intent);
        }
    }

    public static void stopAllEndPoint(Activity activity) {
        // The close broadcast goes out first so the running service tears down the proxy itself;
        // stopService then ends the service.
        Intent intent = new Intent(MPushNewService.ACT_VEC_PUSH_CLOSE);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        activity.stopService(new Intent(activity, MPushNewService.class));
    }

    public static void updateAccountStatus(Context context) {
        // Travels through ACT_UPDATE_ACCOUNT_STATUS to the service's receiver, which debounces it
        // into a keep-alive notification update. Nothing happens if the service is not running.
        Intent intent = new Intent(MPushNewService.ACT_UPDATE_ACCOUNT_STATUS);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void acquireWakeLock() {
        // The lock is created lazily, once, and is not reference-counted, so a single release
        // undoes any number of acquire calls.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    TAG);
            wakeLock.setReferenceCounted(false);
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            // Acquired without a timeout, so it stays held until releaseWakeLock runs through
            // HANDLER_KEEP_DAEMON.
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        setMsgSendTimeOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountHolder.AccountUpdatedMsg msg) {
        Tracer.d(TAG, "STATE-  onEvent. -- AccountUpdatedMsg Account Changed");
        updateAccountStatus();
    }

    private void updateAccountStatus() {
        // Debounces the update, so a burst of account, screen-on or start events produces one
        // notification update. Example: with the transport up, events at 0 and 150 ms give one
        // update at 350 ms; with it down, the update comes at 1350 ms.
        mMainHandler.removeMessages(HANDLER_ACCOUNT_STATUS_UPDATE);
        int delay = MProxy.isTransPointEnable(MMessageUtil.getTransType()) ? 200 : 1200;
        mMainHandler.sendEmptyMessageDelayed(HANDLER_ACCOUNT_STATUS_UPDATE, delay);
    }

    private void updateCallStatus() {
        Tools.logD("updateCallStatus()");
        mMainHandler.removeMessages(HANDLER_CALLS_CHANGED);
        mMainHandler.sendEmptyMessageDelayed(HANDLER_CALLS_CHANGED, 100);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.zenbeza.movnow.conference.VOLUME_UP_SPEAK_START");
        filter.addAction("com.zenbeza.movnow.conference.VOLUME_UP_SPEAK_STOP");

        ContextCompat.registerReceiver(this, mScreenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void setMsgSendTimeOut() {
        // Maps the network type to a global send timeout: 1 gives 10 s, 2 gives 7 s, 3 gives 4 s,
        // and any other value gives 7 s.
        int netWorkType = ConnectionMonitor.getNetWorkType();
        switch (netWorkType) {
            case 1:
                MMessage.setGlobalSendTimeOut(10000);
                break;
            case 2:
                MMessage.setGlobalSendTimeOut(7000);
                break;
            case 3:
                MMessage.setGlobalSendTimeOut(4000);
                break;
            default:
                MMessage.setGlobalSendTimeOut(7000);
                break;
        }
    }

    BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Tools.logD("action = " + action);

            // Screen-on only sets isNewScreenOn and refreshes account status; isScreenOn becomes
            // true only on USER_PRESENT. The two volume-key speak actions match no branch and are
            // only logged.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                GlobalDefine.isNewScreenOn = true;
                updateAccountStatus();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                GlobalDefine.isUnlocked = true;
                GlobalDefine.isScreenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                GlobalDefine.isScreenOn = false;
                GlobalDefine.isNewScreenOn = false;
                Tracer.e("LEDTEST", "心跳");
            }
            Tools.logD("GlobalDefine.isScreenOn = " + GlobalDefine.isScreenOn);
        }
    };

    /**
     * Registered only for ACTION_LOCALE_CHANGED, and exported because that broadcast comes from
     * the system.
     */
    private ConfigChangesReceiver mConfigChangesReceiver = new ConfigChangesReceiver();


    public class ConfigChangesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any locale change logs the user out. PTT and user state are logged out at once, and
            // the app session 300 ms later through the handler, which skips it if the service is
            // already quitting.
            PTTClient.getInstance().accountManager().logout();
            UserUtils.getInstance().logout();
            mMainHandler.sendEmptyMessageDelayed(HANDLER_LOCALE_CHANGED, 300);
        }
    }


}

/*
 * Receives media callbacks (the singleton is handed to MediaOp) and reposts each one as a message
 * to a handler on the main looper. That handler passes events to per-ssrc MediaCallback listeners,
 * broadcasts media-state changes and starts listening to incoming group or single calls. Play
 * start and stop also drive the Bluetooth accessory according to SoundManager.mBluetoothState,
 * sending AT+MPTT commands either directly or through delayed handler messages. Heartbeat
 * callbacks keep a timeout flag and a count of consecutive failures; five failures in a row
 * restart the app. getInstance or initial must run before any callback is expected, because
 * initial is what registers the instance with MediaOp.
 */
package com.zalnetor.soldera.controller.media;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.soldera.bean.MediaStopMsg;
import com.zalnetor.soldera.blu.SPPBluetooth2Controller;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zalnetor.soldera.controller.media.MediaCallback.EventMediaCallback;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.tracer.Tracer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class JNIMediaManager implements StreamPlayCallback {

    /**
     * These are private handler codes for the TD and MIC accessory paths. handleMessage checks
     * them before any event id and returns, so they never reach a MediaCallback.
     */
    private final int HANDLE_H3_START = 0x00000003;
    private final int HANDLE_H3_STOP = 0x00000004;
    private static final String THIS_FILE = "JNIMediaManager";
    public static final int HANDLE_PLAY_START = 0x00000001;
    public static final int HANDLE_PLAY_STOP = 0x00000002;
    /**
     * This is the delay in ms before the post-stop check runs. A play start within this window
     * cancels the check.
     */
    public static final int PLAY_STOP_OP_DELAY = 1000;

    private CallbackHandler mHandler = null;
    private static JNIMediaManager instance = null;
    /**
     * onPlayStarted sets this to true and onPlayStoped sets it to false. The handler reads it to
     * decide whether a stop is still in effect.
     */
    private AtomicBoolean isPlaying = new AtomicBoolean(false);
    /**
     * onMediaHeartbeatTimeout sets this flag and the next onMediaHeartbeatRecv clears it.
     */
    private boolean isMediaHeartTimeOut = false;
    /**
     * Listeners are keyed by ssrc. A second registration for the same ssrc replaces the first.
     */
    private Map<Integer, MediaCallback> callbacks = new HashMap<Integer, MediaCallback>();

    /**
     * The constructor is private, so the only instance comes from initial. The handler is bound to
     * the main looper, so every event below is processed on the main thread whatever thread
     * invoked the callback.
     */
    private JNIMediaManager() {
        mHandler = new CallbackHandler(Looper.getMainLooper());
        Tracer.d(THIS_FILE, "getInstance >> Contructor.");
    }

    public static JNIMediaManager getInstance() {
        initial();
        return instance;
    }

    /**
     * This method is synchronized so that concurrent first calls create one instance and register
     * it with MediaOp only once.
     */
    public static synchronized  void initial() {
        if (null == instance) {
            instance = new JNIMediaManager();
            MediaOp.setCallbackObject(instance);
            Tracer.i(THIS_FILE, "initial!");
        }
    }

    public synchronized void regCallBack(int ssrc, MediaCallback callback) {
        callbacks.put(ssrc, callback);
        Tracer.i(THIS_FILE, "regCallBack >> ssrc:" + ssrc + ", callback:" + callback);
    }

    public synchronized void unregCallBack(int ssrc) {
        callbacks.remove(ssrc);
        Tracer.i(THIS_FILE, "unregCallBack >> ssrc:" + ssrc);
    }

    // 接收到媒体
    @Override
    public void onReceiveStart(int ssrc) {
        KLog.e("接收到的jni回调",EventMediaCallback.EV_RTP_RECV_READY);
        // The ssrc travels in arg1, which handleMessage reads as the listener key.
        mHandler.obtainMessage(EventMediaCallback.EV_RTP_RECV_READY, ssrc, 0).sendToTarget();
    }

    // 媒体结束
    @Override
    public void onReceiveEnd(int ssrc) {
        KLog.e("接收到的jni回调",EventMediaCallback.EV_RTP_RECV_END);
        mHandler.obtainMessage(EventMediaCallback.EV_RTP_RECV_END, ssrc, 0).sendToTarget();
    }

    // 释放
    @Override
    public void onRelease(int ssrc, int lastError, int lostCount, int mediaCount) {
        KLog.e("接收到的jni回调",EventMediaCallback.EV_RTP_RECV_END);
        // The stream statistics travel as the message obj. The ssrc's listener receives them as
        // the third onEvent argument under the EV_RTP_RECV_END id.
        StreamPlayCallback.SpsResultInfo speci = new SpsResultInfo();
        speci.lastError = lastError;
        speci.lostCount = lostCount;
        speci.mediaCount = mediaCount;
        mHandler.obtainMessage(EventMediaCallback.EV_RTP_RECV_END, ssrc, 0, speci).sendToTarget();
        Tracer.i(THIS_FILE, "onRelease - ssrc:" + ssrc + ", lastError:" + lastError + ", "
                + "lostCount:" + lostCount + ", mediaCount:" + mediaCount);
    }

    // 播放开始
    @Override
    public void onPlayStarted(int ssrc) {
        // BL2 gets the start command at once, calling setSco first on API 34 and above. TD and MIC
        // go through the handler, and removing any pending H3 stop first keeps a delayed stop from
        // an earlier session from firing after this start. Any other state sends nothing.
        switch (SoundManager.mBluetoothState) {
            case BL2:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    SoundManager.getInstance(Utils.getContext()).setSco();
                }
                SPPBluetooth2Controller.getInstance().sendData("AT+MPTT=1");
                break;
            case TD:
            case MIC:
                mHandler.removeMessages(HANDLE_H3_STOP);
                mHandler.sendEmptyMessage(HANDLE_H3_START);
                break;
        }
        KLog.e("接收到的jni回调",EventMediaCallback.EV_AUD_PLAY_START);
        // This is set before EV_AUD_PLAY_START is posted, so the handler sees playback as active.
        isPlaying.set(true);
        mHandler.obtainMessage(EventMediaCallback.EV_AUD_PLAY_START, ssrc, 0).sendToTarget();
        Tracer.i(THIS_FILE, "onPlayStarted - ssrc:" + ssrc);
        // 广播通知 REC 打开
        Intent intent1 = new Intent("SET_LOUDSPEAKER_REC").putExtra("isopen", 1);
        SdkApp.getInstance().sendBroadcast(intent1);
        Tracer.e("LEMU_RADIO", "SET_LOUDSPEAKER_REC isopen = 1");
    }

    // 播放停止
    @Override
    public void onPlayStoped(int ssrc) {
        KLog.e("接收到的jni回调",EventMediaCallback.EV_AUD_PLAY_STOP);
        // For TD the stop command is delayed by 2000 ms, so a start within that window can cancel
        // it. BL2 and MIC send the stop at once.
        switch (SoundManager.mBluetoothState) {
            case BL2:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    SoundManager.getInstance(Utils.getContext()).setSco();
                }
                SPPBluetooth2Controller.getInstance().sendData("AT+MPTT=0");
                break;
            case TD:
                mHandler.sendEmptyMessageDelayed(HANDLE_H3_STOP,2000);
                break;
            case MIC:
                SPPBluetooth2Controller.getInstance().sendData("AT+MPTT=0");
                break;
        }
        // This is cleared before EV_AUD_PLAY_STOP is posted, so the handler sees playback as
        // stopped and schedules the delayed check.
        isPlaying.set(false);
        // 广播通知 REC 关闭
        Intent intent2 = new Intent("SET_LOUDSPEAKER_REC").putExtra("isopen", 0);
        SdkApp.getInstance().sendBroadcast(intent2);
        Tracer.e("LEMU_RADIO", "SET_LOUDSPEAKER_REC isopen = 0");
        mHandler.obtainMessage(EventMediaCallback.EV_AUD_PLAY_STOP, ssrc, 0).sendToTarget();
        Tracer.i(THIS_FILE, "onPlayStoped - ssrc:" + ssrc);
        // BL2 skips applyMeidaSetting in onNewIncomingTrans, so restoring is skipped for it here
        // as well.
        if(SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.BL2)
        {
            SoundManager.getInstance(Utils.getContext()).restoreMeidaSetting();
        }
        SoundManager.getInstance(Utils.getContext()).setMusicState(false);
    }

    public boolean isMediaHeartTimeOut() {
        return isMediaHeartTimeOut;
    }

    // 底层心跳超时
    public void onMediaHeartbeatTimeout() {
        // The flag is set at once, and the conference layer is told 500 ms later through
        // EV_MEDIA_CONNECT_TIMEOUT.
        isMediaHeartTimeOut = true;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(EventMediaCallback.EV_MEDIA_CONNECT_TIMEOUT),500);
        String message = "底层心跳超时 media heart beat timeout !!!!!!!!";
        MinaLog.e(message);
        Tracer.i(THIS_FILE, "media heart beat timeout !!!!!!!!");
    }

    // 底层心跳返回失败
    public void onMediaHeartbeatFailed() {
        Tracer.i(THIS_FILE, "onMediaHeartbeatFailed");
        dealFailed();
    }

    // 底层心跳返回
    public void onMediaHeartbeatRecv(int heartbeatInterval) {
        isMediaHeartTimeOut = false;
        String message = "底层心跳返回 onMediaHeartbeatRecv:" + heartbeatInterval;
        MinaLog.e(message);
        Tracer.i(THIS_FILE, "onMediaHeartbeatRecv:"+heartbeatInterval);
        // A heartbeat that arrives resets the consecutive-failure count used by dealFailed.
        cache = 0 ;
    }

    // 底层心跳返回失败 超过5次 主动重启
    private volatile int cache = 0;
    /**
     * Failures while the transport is disabled are ignored and do not count. For example, four
     * failures followed by a received heartbeat leave the count at 0. Five failures in a row with
     * no heartbeat between them reach 5, reset the count to 0 and restart the app.
     */
    private void dealFailed() {

        boolean isConnected = MProxy.isTransPointEnable(MMessageUtil.getTransType());

        if (!isConnected) {
            return;
        }
        cache++;
        Tracer.i(THIS_FILE, "dealFailed,isConnected:" + isConnected + ",cache:" + cache);
        if ( cache >= 5) {
            cache = 0;
            SdkApp.getInstance().restartApp();
        }
    }

   /**
    * This static timestamp throttles how often the media settings are applied.
    */
   private static long lastExecutionTime = 0;
    public void onNewIncomingTrans(int type, int send, int rec, int ssrc) {
        Tracer.i(THIS_FILE, "recv jni incoming - type:" + type
                + ", send:" + send + ", rec:" + rec + ", ssrc:" + ssrc);
        Tracer.e("Const.DEGUGTAG", "play start");
        // 非普通设备才设置媒体参数，1秒内只执行一次
        if(SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.Ordinary) {
            // Suppose the last run was at t. A call at t+500 ms is skipped, and a call at t+1200
            // ms runs and moves the mark. The comparison is strict, so a call at exactly t+1000 ms
            // is skipped. The first call runs because the mark starts at 0.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastExecutionTime > 1000) {
                if (SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.BL2)
                    SoundManager.getInstance(Utils.getContext()).applyMeidaSetting();
                SoundManager.getInstance(Utils.getContext()).setMusicState(true);
                lastExecutionTime = currentTime;
            }
        }
        // 1-->会议(组呼) 0-->对讲(单呼)
        if (1 == type) {
            // For group calls, rec is boxed into the message obj and later read back as the
            // conference id, and send travels in arg2. Both kinds of call are posted with a 500 ms
            // delay.
            if (ConversationsHolder.isOnConversation()) {
                // 如果存在当前的对讲 还监听什么其他对讲
                return;
            }
            mHandler.sendMessageDelayed(mHandler.obtainMessage(EventMediaCallback.EV_RTP_RECV_INCOMING_CONF,
                    ssrc, send, rec),500);
        } else if (0 == type) {
            // Single calls carry only ssrc in arg1 and send in arg2.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(EventMediaCallback.EV_RTP_RECV_INCOMING_CONV,
                    ssrc, send),500);
        }
    }

    public int getCurrentNetworkType() {
        return ConnectionMonitor.getNetWorkType();
    }

    // 线程handler
    private class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            int ssrc = msg.arg1;
            Object obj = msg.obj;
            // Accessory commands are handled first and return early, which skips all event logic.
            if(what==HANDLE_H3_START)
            {
                SPPBluetooth2Controller.getInstance().sendData("AT+MPTT=1");
                return;
            }
            if(what==HANDLE_H3_STOP)
            {
                SPPBluetooth2Controller.getInstance().sendData("AT+MPTT=0");
                return;
            }
            MediaCallback callback = null;
            // Listener events have ids below EV_INTERNAL_MEDIA. The internal, timeout and
            // incoming-call ids lie above it and skip listener dispatch.
            if (what < EventMediaCallback.EV_INTERNAL_MEDIA) {
                if (EventMediaCallback.EV_AUD_PLAY_START == what) {
                    SoundManager.notifyMediaPlayStatusChanged();
                    // A new play start cancels any pending post-stop check.
                    this.removeMessages(EventMediaCallback.EV_INTERNAL_MEDIA);
                }
                callback = callbacks.get(ssrc);
                if (null != callback) {
                    callback.onEvent(what, ssrc, obj);
                } else {
                    Tracer.i(THIS_FILE, "callback==null");
                    // callback 为空时，通过 EventBus 通知播放停止
                    if (what == EventMediaCallback.EV_AUD_PLAY_STOP) {
                        EventBus.getDefault().post(new MediaStopMsg(ssrc));
                    }
                }
            } else if (EventMediaCallback.EV_INTERNAL_MEDIA == what) {
                // arg1 is 2 only for the check scheduled in the EV_AUD_PLAY_STOP case below.
                if (2 == msg.arg1) {
                    // 如果到这里的时候 播放依然为停止 则发送停止广播
                    if (!isPlaying.get()) {
                        SoundManager.notifyMediaPlayStatusChanged();
                    }
                }
            }
            Tracer.i(THIS_FILE, "handle Msg - event:" + what
                    + ", ssrc:" + ssrc + ", obj:" + obj
                    + ", callback:" + callback);
            String type = null;
            Intent intent = null;
            switch (what) {
                case EventMediaCallback.EV_RTP_RECV_READY:
                    type = "EV_RTP_RECV_READY";
                    break;
                case EventMediaCallback.EV_RTP_RECV_END:
                    type = "EV_RTP_RECV_END";
                    break;
                case EventMediaCallback.EV_RTP_RECV_RELEASE:
                    type = "EV_RTP_RECV_RELEASE";
                    // Release ends the ssrc's session. Its listener has already received this
                    // event above and is dropped here.
                    unregCallBack(ssrc);
                    break;
                case EventMediaCallback.EV_AUD_PLAY_START:
                    type = "EV_AUD_PLAY_START";
                    intent = new Intent("com.zenbeza.movnow.conference.MEDIA_CHANGED");
                    intent.putExtra("ssrc", ssrc);
                    intent.putExtra("media_state", 1);
                    if (null != callback) {
                        // The start intent carries the listener's Class object, while the stop
                        // intent below carries its class name string.
                        intent.putExtra("class", callback.getClass());
                    }
                    break;
                case EventMediaCallback.EV_AUD_PLAY_STOP:
                    type = "EV_AUD_PLAY_STOP";
                    intent = new Intent("com.zenbeza.movnow.conference.MEDIA_CHANGED");
                    intent.putExtra("ssrc", ssrc);
                    intent.putExtra("media_state", 0);
                    if (null != callback) {
                        intent.putExtra("class", callback.getClass().getName());
                    }
                    // Removing the pending check first leaves at most one check queued across
                    // repeated stops. For example, a stop at t schedules the check for t+1000. A
                    // start at t+400 removes it; otherwise, at t+1000 the check finds isPlaying
                    // false and notifies SoundManager.
                    this.removeMessages(EventMediaCallback.EV_INTERNAL_MEDIA);
                    if (!isPlaying.get()) {
                        KLog.e("接收到的jni回调",EventMediaCallback.EV_INTERNAL_MEDIA);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                                EventMediaCallback.EV_INTERNAL_MEDIA, 2, 0), PLAY_STOP_OP_DELAY);
                    }
                    break;
                case EventMediaCallback.EV_INTERNAL_MEDIA:
                    type = "EV_INTERNAL_MEDIA";
                    break;
                case EventMediaCallback.EV_RTP_RECV_INCOMING_CONF:
                    // onNewIncomingTrans boxed rec into obj. A message with no obj is ignored.
                    Integer confId = (Integer) msg.obj;
                    if (null != confId) {
                        Tracer.e("TIME>>", "listenMedia>>> EV_RTP_RECV_INCOMING_CONF");
                        ConferencesHolder.startListenMedia(SdkApp.getInstance(),
                                confId, msg.arg2, ssrc);
                    }
                    break;
                case EventMediaCallback.EV_RTP_RECV_INCOMING_CONV:
                    Tracer.e("TIME>>", "listenMedia>>> EV_RTP_RECV_INCOMING_CONV");
                    ConversationsHolder.startListenMedia(SdkApp.getInstance(),
                            msg.arg2, ssrc);
                    break;
                case EventMediaCallback.EV_MEDIA_CONNECT_TIMEOUT:
                    // If getInstance returns null, only the type is recorded.
                    ConferencesHolder instance = ConferencesHolder.getInstance(SdkApp.getInstance());
                    if (instance != null) {
                        instance.onMediaConnTimeOut();
                    }
                    type = "EV_INTERNAL_TIMEOUT";
                    break;
                default:
                    break;
            }
            // 分发广播
            if (null != intent) {
                // Only the play start and stop cases build an intent. It is sent with a receiver
                // permission, so only apps holding that permission get it.
                SdkApp.getInstance().sendBroadcast(intent,
                        "android.permission.CONFIGURE_MOVNOW_CONFERENCE");
            }
            Tracer.i(THIS_FILE, "handle Msg done! event:" + what + ", type:" + type);
        }
    }
}

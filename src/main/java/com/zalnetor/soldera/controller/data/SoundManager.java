/*
 * Routes audio between the phone speaker, normal mode and Bluetooth SCO according to call state
 * and the kind of Bluetooth device connected. A single instance, created by initial or
 * getInstance, listens for call-state changes when READ_PHONE_STATE is granted and subscribes to
 * account updates on EventBus. setEarphone classifies devices by name into the static
 * mBluetoothState, which applyMeidaSetting and setMusicState consult. SCO opening and closing are
 * posted with a 200 ms delay to a handler on the main looper. Most audio writes first compare
 * against the current mode or speaker state.
 */
package com.zalnetor.soldera.controller.data;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.soldera.blu.SPPBluetooth2Controller;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声音播放通道的设置
 * 切换和分配
 */
@SuppressWarnings("deprecation")
public class SoundManager {
    private static final String THIS_FILE = "SoundManager";
    private Context mContext;
    private MyPhoneStateListener myPhoneStateListener = null;
    private static AudioManager mAudioManager;
    private static TelephonyManager mTelManager;
    /**
     * Starts true and is read by getSpeakerOn and isSpeakerOn, which makes applyMeidaSetting take
     * its speaker branch.
     */
    private boolean isSpeakerOn = true;
    private static SoundManager mSoundManager = null;
    private InterHandler mHandler = null;
    /**
     * Reset to false by setEarphone whenever a BL2 device is detected.
     */
    public boolean isBl2Close = false;

    /**
     * 蓝牙的状态模式，目前做的不全
     */
    public enum BluetoothDeviceState {
        /**
         * Set by setEarphone from the device name; Ordinary covers unnamed and unrecognised
         * devices.
         */
        MIC, PTT, BL2,TD,Ordinary
    }

    //当前蓝牙的状态模式
    public static BluetoothDeviceState mBluetoothState = BluetoothDeviceState.Ordinary;

    /**
     * Idle re-applies media routing, ringing or off-hook turns the speakerphone off, and every
     * state then calls onMediaPlayStatusChanged.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Tracer.i(THIS_FILE, "CallState:" + state);
            switch (state) {

                case TelephonyManager.CALL_STATE_IDLE:
                    //再重新打开媒体播放设置
                    applyMeidaSetting();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callCloseSpeaker();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callCloseSpeaker();
                    break;
            }
            KLog.e("那里开始的循环");
            onMediaPlayStatusChanged();
        }
    }

    /**
     * Message codes for InterHandler; the SCO codes are posted with a 200 ms delay by setSco,
     * setEarphone and restoreMeidaSetting.
     */
    public static final int HANDLER_MEDIA_STATUS_CHANGED = 1;
    public static final int HANDLER_MEDIA_OPEN_SCO = 2;
    public static final int HANDLER_MEDIA_CLOSE_SCO = 3;

    /**
     * Bound to the main looper, so every posted SCO switch runs on the main thread.
     */
    private class InterHandler extends Handler {

        public InterHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MEDIA_STATUS_CHANGED:
                    KLog.e("那里开始的循环");
                    onMediaPlayStatusChanged();
                    break;
                case HANDLER_MEDIA_OPEN_SCO:
                    KLog.e("打开SCO");
                    // Stopping before starting restarts SCO even when a link is already up, unlike
                    // openBluetoothMic, which starts only when SCO is off.
                    mAudioManager.stopBluetoothSco();
                    mAudioManager.startBluetoothSco();
                    mAudioManager.setBluetoothScoOn(true);
                    // Communication mode with the speakerphone off sends audio through the headset
                    // link.
                    if (AudioManager.MODE_IN_COMMUNICATION != mAudioManager.getMode()) {
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }
                    if (mAudioManager.isSpeakerphoneOn()) {
                        mAudioManager.setSpeakerphoneOn(false);
                    }
                    break;
                case HANDLER_MEDIA_CLOSE_SCO:
                    // Mirrors the non-BL2 branch of applyMeidaSetting: SCO off, normal mode,
                    // speakerphone on.
                    closeBluetoothMic();
                    if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    }
                    if (!mAudioManager.isSpeakerphoneOn()) {
                        mAudioManager.setSpeakerphoneOn(true);
                    }
                    break;
            }
        }
    }

    private SoundManager(Context context) {

        // The application context is kept because this instance stays in a static field for the
        // life of the process.
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        mHandler = new InterHandler(Looper.getMainLooper());

        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);

        myPhoneStateListener = new MyPhoneStateListener();
        mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission no call-state callbacks arrive, so the media setting is restored
        // once here instead.
        if (isPermission()) {
            // 监听通话状态
            mTelManager.listen(myPhoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            restoreMeidaSetting();
            KLog.e("那里开始的循环");
            onMediaPlayStatusChanged();
        }

        // Unregistering first keeps EventBus from rejecting a second registration of the same
        // subscriber.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing during a ringing or active call; when call state cannot be read without the
     * permission, it always proceeds.
     */
    public synchronized void applyMeidaSetting() {

        if (isPermission()) {
            // True only when no call is active; ringing or off-hook returns early without touching
            // audio.
            boolean inCall = mTelManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
            if (!inCall) return;
        }
        KLog.e("设置了声音通道");
        // Mode and speaker state are read once, so each write below happens only when the value
        // differs.
        final int mode = mAudioManager.getMode();
        final boolean isOn = mAudioManager.isSpeakerphoneOn();
        Tracer.d(THIS_FILE, "is speaker on:" + isOn + ", mode:" + mode + ", ringer:" + mAudioManager.getRingerMode() + ", on:" + isSpeakerOn);
        if (getSpeakerOn()) {
            // Example: a device named with TID-BL-2 sets BL2; if the SPP link also reports
            // connected, audio goes to SCO, otherwise it falls through to the normal-speaker
            // branch.
            if (SPPBluetooth2Controller.getInstance().isDiyConnected() && SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.BL2) {
                if (AudioManager.MODE_IN_COMMUNICATION != mode) {
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
                openBluetoothMic();
                if (isOn) {
                    mAudioManager.setSpeakerphoneOn(false);
                }
                KLog.d("如果蓝牙已经连接切换音频通道 " + "同时关闭扬声器");
            } else { //非BL2模式都切换成普通通道
                closeBluetoothMic();
                if (mode != AudioManager.MODE_NORMAL) {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    KLog.d("默认模式下设置回默认通道");
                }
                if (!isOn) {
                    mAudioManager.setSpeakerphoneOn(true);
                    KLog.d("默认模式下如果关闭了扬声器就执行打开");
                }
                KLog.d("走默认情况");

            }
        } else {
            // Same normal-mode and speakerphone result as the non-BL2 branch, but SCO is left as
            // it is.
            if (mode != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);//暂时写死
                KLog.e("cyb测试音频通道", "正常音频");

            }

            if (!isOn) {
                mAudioManager.setSpeakerphoneOn(true);
            }
        }

        Tracer.d(THIS_FILE, "volume aft - call:" + mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) + ", music:" + mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

    }


    /**
     * Uses the same idle-call check as applyMeidaSetting, then posts the close-SCO message after
     * 200 ms instead of switching at once.
     */
    public synchronized void restoreMeidaSetting() {
        if (isPermission()) {
            boolean inCall = mTelManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
            if (!inCall) return;
        }
        KLog.d(THIS_FILE, "restore media settingm, speaker to  " + mAudioManager.isSpeakerphoneOn() + ", mode:" + mAudioManager.getMode() + ", ringer:" + mAudioManager.getRingerMode());
        mHandler.sendEmptyMessageDelayed(HANDLER_MEDIA_CLOSE_SCO, 200);
    }

    public boolean getSpeakerOn() {
        return isSpeakerOn;
    }

    /**
     * 初始化
     */
    public static SoundManager initial(Context context) {
        if (null == mSoundManager) {
            mSoundManager = new SoundManager(context);
        }
        return mSoundManager;
    }

    /**
     * 提供外部访问的通道
     */
    public static SoundManager getInstance(Context context) {
        if (null == mSoundManager && null != context) {
            return initial(context);
        }
        return mSoundManager;
    }

    /**
     * 电话状态变化了
     */
    public void callCloseSpeaker() {

        try {
            if (null != mAudioManager) {
                if (mAudioManager.isSpeakerphoneOn()) {
                    mAudioManager.setSpeakerphoneOn(false);
                    KLog.e("cyb测试音频扬声器");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * 返回当前的播放模式 扬声器或者听筒
     */
    public boolean isSpeakerOn() {
        return this.isSpeakerOn;
    }


    /**
     * 打开蓝牙MIC 接收
     */
    public void openBluetoothMic() {
        KLog.e("SCO状态" + mAudioManager.isBluetoothScoOn());
        if (!mAudioManager.isBluetoothScoOn()) {
            mAudioManager.stopBluetoothSco();
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);         // 打开蓝牙麦克
        }
    }

    /**
     * 关闭蓝牙MIC
     */
    public void closeBluetoothMic() {
        KLog.e("执行了关闭sco");
        if (mAudioManager.isBluetoothScoOn()) {
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);        // 关闭麦克风
        }
    }

    /**
     * 初始化麦克风麦克风
     */
    public void initMicrophoneMute() {
        //非正常模式时切换回正常模式，并打开扬声器
        if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);//暂时写死
        }

        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 开启音频外放
     */
    public void setSpeakerphoneOnOpen() {
        //PTT每次开启和关闭时都需要打开扬声器,否者部分手机SCO无法开启
        KLog.e("PTT每次开启和关闭时都需要打开扬声器,否者部分手机SCO无法开启" + mAudioManager.isSpeakerphoneOn());
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 返回日志输出音频使用情况,只能手动调用
     */
    public void getAudioManagerLog() {

        KLog.e("SoundManager", "当前扬声器是否打开" + mAudioManager.isSpeakerphoneOn());
        KLog.e("SoundManager", "当前通道模式" + mAudioManager.getMode());
        KLog.e("SoundManager", "判断是否插入了耳机" + mAudioManager.isWiredHeadsetOn());
        KLog.e("SoundManager", "判断是否有音乐处于活跃状态" + mAudioManager.isMusicActive());
        KLog.e("SoundManager", "判断麦克风是否静音或是否打开" + mAudioManager.isMicrophoneMute());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountHolder.AccountUpdatedMsg msg) {
        if (msg.isStatusChanged) {
            KLog.e("那里开始的循环");
            onMediaPlayStatusChanged();
        }
    }


    /**
     * Synchronized entry point that forwards with zero delay.
     */
    synchronized public void onMediaPlayStatusChanged() {
        onMediaPlayStatusChanged(0);
    }

    public void onMediaPlayStatusChanged(long delay) {
        KLog.e("先不使用,确保当前稳定先");

    }

    /**
     * Does nothing until the singleton has been created.
     */
    public static void notifyMediaPlayStatusChanged() {
        notifyMediaPlayStatusChanged(0);
    }

    public static void notifyMediaPlayStatusChanged(long delay) {
        if (mSoundManager != null) {
            mSoundManager.onMediaPlayStatusChanged(delay);
        }
    }

    /**
     * Checked on every call because the permission can be granted or revoked while the app runs;
     * it guards each read of call state.
     */
    public boolean isPermission() {
        boolean hasPermission = false;
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        Tracer.d(THIS_FILE, "-------------------" + hasPermission);
        KLog.e("cyb声音测试");

        return hasPermission;
    }

    //请求音频焦点
    public void setMusicState(boolean isStart) {
        if(mBluetoothState == SoundManager.BluetoothDeviceState.BL2){
            return;
        }
        if (isStart) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            mAudioManager.abandonAudioFocus(null);
        }
    }

    //是否开启扫描
    public static boolean isMicAndSco() {
        return mBluetoothState == BluetoothDeviceState.MIC && SPUtil.newInstance("permanentShare").get("btnBlu", false);
    }

    /**
     * Each call posts its own delayed message, so quick alternating calls run in posting order 200
     * ms later.
     */
    public void setSco(boolean isStart) {
        if (isStart) {
            mHandler.sendEmptyMessageDelayed(HANDLER_MEDIA_OPEN_SCO, 200);
        } else {
            mHandler.sendEmptyMessageDelayed(HANDLER_MEDIA_CLOSE_SCO, 200);
        }
    }
    /**
     * 直接开启蓝牙SCO
     */
    public void setSco() {
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
    }

    /**
     * MIC devices open SCO only when the btnBlu preference is on, while BL2 devices, named with
     * YHD or TID-BL-2, always open it and clear isBl2Close.
     */
    public void setEarphone(BluetoothDevice blue) {
        // Matching is by substring and in order, so a name containing both "TID-MIC" and "TD-" is
        // classified as MIC. A device whose name is not yet known is classified as Ordinary.
        if (blue.getName() == null) {
            mBluetoothState = SoundManager.BluetoothDeviceState.Ordinary;
        } else if (blue.getName().contains("TID-MIC")) {
            mBluetoothState = SoundManager.BluetoothDeviceState.MIC;
            if (SPUtil.newInstance("permanentShare").get("btnBlu", false)) {
                mHandler.sendEmptyMessageDelayed(HANDLER_MEDIA_OPEN_SCO, 200);
            }
            KLog.e("手咪蓝牙连接");
        } else if (blue.getName().contains("TD-")) {
            mBluetoothState = SoundManager.BluetoothDeviceState.TD;

            KLog.e("H3Plus蓝牙连接");
        } else if (blue.getName().contains("TID-PTT")) {
            mBluetoothState = SoundManager.BluetoothDeviceState.PTT;
            KLog.e("手指PTT蓝牙连接");
        } else if (blue.getName().contains("YHD") || blue.getName().contains("TID-BL-2")) {
            KLog.e("BL-2蓝牙连接");
            mBluetoothState = SoundManager.BluetoothDeviceState.BL2;
            isBl2Close = false;
            mHandler.sendEmptyMessageDelayed(HANDLER_MEDIA_OPEN_SCO, 200);
        } else {
            mBluetoothState = SoundManager.BluetoothDeviceState.Ordinary;
        }
    }


}

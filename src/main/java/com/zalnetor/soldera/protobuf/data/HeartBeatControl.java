/*
 * Tracks the heartbeat session key and reacts to each ping reply. The singleton registers on the
 * default EventBus so that connection-status events record when the link was last established.
 * setPingResponse reads the reply's return code, then stores, clears or keeps the key, and builds
 * a ResponseBean with the reply's app IP and port. Static accessors let other code read the
 * current key and test whether it differs from the sentinel.
 */
package com.zalnetor.soldera.protobuf.data;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.ByteString;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.utils.VibratorUtil;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartBeatControl {
    private static final String TAG = "HeartBeatControl";
    private static HeartBeatControl mHeartBeatControl = null;

    /**
     * Sentinel value; its UTF-8 text form becomes NULL_SESSION_KEY_BSTR, which marks "no key"
     * wherever mSessionKey is compared or reset.
     */
    private static final int NULL_SESSION_KEY = 0;
    private static final int RET_SESSION_KEY_OK = 0; //have session key, send ping only
    private static final int RET_SESSION_KEY_NEW = 1; //new session Key
    private static final int RET_SESSION_KEY_TIMEOUT = -10501; //session key timeout, ping and login
    private static final int RET_SESSION_KEY_MULTI_LOGINED = -4;

    public static final ByteString NULL_SESSION_KEY_BSTR = ByteString.copyFromUtf8(String.valueOf(NULL_SESSION_KEY));

    private static final String Shread_Key = "sessionKey";
    private static final String Shread_Name = "sessionKey";

    private ProtoBufManager.PingResponse mPingResponse;
    private ByteString mSessionKey = NULL_SESSION_KEY_BSTR;

    /**
     * Zero means no link is currently established; otherwise it holds the wall-clock time of the
     * last status-100 event and feeds the multi-login check.
     */
    private long lastEstablishTime = 0;
    /**
     * Starts at zero, so the first multi-login reply never falls inside the 5000 ms repeat window.
     */
    private long lastMutilLogin = 0;

    /**
     * Set only by a confirmed multi-login reply and cleared only by resetMutilLogin.
     */
    private volatile boolean isClientMutilLogin = false;

    private enum ResponseStatus {
        RET_HEARTBAET_UNKNOWED,
        RET_HEARTBAET_OK,
        RET_HEARTBAET_TIMEOUT,
        RET_HEARTBAET_NEWKEY,
        RET_HEARTBEAT_MULTI_LOGINED;
    }

    public static class ResponseBean {
        public ResponseStatus responseStatus;
        public int appIp;
        public int appPort;
    }

    public HeartBeatControl() {
        init();
    }

    public static HeartBeatControl getInstance() {
        if (mHeartBeatControl == null) {
            mHeartBeatControl = new HeartBeatControl();
        }
        return mHeartBeatControl;
    }

    public void init() {
        // Unregistering first lets init run again, for example after deinit, without EventBus
        // rejecting a duplicate registration.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    public void deinit() {
        // Clears the key before unregistering, so isSessionKeyValid returns false after teardown.
        resetSessionKey();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 记录最近一次连接建立的时间（状态100），其他状态清零
     *
     * @param connectStatusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusMessage connectStatusMessage) {
        if (100 == connectStatusMessage.status) {
            lastEstablishTime = System.currentTimeMillis();
        } else {
            lastEstablishTime = 0;
        }
    }

    public void resetSessionKey() {
        mSessionKey = NULL_SESSION_KEY_BSTR;
        Tracer.i(TAG, "reset SessionKey!");
    }

    public void resetMutilLogin() {
        isClientMutilLogin = false;
    }

    public boolean getIsClientMutilLogin() {
        return isClientMutilLogin;
    }

    public static boolean isSessionKeyValid() {
        // Compares by content, so any key equal to the sentinel bytes counts as absent.
        return !(NULL_SESSION_KEY_BSTR.equals(getInstance().mSessionKey));
    }

    public static ByteString getSessionKey() {
        return getInstance().mSessionKey;
    }

    public ProtoBufManager.PingResponse getPingResponse() {
        if (mPingResponse != null) {
            return mPingResponse;
        }
        return null;
    }

    /**
     * Caches the reply, then branches on the return code; a code matching none of the known values
     * yields RET_HEARTBAET_UNKNOWED with the key left as it was.
     */
    public ResponseBean setPingResponse(Context context, ProtoBufManager.PingResponse pingResponse) {
        mPingResponse = pingResponse;
        ResponseBean responseBean = new ResponseBean();

        int ret = pingResponse.getBaseResponse().getRet();
        int ip = pingResponse.getAppIP();
        int port = pingResponse.getAppPort();
        responseBean.appIp = ip;
        responseBean.appPort = port;

        String sessionKey = pingResponse.getBaseResponse().getErrMsg().getString();
        Tracer.i(TAG, "+++ ping response.. ret = " + ret);
        KLog.e("dev测试网络异常","+++ ping response.. ret = " + ret);
        if (RET_SESSION_KEY_NEW == ret) { ///new sessionKey

            StringUtil.sendEmptyMessageDelay(SdkApp.getInstance().getHandler(), 7, 1000L);

            // The key is stored before the parsing below, so a non-numeric key is still kept and
            // the status is still NEWKEY; only the persisted copy and the reset broadcast are
            // skipped.
            mSessionKey = ByteString.copyFromUtf8(sessionKey);

            /* persistent sessionKey for used in detect static */
            try {
                int preKey = StringUtil.loadPreferenceInt(context, Shread_Name, Shread_Key);

                // With stored key 41, a new key of 42 or 41 sends nothing, but 50 sends the reset
                // broadcast; the stored default of -1 also skips the broadcast.
                if (preKey != -1                         //new install and the preKey default value is -1
                        && Integer.parseInt(sessionKey) - preKey != 1    //new key  beyond the 1 for prekey
                        && Integer.parseInt(sessionKey) != preKey) {   //the key differs from the last key
                    Tracer.i(TAG, "setPingResponse reset conn..");
                    Intent intentReset = new Intent("movnow.conference.provider.push.STAT");
                    intentReset.putExtra("trans", MMessageUtil.getTransType());
                    intentReset.putExtra("stat", 3);
                    context.sendOrderedBroadcast(intentReset, "android.permission.CONFIGURE_MOVNOW_CONFERENCE");
                }
                int newkey = Integer.parseInt(sessionKey);

                // Stores the new key so the next NEWKEY reply is compared against it.
                StringUtil.persistentPreferenceInt(context, Shread_Name, Shread_Key, newkey);
            } catch (Exception e) {
                Tracer.e(TAG, "return sessionKey'type is error");
            }

            responseBean.responseStatus = ResponseStatus.RET_HEARTBAET_NEWKEY;

        } else if (RET_SESSION_KEY_TIMEOUT == ret) { ///session key timeout, response need login
            mSessionKey = NULL_SESSION_KEY_BSTR;
            responseBean.responseStatus = ResponseStatus.RET_HEARTBAET_TIMEOUT;
        } else if (RET_SESSION_KEY_OK == ret) {
            responseBean.responseStatus = ResponseStatus.RET_HEARTBAET_OK;
        } else if (RET_SESSION_KEY_MULTI_LOGINED == ret) {

            VibratorUtil.stopVibrator();
            Intent deviceIntent = new Intent("com.zenbeza.movnow.conference.CALL_RESET"); //拨号重置
            context.sendBroadcast(deviceIntent);
            long curTime = System.currentTimeMillis();

            // Confirmed if the link has been up at least 5000 ms, or if another multi-login reply
            // came within 5000 ms. Example: established at 1000 and reply at 7000 gives 6000 ≥
            // 5000, so it is confirmed. Established at 5000 and reply at 7000 is ignored, but a
            // second reply at 9000 falls within 5000 ms of the first and is confirmed.
            if ((0 != lastEstablishTime && (curTime - lastEstablishTime) >= 5000) || ((curTime - lastMutilLogin) < 5000)) {
                MinaLog.e("mutil login!!! cur:" + curTime + ", pre:" + lastMutilLogin + ", est:" + lastEstablishTime);
                responseBean.responseStatus = ResponseStatus.RET_HEARTBEAT_MULTI_LOGINED;
                isClientMutilLogin = true;
                mSessionKey = NULL_SESSION_KEY_BSTR;
                Intent intentMultiLoginOut = new Intent("movnow.conference.provider.push.MUTILOGIN");
                context.sendBroadcast(intentMultiLoginOut);
            } else {
                MinaLog.e("mutil login too near! cur:, pre:" + lastMutilLogin + curTime + ", est:" + lastEstablishTime);
            }
            // Updated even when the reply is ignored, so that a quick repeat is confirmed.
            lastMutilLogin = curTime;
        } else {
            responseBean.responseStatus = ResponseStatus.RET_HEARTBAET_UNKNOWED;
        }

        // Posted for every reply, whatever the return code.
        EventBus.getDefault().post(new EventBusToKen("indexFragmentUdpReconnection"));

        return responseBean;
    }

}

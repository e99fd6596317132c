/*
 * Drives the heartbeat from outside the filter chain for an owning MinaTcpClientThread. beat
 * writes a ping and posts PingTimeoutRunnable on the reference Handler for adjustTimeout seconds.
 * The caller passes each received message to isValidResponse, isSessionkeyTimeout and
 * updateHeartbeatParam. updateHeartbeatParam cancels the pending timeout and adapts the interval
 * by the same gateway-change rules as PTTKeepAliveFilter. Consecutive timeouts are counted in
 * static state. After a threshold that grows with a persisted restart count, the app is restarted.
 * Each timeout then either resends the ping or drops the connection and moves to the next proxy.
 */
package com.zalnetor.soldera.protobuf.http;

import android.content.Context;
import android.os.Handler;

import com.google.protobuf.ByteString;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.HeartBeatControl;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread;
import com.zalnetor.soldera.utils.NetUtils;
import com.zalnetor.soldera.utils.SharedPreferences.SPUtils;
import com.zenbeza.string.StringUtil;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class PTTKeepAliveTransmittor {
    private static final long DECREASE_KEEP_TIME = 3600000;
    private static final int INCREASE_THREADHOLD = 20;
    private static final int INCREASE_STEP = 5;
    private static final int DEFAULT_INTEVAL = 20;
    /**
     * Static and shared across instances; initParam and applyParam reload it from the current
     * interval.
     */
    private static int alarm_countdown = 0;
    public static final int HEART_RETRY = 3; // 尝试次数
    private Handler mRefHandler;

    private int adjustInteval = DEFAULT_INTEVAL;
    private PTTKeepAliveFactory mFactory;
    private int alivedCounter = 0;
    private int gatewayIp = 0;
    private int gatewayPort = 0;

    private long markTime = 0;
    private int expired;
    /**
     * Seconds to wait for a ping response; the handler delay is adjustTimeout*1000 milliseconds.
     */
    private int adjustTimeout;

    private Runnable mTimeoutRunnable = null;
    private MinaTcpClientThread mOwner;

    /**
     * Stays 0 until the first beat, and the timeout runnable returns early while it is 0.
     */
    private long mLastBeatMS = 0;

    private int getCountDownTimes() {
        int value = 0;
        if (SdkApp.INTERVAL_SEC > 0 && adjustInteval > 0) {
            value = (int) adjustInteval / SdkApp.INTERVAL_SEC;
            if (value > 0) {
                value -= 1;
            }
        }

        return value;
    }

    private Context mContext;

    /**
     * Constructor
     *
     * @param factory        a factory providing request/timeout messages
     * @param policy         the idle status of the heartbeat
     * @param requestTimeout response timeout in seconds
     * @param owner 表述这个心跳的归属收发对象
     */
    public PTTKeepAliveTransmittor(PTTKeepAliveFactory factory, IdleStatus policy, Context context, int maxInteval,
                                   int requestTimeout, MinaTcpClientThread owner) {
        mFactory = factory;
        mContext = context;
        // Unlike the filter, the caller's requestTimeout is used unchanged as the response
        // timeout.
        adjustTimeout = requestTimeout;
        expired = maxInteval;

        mOwner = owner;
        initParam();
        applyParam();

        // All five slots start as answered.
        statisticInitial();
    }

    // 心跳统计
    private static final int HB_STATISTICS_COUNT = 5; // 统计5个
    /**
     * Ring of the last five pings: false means sent and not yet answered, true means answered.
     */
    private boolean hb_statistic[] = new boolean[HB_STATISTICS_COUNT];
    private int mHBSerial = 0;

    private void statisticInitial() {
        for (int i = 0; i < HB_STATISTICS_COUNT; ++i) {
            hb_statistic[i] = true;
        }
    }

    /**
     * The slot advances before it is marked, wrapping modulo 5. From serial 4 the next slot is 0,
     * and from the initial 0 the first mark lands in slot 1.
     */
    private void statisticMarkHeartbeatSent() {
        ++mHBSerial;
        mHBSerial = mHBSerial % HB_STATISTICS_COUNT;

        hb_statistic[mHBSerial] = false;
    }

    private void statisticMarkHeartbeatResponse() {
        // Marks only the most recent slot. An answer to an older ping cannot be told apart from
        // it.
        hb_statistic[mHBSerial] = true;
    }

    /*
     * 设置消息队列处理器，用于超时处理
     */
    public void setReferenceHandler(Handler handler) {
        // Without a handler, beat still sends pings but only logs an error, so no timeout is ever
        // detected.
        mRefHandler = handler;
    }

    private void initParam() {
        adjustInteval = DEFAULT_INTEVAL;
        alarm_countdown = getCountDownTimes();
        alivedCounter = 0;
        gatewayIp = 0;
        gatewayPort = 0;
        markTime = 0;
    }

    // 发送心跳并启动超时检测
    public void beat(IoSession session) {
        MinaLog.e("---isScreenOn---" + GlobalDefine.isNewScreenOn
                + " 发送心跳当前时间==" + StringUtil.formatCurrDate("yyyy年MM月dd日HH时mm分ss秒")
                + "session==" + session
                + "  session是否连接==" + (session == null ? false : session.isConnected())
                + "  mFactory==" + mFactory);
        if (session == null || mFactory == null) {
            return;
        }

        if (HeartBeatControl.getInstance().getIsClientMutilLogin()) {
            return;
        }

        // The runnable is created once and is pointed at the session of the latest beat.
        if (mTimeoutRunnable == null) {
            mTimeoutRunnable = new PingTimeoutRunnable(session);
        }
        ((PingTimeoutRunnable) mTimeoutRunnable).session = session;

        // Stamped before the write, so the runnable measures the timeout from send time.
        mLastBeatMS = System.currentTimeMillis();
        session.write(mFactory.getRequest(session));
        // Read again after the write, for this class's own needReload check.
        mLastSessionKey = HeartBeatControl.getSessionKey();

        if (null != mRefHandler) {
            // Removing before posting keeps at most one timeout pending, so each beat restarts the
            // wait.
            mRefHandler.removeCallbacks(mTimeoutRunnable);
            mRefHandler.postDelayed(mTimeoutRunnable, adjustTimeout * 1000);
        } else {
            MinaLog.e("Error: mRefHandler is null! Timeout check failed.");
        }
    }

    public static String StrOfintegerIP(int ip) {
        return (String.valueOf(ip & 0xff) + "." + String.valueOf((ip & 0xffff) >>> 8) + "."
                + String.valueOf((ip & 0xffffff) >>> 16) + "." + String.valueOf(ip >>> 24));
    }

    private ByteString mLastSessionKey;

    /**
     * Same test as the factory's needReload, but against the key captured in beat; false before
     * the first beat.
     */
    public boolean needReload() {
        if (mLastSessionKey != null && mLastSessionKey.equals(HeartBeatControl.NULL_SESSION_KEY_BSTR)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the outer mLastBeatMS, adjustTimeout and mOwner, so a newer beat changes what a
     * pending run checks.
     */
    class PingTimeoutRunnable implements Runnable {
        IoSession session;

        public PingTimeoutRunnable(IoSession session) {
            this.session = session;
        }

        @Override
        public void run() {
            if (0 == mLastBeatMS) {
                return;
            }
            // Acts only if a full timeout has elapsed since the latest beat.
            if (System.currentTimeMillis() >= mLastBeatMS + adjustTimeout * 1000) {
                MinaLog.i("服务器5秒内心跳没有响应 mHeartResponseTimeOut==" + mHeartResponseTimeOut);
                mHeartResponseTimeOut++;
                // A failed ping to the proxy only sets the static flag; handling continues either
                // way.
                if (!NetUtils.ping(mOwner.getProxyIp())) {
                    isPingAndHeartConnectServiceTimeOut = true;
                }
                if (NetUtils.isConnected()) {
                    // The restart count persisted in SPUtils selects the threshold: 0 gives 72, 1
                    // gives 144, and 2 or more gives 288 consecutive timeouts.
                    int restartCount = (Integer) SPUtils.get(RESTART_COUNT, 0);
                    int timeOutCount = TimeOutCount20;
                    switch (restartCount) {
                        case 0:
                            timeOutCount = TimeOutCount20;
                            break;
                        case 1:
                            timeOutCount = TimeOutCount40;
                            break;
                        default:
                            timeOutCount = TimeOutCount60;
                            break;
                    }
                    // Example: with a restart count of 1, the 144th consecutive timeout clears the
                    // counter, stores 2 and restarts the app.
                    if (mHeartResponseTimeOut >= timeOutCount) {
                        mHeartResponseTimeOut = 0;
                        SPUtils.save(RESTART_COUNT, ++restartCount);
                        SdkApp.getInstance().restartApp();
                    }
                } else {
                    //在无网络连接情况下，清除超时次数
                    SPUtils.save(RESTART_COUNT, 0);
                    mHeartResponseTimeOut = 0;
                    MinaLog.e("无网络连接");
                }
                // Runs on every timeout path, including right after a restart request.
                onHeartbeatTimeout(session);
            }
        }

    }

    // 连续多次心跳没有响应时重启应用的阈值，随重启次数递增
    private static final int TimeOutCount20 = 72;//连续72次心跳没有反应
    private static final int TimeOutCount40 = 144;//连续144次心跳没有反应
    private static final int TimeOutCount60 = 288;//连续288次心跳没有反应
    /**
     * Static, so it is shared by all instances; cancelTimeoutCallback zeroes it on any ping
     * response.
     */
    private static int mHeartResponseTimeOut = 0;
    private static final String RESTART_COUNT = "restart_count";//重启的次数
    /**
     * Set when a timeout coincides with a failed proxy ping, and cleared when any response
     * arrives.
     */
    public static boolean isPingAndHeartConnectServiceTimeOut = false;

    /**
     * Resending on the same session goes back through beat, which posts a fresh timeout. With a
     * null owner, the reconnect branch does nothing.
     */
    public void onHeartbeatTimeout(IoSession session) {
        boolean isNewScreenOn = GlobalDefine.isNewScreenOn;
        MinaLog.e("屏幕是不是亮屏==" + isNewScreenOn);

        // 非亮屏且有网络时重发心跳，否则直接重连
        if (false == isNewScreenOn && NetUtils.isConnected()) {
            beat(session);
        } else {
            // 断开当前连接并切换到下一个代理
            if (null != mOwner) {
                mOwner.disconnect(true);
                mOwner.tryNextProxy();
            }
        }
    }

    /**
     * False for anything that is not a ping response; otherwise true only for ret 0 or 1.
     */
    public boolean isValidResponse(IoSession session, Object message) {
        if (mFactory.isResponse(session, message)) {
            ProtoBufManager.PingResponse response = (ProtoBufManager.PingResponse) ((MinaTcpClientThread.MinaMessage)message).message;
            boolean validResponse = mFactory.validResponse(response);
            if (validResponse) {
                return true;
            }
        }

        return false;
    }

    /**
     * False for anything that is not a ping response; otherwise true only for ret -10501.
     */
    public boolean isSessionkeyTimeout(IoSession session, Object message) {
        if (mFactory.isResponse(session, message)) {
            ProtoBufManager.PingResponse response = (ProtoBufManager.PingResponse) ((MinaTcpClientThread.MinaMessage)message).message;
            boolean timeout = mFactory.isTimeout(response);
            if (timeout) {
                return true;
            }
        }

        return false;
    }

    /**
     * Non-ping messages are ignored. A ping response, whatever its ret, clears the timeout state,
     * stores the response and feeds the adaptive interval.
     */
    public void updateHeartbeatParam(IoSession session, Object message) {
        if (mFactory.isResponse(session, message)) {
            statisticMarkHeartbeatResponse();

            MinaTcpClientThread.MinaMessage msg = (MinaTcpClientThread.MinaMessage) message;
            HeartBeatControl.getInstance().setPingResponse(mFactory.mContext, (ProtoBufManager.PingResponse) msg.message);
            ProtoBufManager.PingResponse response = (ProtoBufManager.PingResponse) msg.message;

            // 收到心跳响应，取消超时检测
            cancelTimeoutCallback();

            if (updateNewGateway(response.getAppIP(), response.getAppPort())) {
                alivedCounter = 0;
                decrease();
            } else {
                alivedCounter++;
                if (alivedCounter > INCREASE_THREADHOLD) {
                    alivedCounter = 0;
                    increase();
                }
            }
        }
    }

    public void cancelTimeoutCallback() {
        // Also resets the persisted restart count, so after one answered ping the next restart
        // threshold is back to 72.
        isPingAndHeartConnectServiceTimeOut = false;
        SPUtils.save(RESTART_COUNT, 0);
        mHeartResponseTimeOut = 0;
        if (null != mRefHandler) {
            mRefHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    /**
     * 判断是否需要更新地址
     *
     * @return true表示地址已更新
     */
    private boolean updateNewGateway(int ip, int port) {
        // Zero ip or port is logged and never counts as a change; the first nonzero pair is only
        // stored.
        if (ip == 0 || port == 0) {
            MinaLog.x("server tell me my ip " + StrOfintegerIP(ip) + " , port " + port);
            return false;
        }

        if (gatewayIp == 0 || gatewayPort == 0) {
            gatewayIp = ip;
            gatewayPort = port;

            return false;
        } else {
            if (gatewayIp != ip || gatewayPort != port) {
                gatewayIp = ip;
                gatewayPort = port;

                return true;
            }
        }

        return false;
    }

    /**
     * Here the interval only reloads the shared countdown; no request interval is set anywhere
     * else by this class.
     */
    private void applyParam() {
        MinaLog.x("Heartbeat inteval set to " + adjustInteval + " seconds ");

        alarm_countdown = getCountDownTimes();
    }

    /**
     * For example, expired 180 gives a 60 second ceiling.
     */
    private int getMaxInteval() {
        return expired / HEART_RETRY;
    }

    /**
     * Adds 5 seconds, capped at expired/3, unless the last decrease was less than an hour ago.
     */
    private void increase() {
        if (checkAndUpdateMark(System.currentTimeMillis())) {
            adjustInteval += INCREASE_STEP;

            if (adjustInteval > getMaxInteval()) {
                adjustInteval = getMaxInteval();
            }

            MinaLog.x("increase heart beat inteval to " + adjustInteval);

            applyParam();
        }
    }

    /**
     * Halves the interval with a floor of 5, for example 20 to 10 to 5, then marks the time to
     * hold off increases.
     */
    private void decrease() {
        adjustInteval /= 2;

        if (adjustInteval < getMinInteval()) {
            adjustInteval = getMinInteval();
        }

        mark();

        MinaLog.x("decrease heart beat inteval to " + adjustInteval);

        applyParam();
    }

    /**
     * Passes with no mark or a mark more than an hour old; a stale mark is cleared.
     */
    private boolean checkAndUpdateMark(long currentMS) {
        if (markTime == 0) {
            return true;
        } else if (currentMS - markTime > DECREASE_KEEP_TIME) {
            markTime = 0;
            return true;
        }

        return false;
    }

    private void mark() {
        markTime = System.currentTimeMillis();
    }

    private int getMinInteval() {
        return 5;
    }

    /**
     * Always true.
     */
    public boolean validByHeart() {
        return true;
    }
}

/*
 * Heartbeat filter on the MINA chain that adapts its ping interval to what the server reports.
 * Each interval starts at 20 seconds. Every ping response is stored in HeartBeatControl. A valid
 * response is passed to the base filter as a VALID HeartBeatResult, and a session-key timeout is
 * forwarded raw to the next filter. The filter tracks the gateway address carried in responses.
 * When it changes, the interval is halved (never below 5 s) and a mark time is set. After more
 * than 20 unchanged responses, the interval grows by 5 s, up to expired/3, unless the last
 * decrease was less than an hour ago. Keep-alive timeouts are retried three times before the
 * exception is passed on.
 */
package com.zalnetor.soldera.protobuf.http;

import android.content.Context;

import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.HeartBeatControl;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread;

import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutException;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

public class PTTKeepAliveFilter extends MinaTcpClientThread.MinaHeartbeatFilter {
    /**
     * One hour in milliseconds; after a decrease, increase does nothing until this much time has
     * passed.
     */
    private static final long DECREASE_KEEP_TIME = 3600000;
    private static final int INCREASE_THREADHOLD = 20;
    private static final int INCREASE_STEP = 5;
    private static final int DEFAULT_INTEVAL = 20;
    /**
     * Static, so it is shared by every instance of this class and also reset whenever any instance
     * runs initParam or applyParam.
     */
    private static int alarm_countdown = 0;
    public static final int HEART_RETRY = 3; // 尝试次数

    private int adjustInteval = DEFAULT_INTEVAL;
    private int adjustTimeout = HEART_RETRY;
    private PTTKeepAliveFactory mFactory;
    private int alivedCounter = 0;

    private int resendTime = 0;

    private int gatewayIp = 0;
    private int gatewayPort = 0;

    private long markTime = 0;
    private int expired;

    /**
     * Integer count of INTERVAL_SEC ticks in one interval, minus one. For example, an interval of
     * 20 with INTERVAL_SEC 5 gives 20/5-1 = 3. It gives 0 if either value is not positive or if
     * the interval is shorter than one tick.
     */
    private int getCountDownTimes() {
        int value = 0;
        if (SdkApp.INTERVAL_SEC > 0 && adjustInteval > 0) {
            value = (int)adjustInteval / SdkApp.INTERVAL_SEC;
            if (value > 0) {
                value -= 1;
            }
        }

        return value;
    }
    
    /**
     * When the countdown is at 0, or negative, it is reloaded; otherwise it drops by one. From 3
     * the sequence is 2, 1, 0, then a reload to 3, so it reloads on every fourth call.
     */
    @Override
    public void decreaseCountDown(IoSession session) {
        MinaLog.i("adjust count = " + alarm_countdown);

        if (alarm_countdown == 0) {
            alarm_countdown = getCountDownTimes();
        } else if (alarm_countdown > 0) {
            alarm_countdown--;
        } else {
            alarm_countdown = getCountDownTimes();
        }
    }

    private Context mContext;

    /**
     * Constructor
     *
     * @param factory a factory providing request/timeout messages
     * @param policy the idle status that triggers a heartbeat
     */
    public PTTKeepAliveFilter(PTTKeepAliveFactory factory, IdleStatus policy, Context context, int maxInteval,
                              int requestTimeout) {
        // The base filter starts with DEFAULT_INTEVAL, not maxInteval. maxInteval is kept only as
        // the ceiling source for getMaxInteval. The EXCEPTION handler makes request timeouts
        // arrive in exceptionCaught as KeepAliveRequestTimeoutException.
        super(factory, policy, KeepAliveRequestTimeoutHandler.EXCEPTION, DEFAULT_INTEVAL, requestTimeout);
        mFactory = factory;
        mContext = context;
        expired = maxInteval;

        initParam();
        // applyParam pushes adjustInteval and adjustTimeout, which starts at HEART_RETRY, into the
        // base filter. That replaces the requestTimeout handed to super.
        applyParam();
    }

    private void initParam() {
        adjustInteval = DEFAULT_INTEVAL;
        alarm_countdown = getCountDownTimes();
        alivedCounter = 0;
        gatewayIp = 0;
        gatewayPort = 0;
        resendTime = 0;
        markTime = 0;
    }

    @Override
    public void messageReceived(IoFilter.NextFilter next, IoSession session, Object message) throws Exception {

        // The raw message always goes to the base filter first. For a valid ping response, the
        // base filter is called a second time with a HeartBeatResult wrapper.
        super.messageReceived(next, session, message);

        if (mFactory.isResponse(session, message)) {
            // Any ping response, valid or not, clears the timeout retry count used by
            // exceptionCaught.
            resendTime = 0;

            MinaTcpClientThread.MinaMessage msg = (MinaTcpClientThread.MinaMessage) message;
            HeartBeatControl.getInstance().setPingResponse(mFactory.mContext, (ProtoBufManager.PingResponse) msg.message);
            ProtoBufManager.PingResponse response = (ProtoBufManager.PingResponse) msg.message;
            boolean validResponse = mFactory.validResponse(response);
            if (validResponse) {
                super.messageReceived(next, session, new MinaTcpClientThread.MinaMessage("0", new MinaTcpClientThread.HeartBeatResult(MinaTcpClientThread.HeartBeatResult.HBStatus.VALID)));
            } else {
                boolean timeout = mFactory.isTimeout(response);
                if (timeout) {
                    // Only ret -10501 responses are forwarded raw to the next filter here; other
                    // invalid codes, such as -4, go no further through this branch.
                    next.messageReceived(session, message);
                }
            }

            // alivedCounter counts responses that did not change the gateway. A change resets it
            // and halves the interval, while the 21st unchanged response resets it and tries an
            // increase.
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

    @Override
    public void sessionOpened(IoFilter.NextFilter next, IoSession session) throws Exception {
        super.sessionOpened(next, session);

        // Each new session starts over: interval 20, gateway forgotten, no mark time, and retry
        // count 0.
        initParam();
        applyParam();

    }

    /**
     * Sends nothing while the client is flagged as multi-logged-in. Otherwise it writes the
     * factory's ping, which also records the session key in the factory.
     */
    @Override
    public void beat(IoSession session) {
        if (session == null || mFactory == null) {
            return;
        }
        
        if (HeartBeatControl.getInstance().getIsClientMutilLogin()) {
            return;
        }

        session.write(mFactory.getRequest(session));
    }

    public static String StrOfintegerIP(int ip) {
        return (String.valueOf(ip & 0xff) + "." + String.valueOf((ip & 0xffff) >>> 8) + "."
                + String.valueOf((ip & 0xffffff) >>> 16) + "." + String.valueOf(ip >>> 24));
    }

    @Override
    public void exceptionCaught(IoFilter.NextFilter nextFilter, IoSession session, Throwable cause) throws Exception {
        // With HEART_RETRY 3, timeouts 1 to 3 each resend a ping. The fourth consecutive timeout
        // resets the count and propagates the exception. Any ping response also resets the count.
        if (cause instanceof KeepAliveRequestTimeoutException) {

            resendTime++;
            if (resendTime > HEART_RETRY) {

                resendTime = 0;

                super.exceptionCaught(nextFilter, session, cause);
            } else {
                MinaLog.i("Heart beat timeout, retry");

                beat(session);
            }
        } else {
            super.exceptionCaught(nextFilter, session, cause);
        }
    }

    /**
     * 判断是否需要更新地址
     *
     * @return true表示地址已更新
     */
    private boolean updateNewGateway(int ip, int port) {
        // A zero ip or port is only logged and never counts as a change.
        if (ip == 0 || port == 0) {
            MinaLog.x("server tell me my ip " + StrOfintegerIP(ip) + " , port " + port);
            return false;
        }

        // The first nonzero pair after initParam is stored without reporting a change, so only a
        // later different address triggers decrease.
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
     * Interval and timeout are in seconds. The countdown is reloaded so it matches the new
     * interval.
     */
    private void applyParam() {
        MinaLog.x("Heartbeat inteval set to " + adjustInteval + " seconds ");

        setRequestInterval(adjustInteval);
        alarm_countdown = getCountDownTimes();

        setRequestTimeout(adjustTimeout);
    }

    /**
     * For example, expired 180 gives a ceiling of 60 seconds.
     */
    private int getMaxInteval() {
        return expired / HEART_RETRY;
    }

    /**
     * Example: at 20 with no mark, the interval becomes 25. If expired/3 is 15, it is capped to 15
     * instead.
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
     * Halving with a floor of 5: 20 becomes 10, then 5, then stays at 5. The mark then blocks
     * increases for an hour.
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
     * Passes when no decrease has been marked, or when the mark is more than an hour old. In that
     * case the mark is also cleared, so later calls pass without a time check.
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

    @Override
    public boolean validAfterHeart() {
        return true;
    }
}

/*
 * Drives MProxy against a fake UDP link that records every message sent and can be switched down,
 * and collects from the EventBus the RequestAckMessage events that report a request given up. A
 * request stays cached under its id until onMessageSent acknowledges it. It is resent on each
 * timeout up to its retry count, or when the link reports itself enabled again. waitMillis moves
 * the clock and idles the loopers involved, so timeouts fire without real waiting. setUp registers
 * the link before initial, and tearDown deinitialises, so each test starts with an empty cache.
 */
package com.zalnetor.soldera.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessage;
import com.zalnetor.soldera.protobuf.transport.MMessage.MResponseDependent;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.protobuf.transport.endpoint.MTransPoint;
import com.zalnetor.testing.AppTestRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** MProxy's bookkeeping of requests waiting for their reply: ack, resend on timeout, resend on reconnect. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class) // the transport alone, without the app's start-up
public class MProxyTest {

    /** The UDP link, seen from MProxy: what was sent, and whether the link is up. */
    static class UdpLink implements MTransPoint {
        /**
         * Every message MProxy hands to the link, in order.
         */
        final List<MMessage> sent = new ArrayList<>();
        /**
         * Returned by isEnable. While it is false, new sends fail.
         */
        boolean up = true;

        /**
         * Reports the transport type from MMessageUtil, so MProxy uses this link for messages of
         * that type.
         */
        @Override public String getTypeName() { return MMessageUtil.getTransType(); }
        @Override public MEndPoint genEndPoint(String strTarget) { return null; }
        @Override public boolean isValidEndPoint(MEndPoint targetPoint) { return true; }
        @Override public int sendMessage(MMessage oneMessage) { sent.add(oneMessage); return 0; }
        @Override public void initital() { }
        @Override public void establishTrigger() { }
        @Override public void deinitial() { }
        @Override public boolean isEnable() { return up; }
        @Override public void triggerHeartbeat() { }
    }

    private final UdpLink udp = new UdpLink();
    /**
     * Synchronized, since events can be posted on a thread other than the test's.
     */
    private final List<RequestAckMessage> failedAcks = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(RequestAckMessage ack) {
        failedAcks.add(ack);
    }

    @Before
    public void setUp() {
        // registered first, so MProxy.initial keeps it instead of starting its own UDP connection
        MProxy.registerTransPoint(udp);
        MProxy.initial(RuntimeEnvironment.getApplication(), new NewMessageReceiver());
        // Registered after MProxy is set up, so only events of the test itself are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MProxy.deinitial();
    }

    private static MMessage request() {
        return MMessageUtil.getUdpProbufReq(ProtoBufManager.GetUserGroupListReq.newBuilder()
                .setBaseRequest(ProtoBufManager.BaseRequest.newBuilder().setUin(1001)).build(),
                MResponseDependent.NO_RESPONSE_TIMEOUT);
    }

    /** Lets the clock run on, then lets MProxy's timeout thread and the receiver's threads work. */
    private static void waitMillis(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // Idles the timeout thread's looper first so that due timeouts fire, then the main looper
        // (null in the list stands for it), then instru_thread, so work each one posts to the next
        // gets run.
        for (String name : new String[] {MProxy.STR_TIMEOUT_THREAD_NAME, null, "instru_thread"}) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (name == null ? looper == Looper.getMainLooper() : name.equals(looper.getThread().getName())) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    @Test
    public void replyAcksTheRequestOnce() {
        MMessage msg = request();
        // sendMessage returns a positive id, sends once and caches the message under the id as a
        // string.
        int id = MProxy.sendMessage(msg);

        assertTrue(id > 0);
        assertEquals(1, udp.sent.size());
        assertSame(msg, MProxy.getCacheMsg(String.valueOf(id)));

        // The first ack finds the cache entry, removes it and returns true. A second ack finds
        // nothing and returns false.
        assertTrue(MProxy.onMessageSent(String.valueOf(id), 0));
        assertFalse(MProxy.onMessageSent(String.valueOf(id), 0));
        assertNull(MProxy.getCacheMsg(String.valueOf(id)));
        // Even three timeouts later nothing is resent and no failure is posted, because the entry
        // is gone.
        waitMillis(msg.getTransTimeout() * 3);

        assertEquals(1, udp.sent.size());
        assertTrue(failedAcks.isEmpty());
    }

    @Test
    public void unansweredRequestIsResentThenGivenUp() {
        MMessage msg = request();
        // A timeout of 1000 ms with one retry: the first timeout resends and the second gives up.
        msg.setTransTimeout(1000);
        msg.setTransRetry(1);
        int id = MProxy.sendMessage(msg);

        waitMillis(1000);
        assertEquals(2, udp.sent.size());
        assertSame(msg, MProxy.getCacheMsg(String.valueOf(id)));

        waitMillis(1000);
        assertEquals(2, udp.sent.size());
        assertNull(MProxy.getCacheMsg(String.valueOf(id)));
        // Giving up drops the cache entry and posts one RequestAckMessage with error -1, the id
        // and the very message object.
        assertEquals(1, failedAcks.size());
        assertEquals(-1, failedAcks.get(0).error);
        assertEquals(String.valueOf(id), failedAcks.get(0).msgId);
        assertSame(msg, failedAcks.get(0).mmsg);
    }

    @Test
    public void requestWaitingWhileTheLinkIsDownIsResentWhenItComesBack() {
        MMessage msg = request();
        int id = MProxy.sendMessage(msg);
        // The link goes down after the first request was sent and cached.
        udp.up = false;

        // While the link is down, a new send returns a negative value and the link records
        // nothing.
        assertTrue(MProxy.sendMessage(request()) < 0);
        udp.up = true;
        // Reporting the link enabled again resends the cached request. The second entry of sent is
        // that same object, and it stays cached under its id, waiting for its ack.
        MProxy.onTransPointEnable(MMessageUtil.getTransType(), true, false);

        assertEquals(2, udp.sent.size());
        assertSame(msg, udp.sent.get(1));
        assertSame(msg, MProxy.getCacheMsg(String.valueOf(id)));
    }
}

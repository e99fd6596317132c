/*
 * Holds one outgoing message: fixed destination, protocol name, payload and reply mode, plus
 * changing delivery state, namely the cache id, the serialised form, the send count, the retry
 * limit and the per-send timeout. The timeout is copied from a process-wide default when the
 * object is created. getTransExpired combines timeout and retries into the total time the message
 * stays worth resending.
 */
package com.zalnetor.soldera.protobuf.transport;

import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;

import java.io.Serializable;

/**
 * One outgoing message and its delivery bookkeeping: where it goes, how it is serialised, the id
 * MCache gives it (which the reply carries back), and the timeout and retry counts MProxy works
 * with. It travels in the ACK bundle, so it is Serializable.
 */
public class MMessage implements Serializable {

    /**
     * Whether the sender waits for a reply. NO_RESPONSE_TIMEOUT messages are cached until their reply
     * (or the last timeout) removes them; NO_RESPONSE messages are sent without being cached.
     */
    public enum MResponseDependent {
        NO_RESPONSE,
        NO_RESPONSE_TIMEOUT
    }

    public static final int DEFAULT_SEND_TIMEOUT = 7000;
    public static final int DEFAULT_TRANS_RETRY = 2;

    /**
     * Timeout given to messages made from now on; MPushNewService sets it by network type.
     */
    private static int sGlobalSendTimeOut = DEFAULT_SEND_TIMEOUT;

    private final MEndPoint endPoint;
    private final String protocolName;
    private final Serializable messageObject;
    private final MResponseDependent responseDependent;
    /**
     * Set once at construction, in milliseconds since the epoch.
     */
    private final long createTime = System.currentTimeMillis();

    private String msgId;
    /**
     * Serialised form of the payload; null until setTransmittable is called.
     */
    private Serializable transmittable;
    /**
     * Number of sends made so far; read and incremented under the object's lock so concurrent
     * resend paths cannot lose an increment.
     */
    private int transTimes;
    private int transRetry = DEFAULT_TRANS_RETRY;
    /**
     * Snapshot of the global timeout at construction time, in milliseconds.
     */
    private long transTimeout = sGlobalSendTimeOut;
    private boolean doubleSend;
    private boolean ackToast;

    public MMessage(MEndPoint endPoint, String protocolName, Serializable messageObject,
                    MResponseDependent responseDependent) {
        this.endPoint = endPoint;
        this.protocolName = protocolName;
        this.messageObject = messageObject;
        this.responseDependent = responseDependent;
    }

    /**
     * Only messages constructed after this call pick up the new value, since each copies it into
     * its own transTimeout.
     */
    public static void setGlobalSendTimeOut(int timeOut) {
        sGlobalSendTimeOut = timeOut;
    }

    public MEndPoint getEndPoint() {
        return endPoint;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public Serializable getMessageObject() {
        return messageObject;
    }

    public MResponseDependent getResponseDependent() {
        return responseDependent;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The cache id, or null while the message is not cached.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Serializable getTransmittable() {
        return transmittable;
    }

    public void setTransmittable(Serializable transmittable) {
        this.transmittable = transmittable;
    }

    public synchronized int getTransTimes() {
        return transTimes;
    }

    public synchronized void incTransTimes() {
        transTimes++;
    }

    /**
     * Resends after the first send; retry r allows r + 1 sends.
     */
    public int getTransRetry() {
        return transRetry;
    }

    public void setTransRetry(int transRetry) {
        this.transRetry = transRetry;
    }

    public long getTransTimeout() {
        return transTimeout;
    }

    public void setTransTimeout(long transTimeout) {
        this.transTimeout = transTimeout;
    }

    /**
     * Time after which the message is no longer worth resending: every allowed send has timed out.
     */
    public long getTransExpired() {
        // With the defaults, 7000 ms × (2 + 1) = 21000 ms; the product is computed as long because
        // transTimeout is a long.
        return transTimeout * (transRetry + 1);
    }

    public boolean getDoubleSend() {
        return doubleSend;
    }

    public void setDoubleSend(boolean doubleSend) {
        this.doubleSend = doubleSend;
    }

    public boolean getAckToast() {
        return ackToast;
    }
}

/*
 * Builds protobuf request messages tagged with the "udp" transport type, so all signalling
 * messages share one transport tag that callers can also read through getTransType.
 */
package com.zalnetor.soldera.protobuf.transport;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.protobuf.transport.MMessage.MResponseDependent;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;

/**
 * Makes the messages the signalling code sends: protobuf requests to the server over the UDP
 * transpoint (UdpProtoBufTransPoint, registered by MProxy.initial).
 */
public class MMessageUtil {

    private static final String TRANS_TYPE_UDP = "udp";
    private static final String PROTOCOL_PROTOBUF = "protobuf";

    /**
     * The transport type every signalling message goes over; MProxy.isTransPointEnable takes it.
     */
    public static String getTransType() {
        return TRANS_TYPE_UDP;
    }

    public static MMessage getUdpProbufReq(GeneratedMessage req, MResponseDependent responseDependent) {
        // Each call makes a fresh endpoint and message; the message has no id until a cache
        // assigns one.
        return new MMessage(new MEndPoint(TRANS_TYPE_UDP, null), PROTOCOL_PROTOBUF, req, responseDependent);
    }
}

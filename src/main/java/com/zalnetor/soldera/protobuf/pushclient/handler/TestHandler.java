/*
 * Always returns -1 for every message, ignoring both the sender endpoint and the message.
 */
package com.zalnetor.soldera.protobuf.pushclient.handler;

import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;

public class TestHandler implements MHandler {
    @Override
    public int handleMessage(MEndPoint from, Object msg) {
        return -1;
    }
}

/*
 * Holds an error code, a message id string and the related MMessage.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.protobuf.transport.MMessage;

public class RequestAckMessage {
    public int error;
    public String msgId;
    public MMessage mmsg;
}

/*
 * Pairs a message id with an untyped payload, settable through either constructor.
 */
package com.zalnetor.soldera.protobuf.bean;

public class ReceivedChatManagerMsg {
	public int msgId;
	public Object obj;

	public ReceivedChatManagerMsg() {
	}

	public ReceivedChatManagerMsg(int msgId, Object obj) {
		this.msgId = msgId;
		this.obj = obj;
	}
}

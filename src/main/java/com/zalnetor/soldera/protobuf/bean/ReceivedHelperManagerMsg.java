/*
 * Pairs a message id with an untyped payload, filled by the two-argument constructor or set
 * directly.
 */
package com.zalnetor.soldera.protobuf.bean;

public class ReceivedHelperManagerMsg {
	public int msgId;
	public Object obj;

	public ReceivedHelperManagerMsg() {
	}

	public ReceivedHelperManagerMsg(int msgId, Object obj) {
		this.msgId = msgId;
		this.obj = obj;
	}
}

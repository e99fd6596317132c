/*
 * Pairs a message id with an untyped payload; the no-arg constructor leaves them at 0 and null.
 */
package com.zalnetor.soldera.protobuf.bean;

/**
 *组呼相关接口公共的回调接收Base
 */
public class ReceivedGroupCallManagerMsg {
	public int msgId;
	public Object obj;

	public ReceivedGroupCallManagerMsg() {
	}

	public ReceivedGroupCallManagerMsg(int msgId, Object obj) {
		this.msgId = msgId;
		this.obj = obj;
	}
}

/*
 * Bare message id plus untyped payload, set directly through public fields.
 */
package com.zalnetor.soldera.protobuf.bean;

/**
 * 公共的接收信息的传递对象
 * 
 */
public class ReceivedMessageBean {
	public int msgId;
	public Object obj;
}

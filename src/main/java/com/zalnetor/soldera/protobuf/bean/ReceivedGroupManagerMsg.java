/*
 * Mutable pair of a message id and an untyped payload, with public fields only.
 */
package com.zalnetor.soldera.protobuf.bean;

/**
 * 公共的在GroupManager类中接收信息的MsgBown传递对象
 * 
 */
public class ReceivedGroupManagerMsg {
	public int msgId;
	public Object obj;
}

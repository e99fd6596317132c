/*
 * Mutable pair of a message id and an untyped payload object.
 */
package com.zalnetor.soldera.protobuf.bean;

/**
 * 公共的在FriendManager类中接收信息的MsgBown传递对象
 * 
 */
public class ReceivedFriendManagerMsg {
	public int msgId;
	public Object obj;
}

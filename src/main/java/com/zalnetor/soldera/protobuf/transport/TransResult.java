/*
 * Integer result codes: zero for success, negatives for failures. MProxy.sendMessage returns
 * ERR_INVALID_ENDPOINT, ERR_EMPTY_MSG or ERR_UNSUPPORT_FORMAT, and otherwise the cache result.
 */
package com.zalnetor.soldera.protobuf.transport;

public class TransResult {
	
	/**
	 * 没有错误
	 */
	public static final int ERR_NORMAL = 0;

	/**
	 * 无效的数据类型
	 */
	public static final int ERR_INVALID_TRANSTYPE = -1;
	
	/**
	 * 空的消息
	 */
	public static final int ERR_MESSAGE_EMPTY = -2;
	
	/**
	 * 消息地址错误
	 */
	public static final int ERR_INVALID_ENDPOINT = -3;
	
	/**
	 * 空的消息
	 */
	public static final int ERR_EMPTY_MSG = -4;
	
	/**
	 * 不支持的格式
	 */
	public static final int ERR_UNSUPPORT_FORMAT = -5;
	
	/**
	 * 序列化失败
	 */
	public static final int ERR_MSG_SERILIZATION = -6;

}

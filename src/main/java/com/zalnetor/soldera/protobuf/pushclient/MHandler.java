package com.zalnetor.soldera.protobuf.pushclient;

import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;

/**
 * 消息处理类接口
 * 
 */
public interface MHandler{
	
	/**
	 * Message process
	 * 
	 * @param cep point connection
	 * @param obj message object
	 */
	public int handleMessage(MEndPoint cep, Object obj);
}

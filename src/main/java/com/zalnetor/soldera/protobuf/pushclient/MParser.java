package com.zalnetor.soldera.protobuf.pushclient;

import android.content.Context;

import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;

import java.util.List;

/**
 * 消息解析类接口
 * 
 */
public interface MParser{
	
	/**
	 * 消息解析
	 * 
	 * @param seqNum sequence number
	 * @param object message object need to be parsed
	 * @param cep point connection
	 * @return parse result
	 */
	public List<Object> parseBinary(Context mContext, int seqNum, Object object, MEndPoint cep);
}

/*
 * Same two ChatMessage callbacks as ChatMessageListener, declared separately without extending it,
 * so neither type stands in for the other.
 */
package com.zalnetor.soldera.chatnew.database;

import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;

public interface SingleChatMessageListener {
	/**
	 *收到新消息后回调此接口
	 */
	public void newMessageReceiver(ChatMessage chatMessage);
	
	/**
	 *发送消息得到响应后回调此接口
	 */
	public void sendMessageResponse(ChatMessage chatMessage);
}

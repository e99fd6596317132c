/*
 * Contract for a transport endpoint: callers initialise it, check isEnable before relying on it,
 * hand it messages to send, may prompt it to re-establish or send a heartbeat, and deinitialise it
 * when done.
 */
package com.zalnetor.soldera.protobuf.transport.endpoint;

import com.zalnetor.soldera.protobuf.transport.MMessage;

/** @ingroup grpTransport 
	@defgroup grpTransPoint 透传
	@{ 
	@brief 适配不同的传输格式，tcp，udp等 
	@} 
*/
/**
	传层口，主要外部可以向此发起透传的发送，并由此反馈传层的连接状态等
 */
public	interface MTransPoint
{
	/** @ingroup grpTransPoint 
		@{  
	*/
	
	/**
		获取传输口的名字
	 */
	public	String		getTypeName();

	/**
		通过字串获取发送的目标点，不同发送方式的传层口，发送的目标有所不同
		@param  strTarget 发送的目标字串
	 */
	public	MEndPoint	genEndPoint( String strTarget );

	/**
		检测目标点的合法性，即是否可用
	 */
	public	boolean		isValidEndPoint( MEndPoint targetPoint );

	/**
		发送一个消息
	 */
	public	int		sendMessage( MMessage oneMessage );

	/**
		传输口初始化
	 */
	public	void	initital();
	/**
	 * Asks the transport to check or restore its connection, alongside triggerHeartbeat.
	 */
	public	void	establishTrigger();
	/**
		传输口反初始化
	 */
	public	void	deinitial();
	
	/**
		传输口是否可用，即传层建立，可用于数据的发送
	 */
	public	boolean	isEnable();
	/**
		触发心跳
	 */
	public	void	triggerHeartbeat();

	
	/**@}*/
}

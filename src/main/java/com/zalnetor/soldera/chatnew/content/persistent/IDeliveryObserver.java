/*
 * Callbacks for sending a message; result codes can be compared with ERR_OK (0) or ERR_FAILED
 * (-1).
 */
package com.zalnetor.soldera.chatnew.content.persistent;

/**
 * 通过消息接口，呈现消息的发送过程
 */
public interface IDeliveryObserver
{
	static final int ERR_OK = 0;
	static final int ERR_FAILED = -1;
	
	public void onDeliveryDone (int result);
	
	public void onStartDelivery ();

	public void onMsgConfirm(int result);
}

/*
 * Callbacks reporting a message's loading: start, progress value and final result code.
 */
package com.zalnetor.soldera.chatnew.content.persistent;

/**
 * 通过消息接口，呈现消息的加载过程
 */
public interface IComposeObserver
{
	public void onComposeStart ();
	public void onComposeDone (int result);
	
	public void onComposeProgress (int progress);
}

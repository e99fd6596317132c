/*
 * Abstract content base that also fulfils IAsyncCompose with do-nothing defaults: both compose
 * starts return 0 and the done and progress callbacks ignore their argument, for subclasses to
 * override.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.zalnetor.soldera.chatnew.network.IAsyncCompose;

public abstract class RTContentMessage extends RTContent implements IAsyncCompose
{

	private static final String TAG = "RTContentMessage";

	public void setHolder ()
	{
	}

	public RTContentMessage ()
	{
		super ();
	}

	@Override
	public int startIncomingCompose ()
	{
		return 0;
	}

	@Override
	public int startOutgoingCompose ()
	{
		return 0;
	}

	@Override
	public void composeDone (int result)
	{
		
	}

	@Override
	public void composeProgress (int progress)
	{
		
	}
}

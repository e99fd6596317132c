package com.zenbeza.account.controller;

/**
 * An additional interface when extra polling details is needed.
 */
public interface IExtraPollListener
{

	/**
	 * Poll action has been excuted for an Account; call this to report polling
	 * events.
	 * 
	 * @param polledObj
	 *            Recent event of polling action. May be an object that contains
	 *            details of polling data.
	 */
	public void onPollEvent(Object polledObj);
}

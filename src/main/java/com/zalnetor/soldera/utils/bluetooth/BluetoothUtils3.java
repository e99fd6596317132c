/*
 * Supplies a Bluetooth wrapper that does nothing: registering, context, media manager and on/off
 * requests are all ignored, and every query reports Bluetooth as unavailable, off and without a
 * connected headset.
 */
package com.zalnetor.soldera.utils.bluetooth;

import android.content.Context;

import com.zalnetor.soldera.controller.service.MediaManager;

/**
 * Bluetooth wrapper without any bluetooth support
 */
public class BluetoothUtils3 extends BluetoothWrapper{

	@Override
	public void register() {
		
	}

	@Override
	public void unregister() {
		
	}

	@Override
	public boolean canBluetooth() {
		return false;
	}

	@Override
	public void setBluetoothOn(boolean on) {
		// Nothing to do
	}

	@Override
	public boolean isBluetoothOn() {
		return false;
	}
	
	public void setMediaManager(MediaManager mediaManager) {
		
	}

	@Override
	public void setContext(Context context) {
		
	}

	@Override
	public boolean isBTHeadsetConnected() {
		return false;
	}

}

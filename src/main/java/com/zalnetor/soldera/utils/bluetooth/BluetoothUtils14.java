/*
 * Overrides the headset check to ask the adapter for the headset profile's connection state,
 * returning false when no adapter was obtained.
 */
package com.zalnetor.soldera.utils.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/**
 * Checks the headset profile connection state directly
 */
public class BluetoothUtils14 extends BluetoothUtils8{

	@Override
	public boolean isBTHeadsetConnected() {
		return bluetoothAdapter != null && bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_CONNECTED;
	}
	
}

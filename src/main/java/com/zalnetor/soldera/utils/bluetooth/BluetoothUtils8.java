/*
 * Tracks whether Bluetooth SCO audio is connected by listening for the system SCO state broadcast,
 * and decides whether Bluetooth audio is usable from the bonded audio devices. setContext must run
 * first: it fetches the AudioManager and default adapter that the other methods use, and register
 * and unregister attach the receiver to that same context. setBluetoothOn only records the
 * requested state. The connected flag changes only when the receiver sees a connected or
 * disconnected SCO state, and the receiver also passes each SCO state to any listener.
 */
package com.zalnetor.soldera.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.zenbeza.tracer.Tracer;

/**
 * Bluetooth wrapper tracking the SCO audio state
 */
public class BluetoothUtils8 extends BluetoothWrapper{
	private static final String THIS_FILE = "BT8";

	private boolean isBluetoothConnected = false;
	private AudioManager audioManager;
	protected BluetoothAdapter bluetoothAdapter;
	
	@Override
	public void setContext(Context ctxt) {
		super.setContext(ctxt);
		// canBluetooth and setBluetoothOn use this without a null check, so setContext must run
		// before either one.
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The adapter is looked up only once, so later setContext calls keep the first one. If the
		// lookup throws, the adapter stays null, and canBluetooth then answers false.
		if( bluetoothAdapter == null) {
			try {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}catch( RuntimeException e) {
				Tracer.w(THIS_FILE, "Cant get default bluetooth adapter ");
				Tracer.debugException(e);
			}
		}		
	}
	
	@Override
	public boolean canBluetooth() {
		if(bluetoothAdapter == null) {
			return false;
		}
		
		boolean result = false;
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			// The result becomes true as soon as one bonded device offers the audio service or has
			// a headset, car audio or hands-free class. Devices with no class are skipped.
			for(BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
				BluetoothClass deviceClass = device.getBluetoothClass();
				if(deviceClass != null) {
					int deviceClassEnum = deviceClass.getDeviceClass();
					if(deviceClass.hasService(BluetoothClass.Service.AUDIO) ||
							deviceClassEnum == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ||
							deviceClassEnum == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO ||
							deviceClassEnum == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
						result = true;
						break;
					}
				}
			}
			// Even when such a device exists, the answer becomes false if the platform says SCO
			// audio cannot be used outside a call.
			if (result == true && !audioManager.isBluetoothScoAvailableOffCall()) {
				result = false;
			}
		}
		
		Tracer.d(THIS_FILE, "Can I do BT ? " + result);
		
		return result;
	}
	
	@Override
	public void setBluetoothOn(boolean on) {
		Tracer.d(THIS_FILE, "Ask for "+on + " vs " + audioManager.isBluetoothScoOn());
		
		// The request is only recorded, and the receiver reads it just for logging. No SCO
		// connection is started or stopped here.
		targetBt = on;
		if(on != isBluetoothConnected) {
			if (on) {
				Tracer.d(THIS_FILE, "BT SCO on.");			
			}else {
				Tracer.d(THIS_FILE, "BT SCO off.");
			}
		}else {
			audioManager.isBluetoothScoOn();
		}	
		
	}
	
	@Override
	public boolean isBluetoothOn() {
		return isBluetoothConnected;
	}

	private boolean targetBt = false;
	private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(intent.getAction())) {
				// A missing extra gives -1, which matches neither branch below. Connecting states
				// also match neither. In those cases the flag keeps its old value, but the
				// listener still receives the state.
				int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
				Tracer.d(THIS_FILE, "BT SCO state changed : " + state + " target is " + targetBt );
				if(state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
					isBluetoothConnected = true;
				}else if(state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
					isBluetoothConnected = false;
				}
				if(btChangesListener != null) {
					btChangesListener.onBluetoothStateChanged(state);
				}
			}
		}
	};
	
	@Override
	public void register() {
		// Above Android 13 the receiver is registered with an explicit exported flag. Older
		// releases use the two-argument form.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED), Context.RECEIVER_EXPORTED);
		}else {
			context.registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
		}
	}
	
	@Override
	public void unregister() {
		// Any exception is caught, for example when the receiver was never registered or was
		// already removed, so unregister can be called more than once.
		try {
			context.unregisterReceiver(mediaStateReceiver);
		}catch(Exception e) {
			//Failed to unregister
			Tracer.w(THIS_FILE, "Failed to unregister media state receiver");
			Tracer.debugException(e);
		}
	}

	@Override
	public boolean isBTHeadsetConnected() {
		// Headset presence is taken from canBluetooth here, so this also needs setContext to have
		// run.
		return this.canBluetooth();
	}
	
}

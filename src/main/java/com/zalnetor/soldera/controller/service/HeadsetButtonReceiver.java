/*
 * Watches media-button broadcasts and passes each press of the headset hook key to a statically
 * registered UAStateReceiver. Until setService supplies one, every broadcast is ignored.
 */
package com.zalnetor.soldera.controller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.zenbeza.tracer.Tracer;

public class HeadsetButtonReceiver extends android.content.BroadcastReceiver {
	private static UAStateReceiver uaReceiver = null;
	private static final String THIS_FILE = "HeadsetButtonReceiver";

	public HeadsetButtonReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (uaReceiver != null) {

			if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
				KeyEvent event = (KeyEvent) intent
						.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

				Tracer.d(THIS_FILE, "Key : " + (event != null ? event.getKeyCode() : null));

				// Currently we handle only HEADSETHOOK button
				if (event != null && event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
					// When the handler reports it used the press, aborting the ordered broadcast
					// keeps lower-priority receivers from also acting on it.
					if (uaReceiver.handleHeadsetButton()) {
						abortBroadcast();
					}
				}
			}
		}

	}

	public static void setService(UAStateReceiver ua_state) {
		uaReceiver = ua_state;
	}

}

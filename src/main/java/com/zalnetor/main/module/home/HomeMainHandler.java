/*
 * Each message's what selects a MessageType. handleMessage turns it into a start or stop call on
 * the PTT client's conference manager and posts a FloatingViewEvent on EventBus, carrying true for
 * talking and false for idle, so the floating button follows. All work runs on the looper given to
 * the constructor.
 */
package com.zalnetor.main.module.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.soldera.pttmanager.PTTClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Starts and stops talking for the home screen's Bluetooth PTT key on the main looper, so a start
 * can wait for the start tone (a delayed START_SPEAK_BL) and a release can cancel it.
 */
public class HomeMainHandler extends Handler {

    /** The message kinds; a message's what is the kind's ordinal. */
    public enum MessageType {
        /** Bluetooth key pressed: start talking and show the floating button as talking. */
        START_SPEAK_BL,
        /** Bluetooth key released: stop talking and show the floating button as idle. */
        STOP_SPEAK_BL,
        /** The Bluetooth link closed while talking: stop talking. */
        STOP_SPEAK
    }

    /**
     * Held weakly so a pending delayed message does not keep a finished activity alive; once the
     * activity is collected, messages are dropped.
     */
    private final WeakReference<HomeActivity> activity;

    public HomeMainHandler(Looper looper, HomeActivity activity, HomeVM viewModel) {
        super(looper);
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Drops messages that arrive after the activity is gone, and any what outside the enum's
        // ordinals. For example, what 3 with three kinds would otherwise throw on values()[3].
        if (activity.get() == null || msg.what < 0 || msg.what >= MessageType.values().length) {
            return;
        }
        switch (MessageType.values()[msg.what]) {
            case START_SPEAK_BL:
                // The button is shown as talking only when startTalk returns 0; any other result
                // leaves it as it was.
                if (PTTClient.getInstance().conferencesManager().startTalk() == 0) {
                    EventBus.getDefault().post(new EventBusToKen("FloatingViewEvent", true));
                }
                break;
            case STOP_SPEAK_BL:
                // STOP_SPEAK_BL and STOP_SPEAK do the same thing: stop talking, then post false.
                PTTClient.getInstance().conferencesManager().stopTalk();
                EventBus.getDefault().post(new EventBusToKen("FloatingViewEvent", false));
                break;
            case STOP_SPEAK:
                PTTClient.getInstance().conferencesManager().stopTalk();
                EventBus.getDefault().post(new EventBusToKen("FloatingViewEvent", false));
                break;
        }
    }
}

/*
 * Bound to an IntercomService by startService, which also registers it with HeadsetButtonReceiver;
 * stopService clears both links. Call events read the current call from ConversationsHolder and
 * turn its status into call-audio setup or teardown on the service. Each entry point returns
 * quietly when the service, context or call it needs is missing.
 */
package com.zalnetor.soldera.controller.service;

import android.content.Context;
import android.content.Intent;

import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zenbeza.tracer.Tracer;

/**
 * Follows the state of the current one-to-one call for the intercom service: brings the app up for
 * an incoming call, sets the phone's call audio while a call goes on, and answers or hangs up on
 * the headset button.
 */
public class UAStateReceiver {
    private static final String THIS_FILE = "UAStateReceiver";

    private IntercomService mService;
    private Context mContext;

    public void startService(IntercomService service) {
        mService = service;
        mContext = service.getContext();
        HeadsetButtonReceiver.setService(this);
    }

    public void reconfigure(Context context) {
        mContext = context;
    }

    public void stopService() {
        HeadsetButtonReceiver.setService(null);
        mService = null;
    }

    public void on_incoming_call(int uin) {
        Tracer.d(THIS_FILE, "incoming call from " + uin);
        if (mContext != null) {
            launchCallHandler(mContext);
        }
    }

    /**
     * uin is only logged; the status comes from ConversationsHolder's current call.
     */
    public void on_call_state(int uin) {
        Conversation call = ConversationsHolder.getCurCall();
        if (call == null || mService == null) {
            return;
        }
        Tracer.d(THIS_FILE, "call state of " + uin + ": " + call.getConvStatus());
        // Example: DIALING calls setAudioInCall(false), CLOSED calls unsetAudioInCall, and any
        // other status, such as INCOMING, leaves audio as it is.
        switch (call.getConvStatus()) {
            case CALLING:
            case DIALING:
            case ACCEPTING:
            case CONNECTED:
                mService.setAudioInCall(false);
                break;
            case CLOSING:
            case CLOSED:
                mService.unsetAudioInCall();
                break;
            default:
                break;
        }
    }

    public void reset_media() {
        if (mService != null) {
            mService.unsetAudioInCall();
        }
    }

    public void updateCallMediaState(int callId) {
        Conversation call = ConversationsHolder.getCurCall();
        if (mService != null && call != null && call.isConnected()) {
            mService.setAudioInCall(false);
        }
    }

    /** Answers a ringing call or hangs up the current one; false when there is no call. */
    public boolean handleHeadsetButton() {
        Conversation call = ConversationsHolder.getCurCall();
        if (call == null || !call.isValid() || mContext == null) {
            return false;
        }
        // Example: an INCOMING call goes to answer with 0 as its last argument; any other valid
        // status, such as CONNECTED or DIALING, goes to hangUp with false.
        if (call.getConvStatus() == Conversation.ConversationStatus.INCOMING) {
            return ConversationsHolder.answer(mContext, call.uin, 0);
        }
        return ConversationsHolder.hangUp(mContext, call.uin, false);
    }

    /** Brings the app to the front (its call screen shows the current call). */
    public static void launchCallHandler(Context context) {
        // getLaunchIntentForPackage gives the package's launcher activity, or null when there is
        // none, in which case nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed because context may be a service rather than an activity;
        // REORDER_TO_FRONT brings an existing activity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}

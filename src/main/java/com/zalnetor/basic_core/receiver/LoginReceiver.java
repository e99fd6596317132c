/*
 * sendNotLogin broadcasts ACTION_NOT_LOGIN aimed at this receiver, and onReceive answers it by
 * starting the login activity in a fresh task.
 */
package com.zalnetor.basic_core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.Utils;

/**
 * Sends the user back to the login screen when the session has ended (e.g. the token expired).
 */
public class LoginReceiver extends BroadcastReceiver {
    public static final String ACTION_NOT_LOGIN = "com.zalnetor.basic_core.action.NOT_LOGIN";
    /**
     * Resolved by name at run time; if the class is absent, onReceive logs the error and opens
     * nothing.
     */
    private static final String LOGIN_ACTIVITY = "com.zalnetor.main.module.login.LoginActivity";

    /** Tells the app the user is no longer logged in. */
    public static void sendNotLogin() {
        Context context = Utils.getContext();
        context.sendBroadcast(new Intent(context, LoginReceiver.class).setAction(ACTION_NOT_LOGIN));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOT_LOGIN.equals(intent.getAction())) {
            return;
        }
        try {
            Intent login = new Intent(context, Class.forName(LOGIN_ACTIVITY));
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
            // drops the screens already in the task, so back cannot return to them.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            login.putExtra("flag", "clear");
            context.startActivity(login);
        } catch (ClassNotFoundException e) {
            KLog.e("LoginReceiver", e);
        }
    }
}

/*
 * Wires notifications, a wake lock, the user-agent state receiver and the media manager to an
 * Android Service, and relays call, account and audio requests to them. startService builds these
 * parts once and then sets the created flag; stopService clears the flag and releases them, so
 * most entry points check the flag before touching any part. Background work goes through one
 * shared executor thread that holds the wake lock for each task until it finishes.
 */
package com.zalnetor.soldera.controller.service;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.SparseArray;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.utils.Compatibility;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class IntercomService {

    public final static String INTEGRATE_WITH_NATIVE_MUSIC = "integrate_with_native_music";


    private final static String THIS_FILE = "IntercomService";
    private Service service = null;

    public UAStateReceiver userAgentReceiver;
    public MediaManager mediaManager;

    /**
     * Set only after startService has built every part, and cleared first in stopService; guarded
     * methods rely on it to skip work while parts are missing.
     */
    private boolean created = false;
    private WakeLock wakeLock = null;
    public NotificationsMgr notificationManager = null;

    public boolean isCreated() {
        return this.created;
    }

    /**
     * Static, so every instance and executor shares the one background thread.
     */
    private static HandlerThread executorThread;
    private ServiceExecutor mExecutor;

    /**
     * Handler on the shared background looper that runs posted Runnables one at a time in posting
     * order, holding the service's wake lock for each task from posting until it ends.
     */
    public static class ServiceExecutor extends Handler {

        /**
         * Weak, so the executor does not keep the service reachable; once cleared, tasks still run
         * but no wake lock is taken or released.
         */
        WeakReference<IntercomService> handlerService;

        ServiceExecutor(IntercomService pjsuaAndroid) {

            super(createLooper());

            handlerService = new WeakReference<IntercomService>(pjsuaAndroid);

        }

        public void execute(Runnable task) {
            IntercomService service = handlerService.get();
            if (service != null) {
                // Acquired per task before posting, so the device stays awake while the task waits
                // in the queue.
                service.wakeLock.acquire(task);
            }
            // The what code is unused; handleMessage only reads obj.
            Message.obtain(this, 0 /* don't care */, task)
                    .sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Runnable) {
                executeInternal((Runnable) msg.obj);
            } else {
                Tracer.w(THIS_FILE, "can't handle msg: " + msg);
            }
        }

        private void executeInternal(Runnable task) {
            try {
                task.run();
            } catch (Throwable t) {
                Tracer.e(THIS_FILE, "run task: " + task, t);
            } finally {
                IntercomService service = handlerService.get();
                WakeLock lock = service != null ? service.wakeLock : null;
                if (lock != null) {
                    lock.release(task);
                }
            }
        }

    }

    private static Looper createLooper() {
        // Starts the thread only once; getLooper blocks until that thread has prepared its looper.
        if (executorThread == null) {
            Tracer.d(THIS_FILE, "Creating new handler thread");
            executorThread = new HandlerThread("Intercomervice.Executor");
            executorThread.start();
        }
        return executorThread.getLooper();
    }

    public ServiceExecutor getExecutor() {
        // Built on first use and reused, so this instance's tasks share one queue.
        if (mExecutor == null) {
            mExecutor = new ServiceExecutor(this);
        }
        return mExecutor;
    }

    /**
     * Base for executor tasks: an Exception from doRun is logged and swallowed, while an Error
     * still reaches executeInternal's Throwable catch.
     */
    public static abstract class IComRunnable implements Runnable {

        protected abstract void doRun();

        @Override
        public void run() {
            try {
                doRun();
            } catch (Exception e) {
                Tracer.debugException(e);
                Tracer.e(THIS_FILE, "Not done from same thread");
            }
        }
    }


    /**
     * Players per call id; stopPlaying stops a call's whole list and then drops its entry.
     */
    private SparseArray<List<IPlayerHandler>> callPlayers = new SparseArray<>();

    // Compatibility
    public final static int BITMASK_IN = 1;
    public final static int BITMASK_OUT = 1 << 1;
    /**
     * IN is 1 and OUT is 2, so ALL is 3 with both bits set.
     */
    public final static int BITMASK_ALL = BITMASK_IN | BITMASK_OUT;

    /**
     * Constructor.
     *
     * @param s Intercom service
     */
    public IntercomService(Service s) {
        service = s;

    }

    public void startService() {
        Tracer.i(THIS_FILE, "startService - created:" + this.created);
        // A second call while created returns here, so parts are not rebuilt.
        if (this.created) {
            Tracer.i(THIS_FILE, "startService. is created!");
            return;
        }
        // Some initialization
        notificationManager = new NotificationsMgr(service);
        notificationManager.onServiceCreate();
        // The null checks keep parts that already exist; only the notification manager is
        // recreated on every start.
        if (wakeLock == null) {
            wakeLock = new WakeLock((PowerManager) service
                    .getSystemService(Context.POWER_SERVICE));
        }

        if (userAgentReceiver == null) {
            Tracer.d(THIS_FILE, "create ua receiver");
            userAgentReceiver = new UAStateReceiver();
            userAgentReceiver.startService(this);
        }
        // Runs on every start, also when the receiver already existed.
        userAgentReceiver.reconfigure(service);

        if (mediaManager == null) {
            mediaManager = new MediaManager(service, this);
        }
        mediaManager.startService();

        // Set last, so guarded calls stay no-ops until every part above exists.
        this.created = true;

    }

    /**
     * 어플의 sip service 종료시 stack 종료를 시작하는 명령
     */
    public void stopService() {
        Tracer.i(THIS_FILE, "stopService - created:" + this.created);
        // Cleared before teardown so queued executor tasks and guarded methods skip parts being
        // released.
        this.created = false;
        if (userAgentReceiver != null) {
            userAgentReceiver.stopService();
            // Each part is nulled after stopping so a later startService builds a fresh one.
            userAgentReceiver = null;
        }

        if (mediaManager != null) {
            mediaManager.stopService();
            mediaManager = null;
        }

        if (wakeLock != null) {
            wakeLock.reset();
            wakeLock = null;
        }
        if (notificationManager != null) {
            notificationManager.onServiceDestroy();
            notificationManager = null;
        }
    }

    public Context getContext() {
        return service;
    }

    public void notifyUserOfMessage(int resId) {
    }

    public void notifyUserOfMessage(String msg) {
    }

    public void onWarningNotify(Serializable params) {
        if (!this.created) {
            return;
        }
        // Warnings show only for a valid login; otherwise all notifications are cleared.
        if (SipLoginAccountInfo.isValid()) {
            if (notificationManager != null) {
                notificationManager.notifyWarningInfo(params);
            }
        } else {
            notificationManager.cancelAll();
        }
    }

    //退出账号时清除状态栏信息
    public void clearAccountStatus(){
        if (!this.created) {
            Tracer.d(THIS_FILE, "clearAccountStatus。 created:" + created
                    + "notiMgr:" + notificationManager);
            return;
        }
        notificationManager.cancelAll();
    }

    /**
     * 通知 sip service注册的状态
     */
    public void onAccountStatus() {
        if (!this.created) {
            KLog.e(THIS_FILE, "onAccountStatus。 created:" + created
                    + "notiMgr:" + notificationManager);
            return;
        }
        // A valid login shows the registered-account notification; otherwise all notifications are
        // removed.
        if (SipLoginAccountInfo.isValid()) {
            if (notificationManager != null) {
                notificationManager.notifyRegisteredAccount();
            }
        } else {
            notificationManager.cancelAll();
        }
    }

    /**
     * 通知当前通话的状态
     */
    public void onCallStatus() {
        Tracer.d(THIS_FILE, "onCallStatus");
        if (!this.created) {
            return;
        }
        Conversation call = ConversationsHolder.getCurCall();
        Conversation.ConversationStatus callStatus = null;
        if (call != null) {
            callStatus = call.getConversationStatus();
            // INCOMING goes to on_incoming_call and the listed progress statuses to on_call_state;
            // any status not listed gets no callback.
            switch (callStatus) {
                case INCOMING:
                    userAgentReceiver.on_incoming_call((int) call.uin);
                    break;
                case DIALING:
                case CALLING:
                case ACCEPTING:
                case CONNECTED:
                case CLOSING:
                case CLOSED:
                    userAgentReceiver.on_call_state((int) call.uin);
                    break;
            }

        } else {
            // With no current call, call notifications are cancelled and callStatus stays null for
            // the log below.
            notificationManager.cancelCalls();
        }
        Tracer.d(THIS_FILE, "onCallStatus. callStatus:" + callStatus);
    }

    public void onResetMedia() {
        userAgentReceiver.reset_media();
    }

    /**
     * Refresh call media state on the executor thread.
     *
     * @param callId ID of the call which media state has changed
     */
    public void refreshCallMediaState(final int callId) {
        // Runs on the executor thread; created and the receiver are checked when the task runs,
        // since stopService may run after posting.
        IntercomService.IComRunnable runClosePlayer = new IntercomService.IComRunnable() {

            @Override
            protected void doRun() {
                if (created && userAgentReceiver != null) {
                    userAgentReceiver.updateCallMediaState(callId);
                }
            }
        };

        getExecutor().execute(runClosePlayer);
    }

    public void startWaittoneGenerator(int callId) {
    }

    public void stopDialtoneGenerator(int callId) {
    }

    public void stopWaittoneGenerator(int callId) {


    }

    public void stopPlaying(int callId) {


        // The null default makes a call without players a no-op.
        List<IPlayerHandler> players = callPlayers.get(callId, null);

        if (players != null) {
            Tracer.d(THIS_FILE, "stopPlaying.");
            for (IPlayerHandler p : players) {
                p.stopPlaying();
            }

            callPlayers.delete(callId);
        }

    }


    /**
     * Set bluetooth activation status
     *
     * @param bluetoothOn Is bluetooth SCO desired to be on
     */
    public void setBluetoothOn(boolean bluetoothOn) {
        // Ignored until startService has finished or when no media manager exists.
        if (!this.created || mediaManager == null) {
            // Simply return
            return;
        }

        Tracer.d(THIS_FILE, "setBluetoothOn.");
        mediaManager.setBluetoothOn(bluetoothOn);
    }

    public void setMicrophoneMute(boolean on) {
        if (!this.created) {
            // Simply return
            return;
        }
        if (mediaManager == null) {
            return;
        }
        mediaManager.setMicrophoneMute(on);
    }

    public void setSpeakerphoneOn(boolean on) {

        if (!this.created || mediaManager == null) {
            // Simply return
            return;
        }

        KLog.e("dev测试音频扬声器");
        mediaManager.setSpeakerphoneOn(on);
    }

    public void adjustStreamVolume(int stream, int direction, int flags) {
        if (mediaManager != null) {
            // flags argument is ignored; always shows the volume UI
            mediaManager.adjustStreamVolume(stream, direction, 1);
        }
    }

    public void silenceRinger() {
        if (mediaManager != null) {
            mediaManager.stopRingAndUnfocus();
        }
    }

    public boolean getPrefs(String value) {
        return true;
    }


    public void setAudioInCall(boolean disconnect) {
        if (mediaManager != null) {
            mediaManager.setAudioInCall(disconnect);
        }
    }

    public void unsetAudioInCall() {
        if (mediaManager != null) {
            mediaManager.unsetAudioInCall();
        }
    }

    public UAStateReceiver getUAStateReceiver() {
        return null;
    }

    public void launchCallHandler() {
        UAStateReceiver.launchCallHandler(service);
    }

    public Conversation getActiveCallInProgress() {
        return null;
    }

    public Conversation getActiveCallOngoing() {
        return null;
    }

    public void adjustVolume(int direction, int flags) {
        Conversation call = ConversationsHolder.getCurCall();
        // While the current call is valid and ringing, a volume key silences the ringer instead of
        // changing volume.
        if (call != null && call.isValid() && call.isRinging()) {
            silenceRinger();
        } else {
            // Otherwise the in-call stream depends on whether the user wants Bluetooth, and the
            // change goes through adjustStreamVolume.
            int stream = Compatibility.getInCallStream(mediaManager
                    .doesUserWantBluetooth());
            adjustStreamVolume(stream, direction, flags);
        }
    }
}

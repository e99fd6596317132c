/*
 * Gives each screen's view model a repository slot, lifecycle hooks and a one-shot event channel
 * to its screen. Calls such as showDialog, startActivity or finish do not touch the screen: they
 * put a value on one of the SingleLiveEvents in the lazily made UIChangeLiveData, and the
 * observing screen reacts to it. Once the view model is added as an observer of a lifecycle, each
 * lifecycle event is forwarded to an argument-free hook that subclasses override. When the view
 * model is cleared, it drops its Messenger registrations.
 */
package com.zalnetor.basic_core.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalnetor.basic_core.bus.Messenger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of the screens' view models. It holds the repository (model) and the screen's
 * lifecycle provider, follows the screen's lifecycle (onCreate ... onDestroy), and asks the
 * screen, through the UI-change events, to show or hide the loading dialog, start a screen,
 * finish or go back.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver {

    /**
     * Keys of the parameter map sent with startActivityEvent and startContainerActivityEvent; the
     * screen reads the values back under the same keys.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }

    /**
     * Null when the one-argument constructor is used.
     */
    public M model;
    private UIChangeLiveData uc;
    private LifecycleProvider lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** Set by the screen that owns this view model. */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycleProvider = lifecycle;
    }

    /** The owning screen's lifecycle, or null before a screen has taken this view model. */
    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * Made on first use and then reused, so callers and the screen share the same event objects.
     */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        showDialog("");
    }

    /**
     * send picks setValue or postValue by thread, so this may be called from a background thread.
     */
    public void showDialog(String title) {
        getUC().showDialogEvent.send(title);
    }

    public void dismissDialog() {
        getUC().dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The map always holds CLASS; BUNDLE is put only when a bundle is given, so the screen must
     * treat a missing BUNDLE as no extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().startActivityEvent.send(params);
    }

    /** Opens the fragment of the given class name in a ContainerActivity. */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * Same map shape as startActivity, with the fragment's class name under CANONICAL_NAME in
     * place of CLASS.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().startContainerActivityEvent.send(params);
    }

    public void finish() {
        getUC().finishEvent.call();
    }

    public void onBackPressed() {
        getUC().onBackPressedEvent.call();
    }

    /**
     * Each DefaultLifecycleObserver callback only forwards to the matching no-argument hook below,
     * so subclasses can override the hooks without handling the owner.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The screen is gone for good: what this view model registered with the Messenger goes with it. */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Messenger keeps a reference to each recipient until it is unregistered, so this removal
        // stops it from holding and calling a cleared view model.
        Messenger.getDefault().unregister(this);
    }

    /** Subscribes to RxBus events; called once the screen is set up. */
    public void registerRxBus() {
    }

    /** Drops the RxBus subscriptions; called when the screen is destroyed. */
    public void removeRxBus() {
    }

    /** The events a view model sends to its screen. */
    public static final class UIChangeLiveData {
        private final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }
    }

    /**
     * A LiveData that hands each value to its observer once: a screen re-created after a
     * configuration change does not replay the last event.
     */
    public static final class SingleLiveEvent<T> extends MutableLiveData<T> {
        /**
         * Set on every setValue and cleared by the first observer wrapper that sees it; a value
         * redelivered to a re-attached observer finds it false and is dropped. The flag is shared,
         * so with several observers only the first one notified gets each event.
         */
        private final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // The caller's observer is wrapped, so it runs only when compareAndSet wins the
            // pending flag.
            super.observe(owner, t -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            });
        }

        @Override
        public void setValue(T t) {
            // Raised before dispatch so the wrappers called inside super.setValue see it;
            // postValue also ends in setValue on the main thread, so posted events raise it too.
            pending.set(true);
            super.setValue(t);
        }

        /** Sends the event (from any thread). */
        public void send(T t) {
            // setValue is allowed only on the main thread; elsewhere postValue hands the value
            // over, and several posts before it runs collapse into the last one.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(t);
            } else {
                postValue(t);
            }
        }

        /** Sends the event without a value (from any thread). */
        public void call() {
            // Null is the value of a Void event, so observers receive null.
            send(null);
        }
    }
}

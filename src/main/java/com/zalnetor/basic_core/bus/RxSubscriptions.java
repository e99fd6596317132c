/*
 * Holds disposables in one static CompositeDisposable that the whole process shares. add and
 * remove ignore null, and remove disposes the subscription as it drops it.
 */
package com.zalnetor.basic_core.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps RxBus subscriptions until they are removed (remove disposes them).
 */
public class RxSubscriptions {

    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void add(Disposable s) {
        if (s != null) {
            subscriptions.add(s);
        }
    }

    public static void remove(Disposable s) {
        if (s != null) {
            subscriptions.remove(s);
        }
    }
}

/*
 * Turns a LifecycleOwner's events into an RxJava stream and ends bound streams at the matching
 * closing event. The constructor registers it on the owner's lifecycle, each event is pushed into
 * a subject that bindToLifecycle and bindUntilEvent watch, and on ON_DESTROY it unregisters
 * itself.
 */
package com.zalnetor.basic_core.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The lifecycle of a screen (activity or fragment) as RxLifecycle sees it: a stream bound with
 * bindToLifecycle ends at the event that closes the one it was bound in (created -> destroyed,
 * started -> stopped, resumed -> paused).
 */
class LifecycleEventProvider implements LifecycleProvider<Lifecycle.Event>, LifecycleEventObserver {

    /**
     * Maps the last seen event to the one that ends a stream bound then: after ON_RESUME it ends
     * at ON_PAUSE, after ON_PAUSE at ON_STOP, after ON_STOP at ON_DESTROY; after ON_DESTROY or
     * ON_ANY binding throws.
     */
    private static final Function<Lifecycle.Event, Lifecycle.Event> CORRESPONDING_EVENTS = event -> {
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_STOP:
                return Lifecycle.Event.ON_DESTROY;
            default:
                throw new OutsideLifecycleException("Cannot bind to lifecycle after " + event);
        }
    };

    /**
     * A BehaviorSubject replays the latest event, so a stream bound later still learns where the
     * lifecycle stands.
     */
    private final BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();

    LifecycleEventProvider(LifecycleOwner owner) {
        // Adding an observer delivers the events up to the owner's current state, so a provider
        // made late still starts in step.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Emitted before removal so bound streams still see ON_DESTROY.
        events.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return events.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(events, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(events, CORRESPONDING_EVENTS);
    }
}

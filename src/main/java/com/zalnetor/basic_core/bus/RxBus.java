/*
 * Sends events through one serialized PublishSubject that every caller shares. post pushes any
 * object, and toObservable narrows the stream to one class, so a subscriber sees only events
 * posted after it subscribed. A map keyed by event class holds kept events, and removeStickyEvent
 * takes them out.
 */
package com.zalnetor.basic_core.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus over RxJava: post sends an object to every subscriber of toObservable(its class).
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * toSerialized lets post be called from several threads at once while the subject still
     * delivers events one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** Drops the kept event of the given class. */
    public <T> T removeStickyEvent(Class<T> eventType) {
        // Returns null when no event of that class is kept, because cast passes null through.
        return eventType.cast(stickyEvents.remove(eventType));
    }
}

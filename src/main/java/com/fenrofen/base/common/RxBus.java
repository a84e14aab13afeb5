package com.fenrofen.base.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: an event posted here reaches every subscriber of its class.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /** The last sticky event of each class, kept for subscribers that come later. */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Posts {@code event} and keeps it until removeStickyEvent, for subscribers still to come. */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public void removeStickyEvent(Class<?> eventType) {
        stickyEvents.remove(eventType);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** The events of {@code eventType}: the kept sticky one first (if any), then every later post. */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        return Observable.defer(() -> {
            Object sticky = stickyEvents.get(eventType);
            Observable<T> events = bus.ofType(eventType);
            return sticky == null ? events : events.startWith(eventType.cast(sticky));
        });
    }
}

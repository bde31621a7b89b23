/*
 * Bridges greenrobot EventBus to RxJava: each Flowable subscription registers its own observer on
 * the default bus and forwards matching events to the emitter. It unregisters that observer when
 * the subscription is cancelled. The two observer subclasses differ only in whether their
 * subscriber method asks for sticky delivery.
 */
package com.meltarix.portal.android.onlinestorage.search;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class EventBusToRxJavaConverter {

    public <K> Flowable<K> observeEventBus(Class<K> eventClass) {
        // Non-sticky by default, so only events posted after subscribing are seen.
        return observeEventBus(eventClass, false);
    }

    public <K> Flowable<K> observeEventBus(Class<K> eventClass, boolean sticky) {
        // Nothing is registered until someone subscribes. LATEST keeps only the newest undelivered
        // event when downstream falls behind the bus.
        return Flowable.create(emitter -> {
            GreenDaoEventBusObserver<K> observer;
            if (sticky) {
                observer = new StickyEventBusObserver<>(eventClass, emitter::onNext);
            } else {
                observer = new NotStickyEventBusObserver<>(eventClass, emitter::onNext);
            }
            EventBus.getDefault().register(observer);
            Timber.d("Starting observing EventBus events of type: %s", eventClass);
            // Without this, the observer would stay registered on the global bus after disposal
            // and keep pushing into a finished emitter.
            emitter.setCancellable(() -> {
                EventBus.getDefault().unregister(observer);
                Timber.d("Stopped observing EventBus events of type: %s", eventClass);
            });
        }, BackpressureStrategy.LATEST);

    }

    @SuppressWarnings("all")
    public static class GreenDaoEventBusObserver<T> {

        private final Class<T> type;

        private final AsyncCallback<T> callback;

        public GreenDaoEventBusObserver(Class<T> type, AsyncCallback<T> callable) {
            this.type = type;
            this.callback = callable;
        }

        public void handleEvent(T event) {
            // The subscriber parameter is the type variable T, which erases to Object, so EventBus
            // routes posted events of any type here; this check drops those not of the requested
            // class.
            if (type.isAssignableFrom(event.getClass())) {
                callback.onSuccess(event);
            }
        }
    }

    @SuppressWarnings("all")
    public static class StickyEventBusObserver<T> extends GreenDaoEventBusObserver<T> {

        public StickyEventBusObserver(Class<T> type, AsyncCallback<T> callable) {
            super(type, callable);
        }

        /**
         * A sticky subscription is also handed the last matching sticky event at registration
         * time.
         */
        @Subscribe(sticky = true)
        @SuppressWarnings("unused")
        public void onEvent(T event) {
            handleEvent(event);
        }
    }

    @SuppressWarnings("all")
    public static class NotStickyEventBusObserver<T> extends GreenDaoEventBusObserver<T> {

        public NotStickyEventBusObserver(Class<T> type, AsyncCallback<T> callable) {
            super(type, callable);
        }

        @Subscribe
        @SuppressWarnings("unused")
        public void onEvent(T event) {
            handleEvent(event);
        }
    }

    public interface AsyncCallback<T> {
        void onSuccess(T value);
    }
}

/*
 * An operator that gates a stream by a Boolean observable: items pass straight through while the
 * valve is open and queue in arrival order while it is closed. Each valve change drains the queue
 * on the calling thread until the queue is empty or the valve closes again. A draining flag,
 * guarded by the subscriber's lock, keeps only one drain loop running and makes new items and
 * completion wait behind held ones.
 */
package com.meltarix.portal.mobilemessenger.library.rx;

import java.util.ArrayDeque;
import java.util.Queue;

import rx.Observable;
import rx.Subscriber;

/**
 * Lets items through while the valve is open and holds them back (in order) while it is closed;
 * {@code requestBatch} items are requested from upstream at a time.
 */
public class RxValve<T> implements Observable.Operator<T, T> {

    private final Observable<Boolean> valve;
    private final long requestBatch;
    private final boolean defaultOpen;

    public RxValve(Observable<Boolean> valve, long requestBatch, boolean defaultOpen) {
        this.valve = valve;
        this.requestBatch = requestBatch;
        this.defaultOpen = defaultOpen;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        ValveSubscriber parent = new ValveSubscriber(child);
        // The valve subscription is added to the child, so unsubscribing downstream also stops
        // listening to the valve. A valve that emits at once runs setOpen before any item arrives.
        child.add(valve.subscribe(parent::setOpen));
        return parent;
    }

    private class ValveSubscriber extends Subscriber<T> {
        private final Subscriber<? super T> child;
        private final Queue<T> held = new ArrayDeque<>();
        private boolean open = defaultOpen;
        private boolean draining;
        private boolean completePending;

        ValveSubscriber(Subscriber<? super T> child) {
            super(child);
            this.child = child;
        }

        @Override
        public void onStart() {
            request(requestBatch);
        }

        @Override
        public void onNext(T item) {
            synchronized (this) {
                // Queueing while draining keeps the order; otherwise a new item could overtake
                // held ones still being sent.
                if (!open || draining) {
                    held.add(item);
                    return;
                }
            }
            child.onNext(item);
            request(requestBatch);
        }

        @Override
        public void onError(Throwable e) {
            // Errors pass to the child at once, ahead of any held items.
            child.onError(e);
        }

        @Override
        public void onCompleted() {
            synchronized (this) {
                // Completion waits until setOpen has sent every held item. For example, with the
                // valve closed, A and B held, then completion, then open: A, B and then
                // onCompleted go out.
                if (draining || !held.isEmpty()) {
                    completePending = true;
                    return;
                }
            }
            child.onCompleted();
        }

        void setOpen(boolean isOpen) {
            synchronized (this) {
                open = isOpen;
                // Another drain is running; it reads the new open value at its next step and stops
                // if the valve is closed.
                if (draining) {
                    return;
                }
                draining = true;
            }
            while (true) {
                T item;
                synchronized (this) {
                    if (held.isEmpty() && completePending) {
                        completePending = false;
                        draining = false;
                        break;
                    }
                    if (!open || held.isEmpty()) {
                        draining = false;
                        return;
                    }
                    item = held.poll();
                }
                child.onNext(item);
                request(requestBatch);
            }
            child.onCompleted();
        }
    }
}

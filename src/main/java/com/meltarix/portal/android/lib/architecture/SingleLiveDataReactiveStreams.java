/*
 * Bridges Reactive Streams publishers and LiveData in both directions. fromPublisher wraps a
 * Publisher in a SingleLiveData that subscribes each time it becomes active, requests unbounded
 * items and posts every value; it cancels when inactive, and errors are rethrown on the main
 * thread. toPublisher gives each subscriber its own subscription that starts observing the
 * LiveData on the first positive request. That subscription counts demand and keeps only the
 * latest value while demand is zero. Observer registration, request handling and cancellation
 * cleanup run on the main thread through executeOnMainThread.
 */
package com.meltarix.portal.android.lib.architecture;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Conversion methods between org.reactivestreams and LiveData publisher types.
 */
public final class SingleLiveDataReactiveStreams {

    private SingleLiveDataReactiveStreams() {
        // Utility class
    }

    //region Support methods

    private static void executeOnMainThread(Runnable runnable) {
        // Work runs inline when already on the main thread, so its effect is visible before the
        // call returns; otherwise it is queued and runs later.
        if (!isMainThread()) {
            postToMainThread(runnable);
        } else {
            runnable.run();
        }
    }

    private static boolean isMainThread() {
        // Compares the main looper's thread with the calling thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static void postToMainThread(Runnable runnable) {
        // A new Handler is made per call, and the runnable goes to the back of the main message
        // queue.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
    //endregion

    /**
     * Adapt the given {@link Publisher} to a {@link SingleLiveData}.
     */
    public static <T> SingleLiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherSingleLiveData<>(publisher);
    }

    /**
     * Adapt the given {@link LiveData} to a {@link Publisher}.
     */
    public static <T> Publisher<T> toPublisher(LifecycleOwner lifecycle, LiveData<T> liveData) {
        return new LiveDataPublisher<>(lifecycle, liveData);
    }

    private static class PublisherSingleLiveData<T> extends SingleLiveData<T> {

        private final Publisher<T> mPublisher;
        /**
         * Holds the subscriber of the current active period, or null when inactive or after the
         * stream ended.
         */
        final AtomicReference<LiveDataSubscriber> mSubscriber;

        PublisherSingleLiveData(Publisher<T> publisher) {
            mPublisher = publisher;
            mSubscriber = new AtomicReference<>();
        }

        @Override
        protected void onActive() {
            super.onActive();
            LiveDataSubscriber subscriber = new LiveDataSubscriber();
            // Stored before subscribing, because the publisher may call onComplete or onError
            // synchronously inside subscribe, and those compare against this reference.
            mSubscriber.set(subscriber);
            mPublisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            super.onInactive();

            // getAndSet takes the subscriber out atomically, so only one caller can cancel it, and
            // nothing happens if onComplete already cleared it.
            @Nullable
            LiveDataSubscriber subscriber = mSubscriber.getAndSet(null);

            if (subscriber != null) {
                subscriber.cancelSubscription();
            }
        }

        /**
         * The subscriber doubles as an AtomicReference to its own Subscription, which stays null
         * until onSubscribe arrives.
         */
        final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {

            public void cancelSubscription() {
                // If onSubscribe has not happened yet there is nothing to cancel, and the call
                // does nothing.
                final @Nullable Subscription subscription = get();

                if (subscription != null) {
                    subscription.cancel();
                }
            }

            @Override
            public void onComplete() {
                // compareAndSet leaves the field unchanged if a newer subscriber from a later
                // onActive has already replaced this one.
                mSubscriber.compareAndSet(this, null);
            }

            @Override
            public void onError(final Throwable ex) {
                mSubscriber.compareAndSet(this, null);
                // The exception is thrown from the main thread, so it surfaces there as uncaught
                // rather than inside the publisher's thread.
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", ex);
                    }
                });
            }

            @Override
            public void onNext(T value) {
                // postValue accepts calls from any thread and sets the value later on the main
                // thread.
                postValue(value);
            }

            @Override
            public void onSubscribe(Subscription subscription) {
                // Only the first Subscription is kept and given unbounded demand through
                // Long.MAX_VALUE; any later one is cancelled.
                if (compareAndSet(null, subscription)) {
                    subscription.request(Long.MAX_VALUE);
                } else {
                    subscription.cancel();
                }
            }
        }
    }

    /**
     * A Publisher implementation that subscribes to a LiveData.
     */
    private static final class LiveDataPublisher<T> implements Publisher<T> {

        final LifecycleOwner mLifecycle;
        final LiveData<T> mLiveData;

        LiveDataPublisher(LifecycleOwner lifecycle, LiveData<T> liveData) {
            mLifecycle = lifecycle;
            mLiveData = liveData;
        }

        @Override
        public void subscribe(Subscriber<? super T> subscriber) {
            // Each subscriber gets a separate subscription, and nothing is observed until it calls
            // request.
            subscriber.onSubscribe(new LiveDataSubscription<>(subscriber, mLifecycle, mLiveData));
        }

        static final class LiveDataSubscription<T> implements Subscription, Observer<T> {

            final Subscriber<? super T> mSubscriber;
            final LifecycleOwner mLifecycle;
            final LiveData<T> mLiveData;

            /**
             * mObserving, mRequested and mLatest are used on the main thread; mCanceled is
             * volatile because cancel and request read it from any thread.
             */
            boolean mObserving;
            long mRequested;
            /**
             * Holds the newest value seen while demand was zero; older ones are dropped.
             */
            T mLatest;

            volatile boolean mCanceled;

            LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
                mSubscriber = subscriber;
                mLifecycle = lifecycle;
                mLiveData = liveData;
            }

            @Override
            public void cancel() {
                // Repeat calls return early, and the flag is set at once so that onChanged and
                // request stop before the main-thread cleanup runs.
                if (mCanceled) {
                    return;
                }
                mCanceled = true;
                executeOnMainThread(new Runnable()    {
                    @Override
                    public void run() {
                        if (mObserving) {
                            mLiveData.removeObserver(LiveDataSubscription.this);
                            mObserving = false;
                        }
                        mLatest = null;
                    }
                });
            }

            @Override
            public void onChanged(T value) {
                if (mCanceled) {
                    return;
                }
                // With no outstanding demand, the value is held instead of delivered; for example,
                // with mRequested at 0, values A then B leave only B in mLatest.
                if (mRequested <= 0) {
                    mLatest = value;
                    return;
                }
                mLatest = null;
                mSubscriber.onNext(value);
                // Decrement unless we started with "unlimited" requests. This is a fast no-op if mRequested == Long.MAX_VALUE
                if (mRequested != Long.MAX_VALUE) {
                    mRequested--;
                }
            }

            @Override
            public void request(final long n) {
                if (mCanceled) {
                    return;
                }
                executeOnMainThread(() -> {
                    // Checked again because cancel may have run between posting and running.
                    if (mCanceled) {
                        return;
                    }
                    // A zero or negative request breaks the Reactive Streams rules, so the
                    // subscription ends itself and reports IllegalArgumentException.
                    if (n <= 0) {
                        mCanceled = true;
                        if (mObserving) {
                            mLiveData.removeObserver(LiveDataSubscription.this);
                            mObserving = false;
                        }
                        mLatest = null;
                        mSubscriber.onError(new IllegalArgumentException("Non-positive request"));
                        return;
                    }
                    // Guard against overflow
                    mRequested = mRequested + n >= mRequested ? mRequested + n : Long.MAX_VALUE;
                    // The first positive request starts observing; values LiveData then delivers
                    // count against the new demand.
                    if (!mObserving) {
                        mObserving = true;
                        mLiveData.observe(mLifecycle, LiveDataSubscription.this);
                    }
                    else if (mLatest != null) {
                        onChanged(mLatest);
                        mLatest = null;
                    }
                });
            }
        }
    }
}

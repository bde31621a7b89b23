package com.meltarix.portal.mobilemessenger.library.ui.misc;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A convenient representation of a single-fire timer task, that can be canceled.
 */
public class CancellableTimer {

    private static final String LOG_TAG = CancellableTimer.class.getSimpleName();

    /**
     * Errors are swallowed; callers wanting them reported must pass their own error callback.
     */
    private static final Action1<Throwable> ERROR_LOGGING_CALLBACK = aThrowable -> { };

    private final Subscription subscription;

    /**
     *
     * @param time time to wait before calling back
     * @param callback callback to call back after {@param time} elapsed
     * @return {@code CancellableTimer} that can be canceled
     */
    public static CancellableTimer start(final long time, final Action0 callback) {
        return new CancellableTimer(time, callback, ERROR_LOGGING_CALLBACK);
    }

    /**
     *
     * @param time time to wait before calling back
     * @param callback callback to call back after {@param time} elapsed
     * @param errorCallback {@code Action1} to call in case of any error
     * @return {@code CancellableTimer} that can be canceled
     */
    public static CancellableTimer start(final long time, final Action0 callback, final Action1<Throwable> errorCallback) {
        return new CancellableTimer(time, callback, errorCallback);
    }

    private CancellableTimer(final long time, final Action0 callback, final Action1<Throwable> errorCallback) {
        // Time is in milliseconds; the callback runs on the Android main thread.
        subscription = Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> callback.call(), errorCallback);
    }

    /**
     * Cancel timer, if has not been fired.
     */
    public void cancel() {
        // Safe to call repeatedly or after the timer has fired.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

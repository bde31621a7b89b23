package com.meltarix.portal.architecture;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that hands each new value to observers at most once, rather than replaying it to later
 * or returning observers.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Adds an observer, which will then be called once when a new value is set.
     * @param owner The LifecycleOwner which controls the observer.
     * @param observer The observer which will be called.
     */
    @Override
    public void observe(final LifecycleOwner owner, final Observer<T> observer) {

        super.observe(owner, (t -> {
            // The flag is cleared by the first observer that sees it, so with several observers
            // only one receives a given value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        }));
    }

    /**
     * Sets the new value and marks it as pending for delivery.
     * @param t The new value, typically some object.
     */
    @Override
    public void setValue(final T t) {
        // The pending flag is set before the value is stored, so the dispatch triggered inside
        // setValue already sees it.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Sets the value but is safe to call from a background thread.
     * The value is applied later on the main thread.
     */
    @Override
    public void postValue(final T value) {
        mPending.set(true);
        super.postValue(value);
    }
}

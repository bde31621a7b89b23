/*
 * Delivers each value set here to observers at most once, so the last value is not replayed to an
 * observer that subscribes again.
 */
package com.meltarix.portal.android.lib.architecture;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveData<T> extends MutableLiveData<T> {

    /**
     * Set by setValue and postValue and cleared by the first observer callback that sees it, so
     * with several observers only one receives each value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Observe the internal MutableLiveData
        super.observe(owner, value -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    public void setValue(@Nullable T value) {
        // The flag is set before super.setValue because that call dispatches to active observers
        // at once; set afterwards, they would find it false and drop the value.
        mPending.set(true);
        super.setValue(value);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        setValue(null);
    }

    public void postValue(T value) {
        mPending.set(true);
        super.postValue(value);
    }

}

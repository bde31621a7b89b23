package com.meltarix.portal.util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * The Schedulers provided by this class can be overridden in tests by using
 * {@link RxCustomSchedulersPlugin#setNewSingleThreadExecutorSchedulerOverride}.
 */
public class CustomSchedulers {

    private CustomSchedulers() {
    }

    public static Scheduler newSingleThreadExecutorScheduler() {
        // When a test override is set, it replaces the real scheduler entirely.
        if (RxCustomSchedulersPlugin.getNewSingleThreadExecutorSchedulerOverride() != null) {
            return RxCustomSchedulersPlugin.getNewSingleThreadExecutorSchedulerOverride();
        }

        // Each call makes a new single thread, so work on one returned scheduler runs in order.
        java.util.concurrent.Executor executor = Executors.newSingleThreadExecutor();

        return Schedulers.from(executor);
    }
}

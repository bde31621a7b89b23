/*
 * Holds one process-wide Scheduler override. Whenever it is non-null,
 * CustomSchedulers.newSingleThreadExecutorScheduler returns it instead of a scheduler on a new
 * single-thread executor.
 */
package com.meltarix.portal.util;

import io.reactivex.Scheduler;

public class RxCustomSchedulersPlugin {

    private static Scheduler newSingleThreadExecutorSchedulerOverride;

    private RxCustomSchedulersPlugin() {
    }

    public static void reset() {
        // Null makes callers fall back to a fresh executor scheduler.
        newSingleThreadExecutorSchedulerOverride = null;
    }

    public static void setNewSingleThreadExecutorSchedulerOverride(Scheduler executor) {
        newSingleThreadExecutorSchedulerOverride = executor;
    }

    public static Scheduler getNewSingleThreadExecutorSchedulerOverride(){
        return newSingleThreadExecutorSchedulerOverride;
    }
}

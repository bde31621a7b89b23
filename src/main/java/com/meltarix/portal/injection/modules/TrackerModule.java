/*
 * Hands out the Tracker and ReachTracker from TrackingModule's tracking component, looking the
 * component up on each call, and also supplies a single-thread executor.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.TrackingModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerModule {

    public Tracker provideTracker() {
        return TrackingModule.getTrackingComponent().getTracker();
    }

    public ReachTracker provideReachTracker() {
        return TrackingModule.getTrackingComponent().getReachTracker();
    }

    /**
     * Returns a new executor on every call, each with one worker thread that runs submitted tasks
     * in submission order.
     */
    public ExecutorService provideSingleThreadedExecutorService() {
        return Executors.newSingleThreadExecutor();
    }

    public static final String SINGLE_THREAD_EXECUTOR_SERVICE = "single-threaded-executor-service";
}

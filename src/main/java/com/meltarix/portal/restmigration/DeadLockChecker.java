/*
 * Watchdog that calls a listener's stop() when a wait runs past its deadline without being
 * stopped. startCounting spawns a thread that holds this object's monitor and waits until
 * startTime plus delay has passed. notifyChanges moves the deadline back by resetting startTime.
 * stopCounting sets stopFlag and wakes the thread, so it exits without calling the listener. The
 * listener is held through a weak reference, so a listener that has been garbage-collected is
 * simply not called.
 */
package com.meltarix.portal.restmigration;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class DeadLockChecker {

    private static final long DELAY = 45 * 1000;
    private volatile long startTime;
    private final WeakReference<DeadLockListener> deadLockListenerWeakRef;
    private volatile boolean stopFlag;

    public DeadLockChecker(DeadLockListener deadLockListener) {
        this.deadLockListenerWeakRef = new WeakReference<>(deadLockListener);
    }

    public Thread startCounting() {
        return startCounting(DELAY);
    }

    public Thread startCounting(final long delay) {
        // Reset before the thread starts, so a stopCounting call that lands before the thread
        // runs is kept.
        stopFlag = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DeadLockChecker.this) {
                    startTime = System.currentTimeMillis();
                    do {
                        if (stopFlag) {
                            break;
                        }
                        try {
                            long remaining = remainingTime(delay, startTime);
                            if (remaining > 0) {
                                // The extra 10 ms makes the wake-up land just past the deadline,
                                // so the next pass sees remaining at or below zero and breaks.
                                // notifyChanges does not notify, so a reset startTime is only
                                // picked up when the current wait ends and the loop recomputes.
                                DeadLockChecker.this.wait(remaining + 10);
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            Timber.e(e, "Some exception was thrown make sure the Service terminates.");
                            break;
                        }
                    } while (true);
                    if (!stopFlag) {
                        finishService();
                    }
                }
            }
        });
        thread.start();

        return thread;
    }

    private void finishService() {
        DeadLockListener deadLockListener = deadLockListenerWeakRef.get();
        if (deadLockListener != null) {
            Timber.d("deadlockchecker says finish");
            deadLockListener.stop();
        }
    }


    /**
     * Example: startTime 1000, delay 45000 and now 30000 leave 16000 ms; a negative result means
     * the deadline has passed.
     */
    private long remainingTime(long delay, long startTime) {
        return (startTime + delay) - System.currentTimeMillis();
    }

    public void notifyChanges() {
        startTime = System.currentTimeMillis();
    }

    public void stopCounting() {
        synchronized (this) {
            stopFlag = true;
            notifyAll();
        }
    }

    public interface DeadLockListener {
        void stop();
    }
}

package com.meltarix.portal.android.onlinestorage.transfer.service;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Simple exponential backoff implementation.
 *
 * This class is thread safe.
 */
final class SimpleExponentialBackoff {

    private static final int MAX_WAITING_MILLIS = 3000;

    private final boolean isWaitingMode;

    private final AtomicInteger numberOfAttempts = new AtomicInteger();

    /**
     * This class is thread safe.
     *
     * Implements an exponential backoff strategy.
     *
     * In case {@link #exponentialBackoffWait()} got called 0 times => wait 150ms
     * In case of 2 times => wait 600ms
     * The wait time doubles with each attempt and is capped at {@link #MAX_WAITING_MILLIS}
     *
     * @param isWaitingMode If true, wait method will block the calling thread by sleep up to
     * {@link #MAX_WAITING_MILLIS}. If false, wait method won't block.
     */
    public SimpleExponentialBackoff(boolean isWaitingMode) {
        this.isWaitingMode = isWaitingMode;
    }

    /**
     * @param numOfAttempts given number of attempts without incrementing the local counter
     * @return The computed wait time in millis, whether or not it was in waiting mode.
     */
    private long exponentialBackoffWait(int numOfAttempts) {
        long waitTimeMillis = 0L;

        try {
            // The exponent is capped at 5, so waits run 150, 300, 600, 1200, 2400 and then stay at
            // 3000 ms; 2^5 * 150 = 4800 is cut down by the cap.
            waitTimeMillis = (long) Math.min(Math.pow(2, Math.min(numOfAttempts, 5)) * 150, MAX_WAITING_MILLIS);

            if (isWaitingMode) {
                Timber.d("Exponential Backoff triggered. Waiting millis: %s", waitTimeMillis);
                Thread.sleep(waitTimeMillis);
            }

            return waitTimeMillis;

        } catch (InterruptedException e) {
            Timber.w(e, "Interrupted waiting. No problem");
            // Restores the interrupt flag so callers further up still see the interruption; the
            // computed time is still returned.
            Thread.currentThread().interrupt();
        }

        return waitTimeMillis;
    }

    /**
     * Waits exponentially longer each run (up to {@link #MAX_WAITING_MILLIS}) by calling
     * {@link Thread#sleep(long)} in the local thread.
     *
     * @return The computed wait time in millis, whether or not it was in waiting mode.
     */
    public long exponentialBackoffWait() {
        // getAndIncrement makes the first call use attempt 0, so concurrent callers each get a
        // distinct attempt count.
        return exponentialBackoffWait(numberOfAttempts.getAndIncrement());
    }

    /**
     * Reset the retry count. Normally should be called at start of a new running action.
     */
    public void resetNumberOfAttempts() {
        numberOfAttempts.set(0);
    }
}

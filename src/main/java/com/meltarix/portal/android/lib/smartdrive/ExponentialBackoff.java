package com.meltarix.portal.android.lib.smartdrive;

import java.util.concurrent.TimeUnit;

/**
 * This class calculates the exponential backoff values used in the SmartDrive API. It takes care
 * whether or not to apply the exponential backoff delay. This is server driven.
 */
public class ExponentialBackoff {

    /**
     * Both limits are stored in milliseconds.
     */
    private final long maxHardDelayTime;
    private final long maxSoftDelayTime;
    private int softBackoffIncrements;
    private boolean shouldReduceRequestsRate;

    /**
     * Creates a new instance of a {@link ExponentialBackoff}, using the given parameters to define
     * the functionality respecting the delays.
     *
     * @param softDelaySeconds the maximum soft delay time in seconds
     * @param hardDelaySeconds the hard delay time in seconds
     */
    public ExponentialBackoff(int softDelaySeconds, int hardDelaySeconds) {
        this.maxHardDelayTime = TimeUnit.SECONDS.toMillis(hardDelaySeconds);
        this.maxSoftDelayTime = TimeUnit.SECONDS.toMillis(softDelaySeconds);
    }

    /**
     * This methods applies the exponential backoff algorithm for the softdelay response from the
     * server.
     * <p>
     * While the server asks to reduce requests, the increment count grows until the maximum soft
     * delay is reached; otherwise it shrinks again. The delay is 100ms * 2^(increments / 2),
     * capped at the maximum soft delay, or 0 when there are no increments.
     *
     * @return the calculated delay in milliseconds
     */
    public synchronized long recalculateSoftBackoff() {
        // The increment count stops growing once the computed delay reaches the cap, so it stays
        // bounded instead of counting up without limit.
        if (shouldReduceRequestsRate) {
            long value = calculateBackoffValue(softBackoffIncrements, maxSoftDelayTime);
            if (value < maxSoftDelayTime) {
                softBackoffIncrements = softBackoffIncrements + 1;
            }
        } else {
            // When the server stops asking for fewer requests, the delay steps back down one
            // increment per call, never below zero.
            softBackoffIncrements = Math.max(0, softBackoffIncrements - 1);
        }

        return calculateBackoffValue(softBackoffIncrements, maxSoftDelayTime);
    }

    /**
     * @return the hard delay in milliseconds.
     */
    public long getHardBackoff() {
        return maxHardDelayTime;
    }

    synchronized void setBackoffEnabled(boolean shouldReduceRequestsRate) {
        this.shouldReduceRequestsRate = shouldReduceRequestsRate;
    }

    /**
     * Example: with 3 increments, 100 * 2^(3/2) ≈ 282 ms; with 10 increments, 100 * 32 = 3200 ms,
     * unless maxTime is lower.
     */
    private long calculateBackoffValue(int increments, long maxTime) {
        long value;
        if (increments == 0) {
            value = 0;
        } else {
            double backoffIncrement = Math.pow(2.0, (double) increments / 2);
            value = (long) Math.min(100 * backoffIncrement, (double) maxTime);
        }
        return value;
    }

}

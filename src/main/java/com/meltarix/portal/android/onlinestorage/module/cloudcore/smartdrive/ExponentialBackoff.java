/*
 * Computes a soft delay that grows step by step while rate reduction is enabled and shrinks by one
 * step per call otherwise, plus a fixed hard delay. Both limits are converted from seconds to
 * milliseconds once, in the constructor.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive;

import java.util.concurrent.TimeUnit;

public class ExponentialBackoff {
    private final long maxSoftDelayTime;
    private final long maxHardDelayTime;
    private int softBackoffIncrements;
    private boolean shouldReduceRequestsRate;

    public ExponentialBackoff(int maxSoftDelayInSeconds, int maxHardDelayInSeconds) {
        maxHardDelayTime = TimeUnit.SECONDS.toMillis(maxHardDelayInSeconds);
        maxSoftDelayTime = TimeUnit.SECONDS.toMillis(maxSoftDelayInSeconds);
    }

    public synchronized long recalculateSoftBackoff() {
        if (shouldReduceRequestsRate) {
            // The counter only grows while the current delay is still under the cap, so it stops
            // climbing once the cap is reached and can unwind quickly when reduction is switched
            // off.
            if (calculateBackoffValue(softBackoffIncrements, maxSoftDelayTime) < maxSoftDelayTime) {
                softBackoffIncrements++;
            }
        } else {
            softBackoffIncrements = Math.max(0, softBackoffIncrements - 1);
        }
        return calculateBackoffValue(softBackoffIncrements, maxSoftDelayTime);
    }

    public long getHardBackoff() {
        return maxHardDelayTime;
    }

    synchronized void setBackoffEnabled(boolean enabled) {
        this.shouldReduceRequestsRate = enabled;
    }

    private long calculateBackoffValue(int increments, long maxTime) {
        if (increments == 0) {
            return 0;
        }
        // The delay is 100 ms times 2 to the power increments/2, capped at maxTime; increments 4
        // gives 2^2*100 = 400 ms, and increments 3 gives about 282.8, cast down to 282 ms.
        return (long) Math.min(Math.pow(2, increments / 2.0) * 100.0, maxTime);
    }
}

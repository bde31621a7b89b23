/*
 * Supplies successive retry delays from BackOffHelper, raising the exponent by one per call up to
 * a cap until reset.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import com.meltarix.portal.mobilemessenger.util.BackOffHelper;

public class BackoffToOneMinute {

    private int retryCount = 0;

    static final int MAX_EXPONENTIAL_BACKOFF_EXPONENT = 6;
    static final int BASE_EXPONENTIAL_BACKOFF_SECONDS = 2;
    static final int RANDOM_EXPONENTIAL_BACKOFF_PART = 1;

    public void reset() {
        retryCount = 0;
    }

    public long nextDelay() {
        long delay = BackOffHelper
                .getExponentialBackOffValueInMillis(BackoffToOneMinute.BASE_EXPONENTIAL_BACKOFF_SECONDS,
                        retryCount,
                        BackoffToOneMinute.RANDOM_EXPONENTIAL_BACKOFF_PART);
        // The count stops at 6, so from the seventh call on every delay uses exponent 6.
        if (retryCount < MAX_EXPONENTIAL_BACKOFF_EXPONENT) {
            retryCount++;
        }
        return delay;
    }

}

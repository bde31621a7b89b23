package com.meltarix.portal.androidbraintracker;

import androidx.annotation.NonNull;

/**
 * Retrieves the Base URL for the given timestamp.
 */
public interface BaseURLCreator {
    /**
     * Creates / retrieves the used BaseURL for all events occurred at timestamp.
     *
     * The generated value is not validated in any way, so calling code should validate it before
     * being saved.
     *
     * @param timestamp The timestamp of the event(s) for which we need the BaseURL.
     * @return The BaseURL, ideally starting with http:// or https://.
     * @throws BaseURLNotReadyException If the Base URL is not ready at time of invocation.
     */
    @NonNull
    String createBaseURL(long timestamp) throws BaseURLNotReadyException;

    /**
     * If the Base URL is not ready at time of invocation.
     */
    class BaseURLNotReadyException extends RuntimeException {
    }
}

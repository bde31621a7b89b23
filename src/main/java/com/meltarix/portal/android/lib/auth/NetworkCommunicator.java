package com.meltarix.portal.android.lib.auth;

import com.meltarix.portal.android.lib.RequestException;

import java.io.IOException;

import retrofit2.Response;

/**
 * Abstraction over backend calls so callers do not depend on a concrete HTTP client.
 */
public interface NetworkCommunicator {
    /**
     * Access to backend services.
     *
     * @param callable a call converted to a callable
     * @param <T>      body type
     * @return full http response with body type
     * @throws IOException      might be thrown if connection problems occurred
     */
    <T> Response<T> executeRequest(final NetworkCallable<T> callable) throws RequestException, IOException;

    /**
     * Base URL against which requests are resolved.
     */
    String getBaseUrl();
}

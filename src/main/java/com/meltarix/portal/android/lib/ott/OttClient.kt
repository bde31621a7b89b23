package com.meltarix.portal.android.lib.ott

import com.meltarix.portal.android.lib.rest.RequestsInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * OTT client, provides methods for request execution.
 *
 * @property okHttpClient the HTTP client instance to be used when requesting OTT
 * @property ioDispatcher [CoroutineDispatcher] to be used for request execution
 */
public class OttClient private constructor(
    private val okHttpClient: OkHttpClient,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Executes provided request and returns response.
     *
     * Must be used in background thread.
     *
     * @param request request data instance [OttRequest]
     *
     * @return [Response] instance
     *
     * @throws OttIoError in case of IO error
     *
     * @see Response
     */
    @Deprecated(
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith(expression = "requestOneTimeTokenAsync()"),
        message = "Won't work in case of double redirect"
    )
    /**
     * Deprecated at ERROR level, so Kotlin callers cannot compile against it; it blocks the
     * calling thread.
     */
    public fun requestOneTimeTokenBlocking(request: OttRequest): Response = runBlocking {
        requestOneTimeTokenAsync(request)
    }

    /**
     * Executes provided request and returns response.
     *
     * @param request request data instance [OttRequest]
     *
     * @return [Response] instance
     *
     * @throws OttIoError in case of IO error
     *
     * @see Response
     */
    public suspend fun requestOneTimeTokenAsync(request: OttRequest): Response {
        // Runs execute() on ioDispatcher so a suspending caller never blocks its own thread on
        // network I/O.
        return withContext(ioDispatcher) {
            try {
                okHttpClient.newCall(request.value).execute()
            } catch (inputOutputException: IOException) {
                Timber.e(inputOutputException, "Error while requesting OTT")
                // Only IOException is wrapped; other exceptions from execute() propagate
                // unchanged.
                throw OttIoError(inputOutputException)
            }
        }
    }

    public companion object {
        /**
         * Creates client instance.
         *
         * @param client cannot be null [OkHttpClient] and must contain [RequestsInterceptor]
         * @return ott client instance
         * @throws IllegalArgumentException in case of invalid args
         */
        public fun of(client: OkHttpClient): OttClient {
            // Equivalent to relying on the default dispatcher in the overload below.
            return of(client, Dispatchers.IO)
        }

        /**
         * Creates client instance.
         *
         * @param okHttpClient cannot be null [OkHttpClient] and must contain [RequestsInterceptor]
         * @param ioDispatcher [CoroutineContext] dispatcher to be used in [requestOneTimeTokenAsync] call, default value is [Dispatchers.IO]
         *
         * @return ott client instance
         * @throws IllegalArgumentException in case of invalid args
         */
        public fun of(okHttpClient: OkHttpClient, ioDispatcher: CoroutineDispatcher = Dispatchers.IO): OttClient {
            // Only application interceptors are checked; a RequestsInterceptor added as a network
            // interceptor fails this check.
            val clientInterceptors = okHttpClient.interceptors
            val doHaveRequestInterceptor = clientInterceptors.filterIsInstance(RequestsInterceptor::class.java)

            if (doHaveRequestInterceptor.isNotEmpty()) {
                // Redirects must be off so the "Location" header of the first redirect reaches
                // OneTimeTokenProvider instead of being followed.
                return if (!okHttpClient.followRedirects) {
                    OttClient(okHttpClient, ioDispatcher)
                } else {
                    Timber.e("OkHttpClient followRedirects param not set to false.")
                    // A client with redirects on is rejected rather than silently reconfigured,
                    // unlike the overload that takes an interceptor.
                    throw IllegalArgumentException("Please provide client with followRedirects param set to false")
                }
            } else {
                Timber.e("OkHttpClient not contains RequestInterceptor.")
                // Checked before the redirect setting, so a client missing both gets this error.
                throw IllegalArgumentException("Please provide client that contains RequestInterceptor")
            }
        }

        /**
         * Creates client instance.
         *
         * @param okHttpClient cannot be null [OkHttpClient]
         * @param requestInterceptor requestInterceptor leverages extensibility of headers
         * @return ott client instance
         */
        public fun of(okHttpClient: OkHttpClient, requestInterceptor: RequestsInterceptor): OttClient =
            of(okHttpClient, requestInterceptor, Dispatchers.IO)

        /**
         * Creates client instance.
         *
         * @param okHttpClient cannot be null [OkHttpClient]
         * @param requestInterceptor requestInterceptor leverages extensibility of headers
         * @param ioDispatcher [CoroutineContext] dispatcher to be used in [requestOneTimeTokenAsync] call, default value is [Dispatchers.IO]
         * @return ott client instance
         */
        public fun of(
            okHttpClient: OkHttpClient,
            requestInterceptor: RequestsInterceptor,
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        ): OttClient =
            OttClient(
                okHttpClient.newBuilder()
                    .addInterceptor(requestInterceptor)
                    .followRedirects(false)
                    .build(),
                ioDispatcher
            )
    }
}

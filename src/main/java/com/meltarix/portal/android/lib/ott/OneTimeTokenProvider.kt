package com.meltarix.portal.android.lib.ott

import android.net.Uri
import android.text.TextUtils
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Main entry point for OTT creation.
 *
 * Generates the one-time-token for the given user credential and returns this token in the [blocking][createOneTimeToken]
 * request.
 *
 * @property client ott client instance [OttClient] instance.
 */
public class OneTimeTokenProvider(private val client: OttClient) {

    /**
     * Obtains one time token url.
     *
     * @param request request data
     * @return one time token encoded in url
     * @throws OttRequestFail in case of token request failed
     * @throws OttIoError in case of IO error
     * @throws OttRequestError in case of api error
     * @throws OttInvalidSuccessUrl in case if successful url does not match the pattern
     * @throws OttNoHeader in case of no "Location" header provided
     */
    @Deprecated(
        replaceWith = ReplaceWith(expression = "provideOttUrlAsync()"),
        message = "Won't work in case of double redirect"
    )
    /**
     * runBlocking blocks the calling thread until the request finishes, so this must not run on
     * the main thread.
     */
    public fun provideOttUrlBlocking(request: OttRequest): String = runBlocking {
        provideOttUrlAsync(request)
    }

    /**
     * Obtains one time token url.
     *
     * @param request request data
     * @return one time token encoded in url
     * @throws OttRequestFail in case of token request failed
     * @throws OttIoError in case of IO error
     * @throws OttRequestError in case of api error
     * @throws OttInvalidSuccessUrl in case if successful url does not match the pattern
     * @throws OttNoHeader in case of no "Location" header provided
     */
    public suspend fun provideOttUrlAsync(request: OttRequest): String {
        // use closes the response on every path, including the throws below, so the returned
        // string must not depend on the body.
        client.requestOneTimeTokenAsync(request).use { response ->
            val location = response.header(LOCATION_HEADER_NAME, "") ?: ""

            // Order matters: a missing header is reported before the failure, error and success
            // patterns are checked; a URL matching both failed and success is reported as failed.
            when {
                TextUtils.isEmpty(location) -> {
                    Timber.e("OTT request failed: header not provided")
                    throw OttNoHeader("Header not provided")
                }
                request.isFailed(location) -> {
                    Timber.e("OTT request failed: failed")
                    throw OttRequestFail()
                }
                request.isBroken(location) -> {
                    Timber.e("OTT request failed: error")
                    throw OttRequestError()
                }
                // Only a location that passed the two failure checks and matches the success
                // pattern is returned.
                !request.isSuccess(location) -> {
                    throw OttInvalidSuccessUrl("Url doesn't matches to expected url")
                }
            }
            return location
        }
    }

    /**
     * Creates one-time token blockingly.
     *
     * @param request request data
     * @return one-time token
     * @throws OttRequestFail in case of token request failed
     * @throws OttIoError in case of IO error
     * @throws OttRequestError in case of api error
     * @throws OttInvalidSuccessUrl in case if successful url does not match the pattern or doesn't contain token
     */
    public fun createOneTimeToken(request: OttRequest): String {
        // Goes through the blocking path, so it inherits its thread restriction and its redirect
        // limitation.
        val url = Uri.parse(provideOttUrlBlocking(request))
        // parse token from url
        val token = url.getQueryParameter(OTT_PARAMETER_NAME)
        // A success URL without a non-empty "ott" query parameter counts as invalid, e.g.
        // "...?ott=" throws.
        if (token.isNullOrEmpty()) {
            Timber.e("OTT request failed: token not provided")
            throw OttInvalidSuccessUrl("Url doesn't contain token")
        }
        return token
    }

    public companion object {
        private const val LOCATION_HEADER_NAME = "Location"
        private const val OTT_PARAMETER_NAME = "ott"
    }
}

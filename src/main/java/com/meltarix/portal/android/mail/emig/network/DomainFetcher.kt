/*
 * Queries a remote domain-trust service over OkHttp, either for a list of top trusted domains or
 * for a true/false verdict on one email address. Each public method gets its base URL from
 * TrustedDomainUriProvider, appends one path segment, runs the call synchronously with execute()
 * and blocks the calling thread. Failures are turned into an empty map or false instead of thrown.
 * These failures are an unparseable URL, an IOException while calling or reading, and an
 * unsuccessful status.
 */
package com.meltarix.portal.android.mail.emig.network

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class DomainFetcher(
    private val trustedDomainUriProvider: TrustedDomainUriProvider,
    private val okHttpClient: OkHttpClient
) {

    /**
     * count becomes the last path segment. Because the default base ends in a slash, OkHttp
     * replaces the empty trailing segment, so the default count gives .../Domains/Top/Trusted/500.
     * If toHttpUrlOrNull cannot parse the base, the chain yields null and falls through to
     * emptyMap().
     */
    fun fetchTopTrustedDomains(count: Int = 500): Map<String, Boolean> {
        val topTrustedUrl = trustedDomainUriProvider.provideTopTrustedTrustedDomainsUri()
        Timber.v("fetchTopTrustedDomains from %s", topTrustedUrl)
        val parsedUrl = topTrustedUrl.toHttpUrlOrNull()
        val result = parsedUrl?.newBuilder()?.run {
            val urlWithSegments = this
                .addPathSegment(count.toString())
                .build()
            executeFetchTopDomainsRequest(Request.Builder().url(urlWithSegments).build())
        } ?: emptyMap()
        Timber.v("Result %s", result)
        return result
    }

    /**
     * Returns an empty map on a network error or a non-2xx status. `use` closes the response
     * whether or not parsing succeeds.
     */
    private fun executeFetchTopDomainsRequest(request: Request): Map<String, Boolean> {
        val trustedDomains = HashMap<String, Boolean>()

        val httpResponse: Response
        try {
            httpResponse = okHttpClient.newCall(request).execute()
        } catch (exception: IOException) {
            Timber.w(exception, "Error while doing the request")
            return trustedDomains
        }
        try {
            // A second try is needed because parseResponse reads the body stream, which can throw
            // after the call itself succeeded. Entries parsed before such a failure are dropped,
            // since putAll runs only once parseResponse returns.
            httpResponse.use { response ->
                if (response.isSuccessful) {
                    trustedDomains.putAll(parseResponse(response))
                }
            }
        } catch (exception: IOException) {
            Timber.w(exception, "Error while doing the request")
        }
        return trustedDomains
    }

    /**
     * The whole email string is added as a single path segment. OkHttp encodes it, so a '/' inside
     * it cannot create extra path levels.
     */
    fun checkDomain(email: String): Boolean {
        val checkTrustedUrl = trustedDomainUriProvider.provideCheckForTrustedDomainsUri()
        Timber.v("checkDomain %s", email)
        val parsedUrl = checkTrustedUrl.toHttpUrlOrNull()
        val result = parsedUrl?.newBuilder()?.run {
            val urlWithSegments = this
                .addPathSegment(email)
                .build()
            executeCheckDomainRequest(Request.Builder().url(urlWithSegments).build())
        } ?: false
        Timber.v("Result %s", result)
        return result
    }

    private fun executeCheckDomainRequest(request: Request): Boolean {
        val httpResponse: Response
        try {
            httpResponse = okHttpClient.newCall(request).execute()
        } catch (exception: IOException) {
            Timber.w(exception, "Error while doing the request")
            return false
        }
        val isTrusted: Boolean
        try {
            // `use` closes the response on every path, including when body.string() throws.
            isTrusted = httpResponse.use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    // After trimming, the body must equal "true" in any letter case. Any other
                    // text, such as "yes" or "1", counts as untrusted.
                    body.string().trim().toBoolean()
                } else {
                    false
                }
            }
        } catch (exception: IOException) {
            Timber.w(exception, "Error while doing the request")
            return false
        }

        return isTrusted
    }

    /**
     * Parse the response. The response body contains the Domains in this Format:
     * domain:true|false
     * @return a {@link Map<String,Boolean>}
     * Key is domain name
     * Value is if the domain is trusted
     */
    private fun parseResponse(httpResponse: Response): Map<String, Boolean> {
        val trustedDomains = HashMap<String, Boolean>()
        val body = httpResponse.body
        // This checks for exactly 200, stricter than the caller's isSuccessful test. Any other 2xx
        // code, such as 204, yields an empty map.
        if (httpResponse.code == HttpURLConnection.HTTP_OK && body != null) {
            body.byteStream().bufferedReader().forEachLine {
                // The line is split on every colon. A line such as example.org:true gives two
                // fields. A blank line, or one with extra colons such as a host with a port, gives
                // a different count and is skipped.
                val fields = it.split(":")
                if (fields.size == 2) {
                    // Duplicate domains keep the value from the last line. Any value other than
                    // "true" (in any case) is stored as false.
                    trustedDomains[fields[0].trim()] = fields[1].trim().toBoolean()
                }
            }
        }

        return trustedDomains
    }
}

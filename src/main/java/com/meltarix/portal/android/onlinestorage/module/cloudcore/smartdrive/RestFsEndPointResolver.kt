/*
 * Chooses the RestFs base URL for a login session. If a URL was discovered earlier, that URL is
 * used. Otherwise, when the pac data has no service target, the pac service URI is used. When a
 * target is present, an authenticated GET to it returns JSON whose serviceTarget.uri, with "/"
 * appended, becomes the URL and is cached. Every returned URL passes checkURL, and each failure
 * surfaces as a RequestException wrapping ServiceUnavailableException.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.lib.requestflow.OkHttpRequestFlow
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import java.io.IOException
import java.io.StringReader
import java.net.URL
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Resolves RestFs endpoints.
 */
class RestFsEndPointResolver(private val okHttpClient: OkHttpClient) {

    /**
     * Guards discovery so concurrent callers make at most one successful lookup request.
     */
    private val lock = Any()
    /**
     * Set only to a non-blank discovered URL and never cleared here, so once set it wins over any
     * pac values on later calls.
     */
    private var restFsUrl: String? = null

    /**
     * Returns an endpoint to the RestFs API.
     *
     * If the pac file defines no RestFS service target, the RestFS service uri from the pac file will be used.
     * @param accessProvider login session
     * @param xUiApiKey x-ui-api-key
     * @return endpoint
     */
    @Throws(RequestException::class, IOException::class)
    fun getApiEntryPoint(accessProvider: SmartDriveLoginSession, xUiApiKey: String): String {
        val pacExposer = accessProvider.pacExposer
        // Checked before the cache, so a session without pac data fails even when a URL was
        // already discovered.
        if (pacExposer == null) {
            Timber.e("RestFS pacExposer is null.")
            throw RequestException(ServiceUnavailableException())
        }

        val restFsUrl = this.restFsUrl
        if (restFsUrl != null) {
            checkURL(restFsUrl)
            return restFsUrl // discovered url
        }

        val restFsServiceTarget = pacExposer.restFsServiceTarget
        // A blank target selects the pac service URI, which is returned without any network call
        // or caching.
        if (restFsServiceTarget.isNullOrBlank()) {
            val restFSServiceUri = pacExposer.restFSServiceUri
            if (restFSServiceUri.isNullOrBlank()) {
                // no discovered url, no service target and no rest fs service uri.
                Timber.e("RestFS URL undefined.")
                throw RequestException(ServiceUnavailableException())
            } else {
                val targetUrl = pacExposer.restFSServiceUri.orEmpty()
                checkURL(targetUrl)
                return targetUrl
            }
        } else {
            // A blank discovery result leaves the cache null; orEmpty turns that into "", which
            // URL() rejects, so the caller gets ServiceUnavailableException.
            val targetUrl = getTargetUrl(accessProvider, xUiApiKey).orEmpty()
            checkURL(targetUrl)
            return targetUrl
        }
    }

    @Throws(RequestException::class, IOException::class)
    private fun getTargetUrl(accessProvider: SmartDriveLoginSession, xUiApiKey: String): String? {
        synchronized(lock) {
            // Re-checked under the lock, so a thread that waited behind a successful lookup reuses
            // its URL instead of sending another request.
            if (restFsUrl == null) {
                val url = resolveTargetUrl(accessProvider, xUiApiKey)

                // Blank results from a failed response or a failed parse are not cached, so the
                // next call retries.
                if (url.isNotBlank()) {
                    restFsUrl = url
                }
            }
            return restFsUrl
        }
    }

    @Throws(RequestException::class)
    private fun checkURL(url: String) {
        try {
            // URL() fails on a missing or unknown protocol, and toURI() fails on characters that
            // are not valid in a URI, such as spaces.
            URL(url).toURI()
        } catch (e: Exception) {
            Timber.e("RestFS error: ${e.message}")
            throw RequestException(ServiceUnavailableException(e.message))
        }
    }

    @Throws(RequestException::class, IOException::class)
    private fun resolveTargetUrl(accessProvider: SmartDriveLoginSession, xUiApiKey: String): String {
        var response: Response? = null
        try {
            // The Authorization header comes from constructHeaders, which fetches its own token
            // for restFsScope rather than using the accessToken argument.
            response = object : OkHttpRequestFlow(accessProvider, accessProvider.accessTokenProvider) {
                @Throws(RequestException::class, IOException::class)
                override fun request(accessToken: String): Response {
                    val request = Request.Builder()
                        .url(accessProvider.pacExposer!!.restFsServiceTarget!!)
                        .headers(constructHeaders(accessProvider, xUiApiKey))
                        .build()

                    return okHttpClient.newCall(request).execute()
                }

                override val oAuthScope: String
                    @Throws(RequestException::class)
                    get() = accessProvider.restFsScope
            }.execute()
            // Any non-2xx status yields "", which the caller treats as undiscovered.
            return if (response.isSuccessful) {
                extractResultUrl(response)
            } else {
                ""
            }
        } finally {
            // Response is still null if execute threw, and the body is closed either way.
            Io.closeQuietly(response)
        }
    }

    @Throws(RequestException::class)
    private fun constructHeaders(accessProvider: SmartDriveLoginSession, xUiApiKey: String): Headers {
        return Headers.Builder()
            .apply {
                // Token failures are logged and swallowed, so the request is still sent without an
                // Authorization header.
                try {
                    add(
                        "Authorization",
                        accessProvider.accessTokenProvider.provideAccessToken(accessProvider.restFsScope).orEmpty()
                    )
                } catch (e: AuthenticatorException) {
                    Timber.e(e, "Auth problem when trying to build header for the RestFS target url resolution")
                } catch (e: OperationCanceledException) {
                    Timber.e(e, "Operation canceled when trying to build header for the RestFS target url resolution")
                } catch (e: IOException) {
                    Timber.e(e, "IO exception when trying to build header for the RestFS target url resolution")
                } catch (e: ServiceNotInitializedException) {
                    Timber.e(
                        e,
                        "RestFS scope not available when trying to build header for the RestFS target url resolution"
                    )
                }
                add("X-UI-API-KEY", xUiApiKey)
                add("Accept", "application/json")
            }
            .build()
    }

    @Throws(IOException::class)
    private fun extractResultUrl(response: Response): String {
        var result = ""
        // use closes the body after reading, and a missing body leaves the result as "".
        response.body?.use {
            val contentReader = StringReader(it.string())
            try {
                val body: ServiceTargetResponse = SafeObjectMapper().readValue(
                    contentReader,
                    ServiceTargetResponse::class.java
                )
                // A uri of x yields x/ so callers can append paths directly.
                result = body.serviceTarget.uri + "/"
            } catch (e: IOException) {
                Timber.e(e, JSON_REST_FS_ERROR)
            }
        }
        return result
    }

    companion object {
        private const val JSON_REST_FS_ERROR = "Can't extract RestFS target url"
    }

    /**
     * Maps a body shaped as {"serviceTarget":{"uri":...}}, and only uri is read.
     */
    class ServiceTargetResponse(@JsonProperty("serviceTarget") val serviceTarget: ServiceTarget) {
        class ServiceTarget(@JsonProperty("uri") val uri: String)
    }
}

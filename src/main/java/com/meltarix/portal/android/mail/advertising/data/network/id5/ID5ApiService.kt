/*
 * Sends an ID5 identity request built from caller-supplied parameters and reduces the result to a
 * response body or null. fetchId5 maps ID5RequestParams to an ID5Request with a fresh UTC
 * timestamp, then awaits the suspend POST. On a non-2xx status or a thrown exception, it reports a
 * property map to AdDependencyProvider and returns null. Coroutine cancellation is rethrown rather
 * than reported.
 */
package com.meltarix.portal.android.mail.advertising.data.network.id5

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Request
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5RequestParams
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Response
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import timber.log.Timber

/**
 * POSTs an [ID5Request] via [ID5RetrofitInterface.fetchId5] and returns the
 * [ID5Response] body on success.
 *
 * Failure handling:
 *  • Exception (other than cancellation) → caught, logged via Timber.e, reported via
 *    [AdDependencyProvider.trackID5RequestFailure] with the `exception_type` and
 *    `exception_message` properties, returns null.
 *  • HTTP non-2xx → reported the same way with `http_status_code` / `http_message`
 *    properties, returns null.
 */
internal class ID5ApiService(
    private val id5RetrofitInterface: ID5RetrofitInterface,
    private val adDependencyProvider: AdDependencyProvider,
) {

    /**
     * The xxx offset letters never print Z, so a zero offset prints as +00:00.
     */
    private val timestampFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")

    suspend fun fetchId5(params: ID5RequestParams): ID5Response? {
        try {
            val request = buildRequest(params)

            Timber.d("ID5 API request to %s with ts=%s", ID5_FETCH_URL, request.ts)

            val response = id5RetrofitInterface.fetchId5(request)

            if (response.isSuccessful) {
                // A 2xx reply with an empty body also yields null here, but no failure is tracked
                // for it.
                val body = response.body()
                return body
            } else {
                Timber.w("ID5 API returned HTTP %d", response.code())
                adDependencyProvider.trackID5RequestFailure(
                    mapOf(
                        APPMON_PROPERTY_HTTP_STATUS_CODE to response.code().toString(),
                        APPMON_PROPERTY_HTTP_MESSAGE to response.message(),
                    ),
                )
                return null
            }
        } catch (e: CancellationException) {
            // This catch must stay above the generic Exception catch. CancellationException is an
            // Exception subclass, so otherwise a cancelled coroutine would be logged, tracked as a
            // failure and swallowed.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "ID5 API request failed")
            // A null exception message becomes an empty string, so the map never holds null
            // values.
            adDependencyProvider.trackID5RequestFailure(
                mapOf(
                    APPMON_PROPERTY_EXCEPTION_TYPE to e.javaClass.simpleName,
                    APPMON_PROPERTY_EXCEPTION_MESSAGE to (e.message ?: ""),
                ),
            )
            return null
        }
    }

    private fun buildRequest(params: ID5RequestParams): ID5Request {
        return ID5Request(
            partner = params.partnerId,
            bundle = params.bundle,
            ver = params.appVersion,
            ua = params.userAgent,
            ts = formatTimestamp(),
            ip = params.ip,
            signature = params.signature,
            maid = params.advertisingId,
            maidType = if (params.advertisingId != null) "gaid" else null,
            gdprConsent = params.gdprConsent,
        )
    }

    private fun formatTimestamp(): String {
        // Each fetchId5 call computes this, so every attempt carries its own send time rather than
        // the service's creation time.
        return ZonedDateTime.now(ZoneOffset.UTC).format(timestampFormatter)
    }
}

/*
 * Throttles mail-list and mail-body requests using the server's traffic hints and per-type state
 * kept in TrafficControlProvider. Before the call, the provider gives a delay for the request
 * type. A delay above the warn timeout returns a local 429 without touching the network, and a
 * positive delay waits before sending. After the response, a REDUCE-REQUESTS hint or a debug
 * "warn" raises the waiting time. A 429 or debug "block" saves a next-request time and resets
 * waiting, and any other response decrements it. The feature toggle is read again after the
 * response, so both phases run only while it stays enabled.
 */
package com.meltarix.portal.network

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.manager.TrafficControlProvider
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class TrafficControlInterceptor(
    private val trafficControlProvider: TrafficControlProvider,
    private val appMonProxy: MailAppMonProxy,
    private val featureManager: FeatureManager
) : Interceptor {
    /**
     * NO_TRAFFIC_CONTROL requests skip both phases and leave the provider untouched.
     */
    enum class RequestType {
        MAIL, BODY, NO_TRAFFIC_CONTROL
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestType = getRequestType(originalRequest)

        if (shouldCheckTrafficControl(requestType)) {
            val delayForRequestType = trafficControlProvider.calculateDelayForRequestType(requestType)
            val maxDelay = trafficControlProvider.warnModeTimeout
            when {
                // The comparison is strict: with a 5000 ms maximum, a 6000 ms delay drops the
                // request, while exactly 5000 waits and then sends.
                delayForRequestType > maxDelay -> {
                    handleTimeoutExceeded(requestType, delayForRequestType, maxDelay)
                    // The shared builder is finished per call with the current request, one call
                    // at a time; the empty body means callers see no payload.
                    return synchronized(TOO_MANY_REQUESTS_RESPONSE) {
                        // The call never goes through proceed, so none of the response handling
                        // below runs for a dropped request.
                        TOO_MANY_REQUESTS_RESPONSE.request(originalRequest).build()
                    }
                }
                delayForRequestType > 0 -> {
                    trafficControlProvider.delayRequest(delayForRequestType)
                }
            }
        }

        val response = chain.proceed(originalRequest)

        if (shouldCheckTrafficControl(requestType)) {
            val debugTrafficControlHeader = trafficControlProvider.internalHeader
            if (debugTrafficControlHeader.isNotEmpty()) {
                Timber.d("debug trafficControl header set to: $debugTrafficControlHeader")
            }

            when {
                // The warn branch is checked first, so a 429 that also carries the REDUCE-REQUESTS
                // hint is treated as a warning, not a block.
                debugTrafficControlHeader == "warn" || response.headers[X_UI_TRAFFIC_HINT_HEADER] == TRAFFIC_CONTROL_REDUCE_REQUESTS -> {
                    handleWarnResponse(requestType)
                }
                debugTrafficControlHeader == "block" || response.code == 429 -> {
                    handleBlockResponse(requestType, response, debugTrafficControlHeader)
                }
                else -> trafficControlProvider.decrementWaiting(requestType)
            }
        }

        return response
    }

    private fun handleTimeoutExceeded(requestType: RequestType, delayInMs: Long, maxDelay: Long) {
        Timber.d("Max trafficControl delay exceeded, dropping request and capping delay to ${trafficControlProvider.warnModeTimeout}!")
        // Caps the stored waiting time at the warn timeout.
        trafficControlProvider.setWaitingTime(requestType, trafficControlProvider.warnModeTimeout)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(AppMonEvents.REQUEST_DROP_WARN_LIMIT_REACHED,
                mapOf(
                    X_UI_TRAFFIC_HINT_HEADER to TRAFFIC_CONTROL_REDUCE_REQUESTS,
                    "delayInMs" to "${delayInMs}",
                    "warnModeTimeout" to "${maxDelay}",
                )
            )
        )
    }

    private fun handleWarnResponse(requestType: RequestType) {
        // The returned value is the waiting time now stored for this type, and it is used only for
        // the event and the log.
        val newWaitingTime = trafficControlProvider.incrementWaitingTimeIfNeeded(requestType)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(AppMonEvents.REDUCE_REQUESTS_HEADER_RECEIVED,
                mapOf(
                    X_UI_TRAFFIC_HINT_HEADER to TRAFFIC_CONTROL_REDUCE_REQUESTS,
                    "waitingTime" to "${newWaitingTime}",
                )
            )
        )
        Timber.d("trafficControl: warn time set to wait $newWaitingTime")
    }

    private fun handleBlockResponse(requestType: RequestType, response: Response, debugTrafficControlHeader: String) {
        // The debug value is already in milliseconds. For a header of "30" the result is 30 × 1000
        // = 30000 ms. A missing or non-numeric header falls back to warnModeTimeout × 1000.
        val retryAfter: Long = if (debugTrafficControlHeader == "block") {
            TEST_BLOCK_VALUE_IN_MS
        } else {
            (response.headers[TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER]?.toLongOrNull() ?: trafficControlProvider.warnModeTimeout) * 1000
        }

        // For example, with blockModeMaxRetryAfter at 20000, a 30000 ms Retry-After is stored as
        // 20000.
        val cappedRetryAfter = retryAfter.coerceAtMost(trafficControlProvider.blockModeMaxRetryAfter)
        trafficControlProvider.saveNextRequestTime(requestType, cappedRetryAfter)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(AppMonEvents.BLOCK_REQUESTS_CODE_RECEIVED,
            mapOf(
                    TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER to "$cappedRetryAfter"
                )
            )
        )
        // After a block, the waiting time is reset to 0, and only the saved next-request time is
        // kept.
        trafficControlProvider.setWaitingTime(requestType, 0)
        Timber.d("trafficControl: block time set to wait $cappedRetryAfter")
    }

    private fun shouldCheckTrafficControl(requestType: RequestType) =
        featureManager.isFeatureEnabledByConfig(FeatureEnum.TRAFFIC_CONTROL)
            && requestType != RequestType.NO_TRAFFIC_CONTROL

    /**
     * MAIL requires both a URL match and an Accept header equal to one of the listed values. A
     * missing or different Accept falls through to the body check, so
     * ".../Folder/INBOX/Mail?absoluteURI=false" with Accept "text/uri-list" is MAIL.
     */
    fun getRequestType(request: Request): RequestType {
        return when {
            mailSyncRegex.containsMatchIn(request.url.toString()) &&
                MAIL_EXPECTED_ACCEPT_TYPES.contains(request.headers[ACCEPT_TYPE_HEADER]) -> {
                RequestType.MAIL
            }
            mailBodyRegex.containsMatchIn(request.url.toString()) -> {
                RequestType.BODY
            }
            else -> {
                RequestType.NO_TRAFFIC_CONTROL
            }
        }
    }

    companion object {
        private val MAIL_EXPECTED_ACCEPT_TYPES = listOf(
            "application/vnd.ui.trinity.messages+json",
            "text/uri-list",
        )
        const val ACCEPT_TYPE_HEADER = "Accept"
        const val X_UI_TRAFFIC_HINT_HEADER = "X-UI-TRAFFIC-HINT"
        const val TRAFFIC_CONTROL_REDUCE_REQUESTS = "REDUCE-REQUESTS"
        const val TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER = "Retry-After"
        /**
         * This is used in place of Retry-After when the debug header is "block".
         */
        const val TEST_BLOCK_VALUE_IN_MS = 5000L

        /**
         * Between the path segments there must be 2 to 100 characters, and the query must begin
         * with absoluteURI=false right after Mail or Body.
         */
        private val mailSyncRegex = Regex(".*/Folder/.{2,100}/Mail[?]absoluteURI=false.*")
        private val mailBodyRegex = Regex(".*/Mail/.{2,100}/Body[?]absoluteURI=false.*")

        /**
         * The builder is shared and mutable, which is why its request is set and built inside a
         * synchronized block.
         */
        private val TOO_MANY_REQUESTS_RESPONSE = Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .body("".toResponseBody())
            .message("Traffic control blocked this request")
            .code(429)
    }
}

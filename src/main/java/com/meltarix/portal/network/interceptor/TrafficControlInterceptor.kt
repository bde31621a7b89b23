/*
 * Throttles mail-header, mail-body and tracking requests using delays and blocks kept by
 * TrafficControlProvider, and feeds server hints back into that provider. Each request is first
 * classified by URL and Accept header, and unclassified requests pass straight through. A
 * classified request whose computed delay exceeds the warn-mode timeout is dropped and answered
 * locally with a 429; otherwise it is delayed if needed and sent. After a real response, a traffic
 * hint or the internal header value warn selects warn handling. A 429 or the value block selects
 * block handling, and any other outcome calls decrementWaiting.
 */
package com.meltarix.portal.network.interceptor

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.manager.TrafficControlProvider
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class TrafficControlInterceptor(
    private val trafficControlProvider: TrafficControlProvider,
    private val appMonProxy: MailAppMonProxy
) : Interceptor {

    companion object {
        /**
         * Block time used when the internal header reads block, in place of Retry-After.
         */
        const val TEST_BLOCK_VALUE_IN_MS = 5000L

        const val TRAFFIC_CONTROL_REDUCE_REQUESTS = "REDUCE-REQUESTS"
        const val TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER = "Retry-After"
        const val X_UI_TRAFFIC_HINT_HEADER = "X-UI-TRAFFIC-HINT"
        const val ACCEPT_TYPE_HEADER = "Accept"
        /**
         * Shared builder for the locally produced 429; it is mutable, so each use sets the request
         * and builds under a lock.
         */
        private val TOO_MANY_REQUESTS_RESPONSE = Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .body("".toResponseBody())
            .message("Traffic control blocked this request")
            .code(429)
        /**
         * Only these Accept values let a sync URL count as MAIL_HEADERS.
         */
        private val MAIL_EXPECTED_ACCEPT_TYPES = listOf(
            "application/vnd.ui.trinity.messages+json",
            "text/uri-list"
        )

        /**
         * Folder segment of 2 to 100 characters followed by /Mail?absoluteURI=false.
         */
        private val mailSyncRegex =
            Regex(".*/Folder/.{2,100}/Mail[?]absoluteURI=false.*")
        private val mailSyncOneInboxRegex =
            Regex(".*/mails/.{2,300}[?]absoluteURI=false")
        private val mailBodyRegex =
            Regex(".*/Mail/.{2,100}/Body[?]absoluteURI=false.*")
        private val tracking2EventsRegex =
            Regex(".*/events")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestType = getRequestType(originalRequest)

        if (shouldCheckTrafficControl(requestType)) {
            val delayInMs = trafficControlProvider.calculateDelayForRequestType(requestType)

            with(trafficControlProvider) {
                val timeout = getWarnModeTimeout()
                // Example: with a 10000 ms warn timeout, a 12000 ms delay drops the request, while
                // a 3000 ms delay waits and then sends.
                if (delayInMs > timeout) {
                    handleTimeoutExceeded(requestType, delayInMs, timeout)
                    // The synthetic response never reaches the server, and the post-response
                    // handling below is skipped for it.
                    return synchronized(TOO_MANY_REQUESTS_RESPONSE) {
                        TOO_MANY_REQUESTS_RESPONSE.request(originalRequest).build()
                    }
                }
                if (delayInMs > 0) {
                    delayRequest(delayInMs)
                }
            }
        }

        // The hint checks below run only for classified requests and see the real server response.
        return chain.proceed(originalRequest).also { response ->
            if (shouldCheckTrafficControl(requestType)) {
                val debugTrafficControlHeader = trafficControlProvider.getInternalHeader()
                if (debugTrafficControlHeader.isNotEmpty()) {
                    Timber.d("debug trafficControl header set to: $debugTrafficControlHeader")
                }

                // Warn is checked first, so a response carrying the reduce hint and status 429 is
                // handled as warn, not block.
                if (debugTrafficControlHeader == "warn" ||
                    response.headers[X_UI_TRAFFIC_HINT_HEADER] == TRAFFIC_CONTROL_REDUCE_REQUESTS
                ) {
                    handleWarnResponse(requestType)
                } else if (debugTrafficControlHeader == "block" || response.code == 429) {
                    handleBlockResponse(requestType, response, debugTrafficControlHeader)
                } else {
                    // Reached for every classified response without a hint, a 429 or an internal
                    // header value of warn or block.
                    trafficControlProvider.decrementWaiting(requestType)
                }
            }
        }
    }

    private fun handleTimeoutExceeded(
        requestType: RequestType,
        delayInMs: Long,
        warnModeTimeout: Long
    ) {
        Timber.d("Max trafficControl delay exceeded, dropping request and capping delay to ${warnModeTimeout}!")
        // Stores the warn-mode timeout as this type's waiting duration instead of the larger
        // delayInMs.
        trafficControlProvider.setWaitingDuration(requestType, warnModeTimeout)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(
                AppMonEvents.REQUEST_DROP_WARN_LIMIT_REACHED,
                mapOf(
                    X_UI_TRAFFIC_HINT_HEADER to TRAFFIC_CONTROL_REDUCE_REQUESTS,
                    "delayInMs" to delayInMs.toString(),
                    "warnModeTimeout" to warnModeTimeout.toString()
                )
            )
        )
    }

    private fun handleWarnResponse(requestType: RequestType) {
        // The provider returns the waiting time it applies, which is then reported and logged.
        val waitingTime = trafficControlProvider.adjustWaitingIfNotInBurst(requestType)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(
                AppMonEvents.REDUCE_REQUESTS_HEADER_RECEIVED,
                mapOf(
                    X_UI_TRAFFIC_HINT_HEADER to TRAFFIC_CONTROL_REDUCE_REQUESTS,
                    "waitingTime" to waitingTime.toString()
                )
            )
        )
        Timber.d("trafficControl: warn time set to wait $waitingTime")
    }

    private fun handleBlockResponse(
        requestType: RequestType,
        response: Response,
        debugTrafficControlHeader: String
    ) {
        val retryAfterHeader = if (debugTrafficControlHeader == "block") {
            TEST_BLOCK_VALUE_IN_MS
        } else {
            // Retry-After is read as whole seconds, so "30" gives 30000 ms. A date value or
            // non-numeric value falls back to the warn mode timeout.
            response.headers[TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER]?.toLongOrNull()?.times(1000)
                ?: trafficControlProvider.getWarnModeTimeout()
        }
        // Example: Retry-After 120 gives 120000 ms; with a block maximum of 60000 ms the stored
        // block is 60000 ms.
        val blockedTime = retryAfterHeader.coerceAtMost(trafficControlProvider.getBlockModeMaxRetryAfter())
        trafficControlProvider.saveNextRequestTime(requestType, blockedTime)
        appMonProxy.sendEvent(
            AppMonEvent.Monitoring(
                AppMonEvents.BLOCK_REQUESTS_CODE_RECEIVED,
                mapOf(TRAFFIC_CONTROL_BLOCK_RETRY_AFTER_HEADER to blockedTime.toString())
            )
        )
        // Clears this type's warn-mode waiting duration once the next request time has been
        // stored.
        trafficControlProvider.setWaitingDuration(requestType, 0L)
        Timber.d("trafficControl: block time set to wait $blockedTime")
    }

    private fun shouldCheckTrafficControl(requestType: RequestType): Boolean {
        return requestType != RequestType.NO_TRAFFIC_CONTROL
    }

    /**
     * Checks run in order: a sync URL needs a listed Accept header to be MAIL_HEADERS; otherwise a
     * body URL gives MAIL_BODY, and any URL containing /events gives TRACKING2. Example:
     * .../Folder/INBOX/Mail?absoluteURI=false with Accept text/uri-list is MAIL_HEADERS, but with
     * application/json it falls through to NO_TRAFFIC_CONTROL.
     */
    fun getRequestType(request: Request): RequestType {
        val requestUrl = request.url.toString()
        return when {
            (mailSyncRegex.containsMatchIn(requestUrl) || mailSyncOneInboxRegex.containsMatchIn(requestUrl)) &&
                request.headers[ACCEPT_TYPE_HEADER] in MAIL_EXPECTED_ACCEPT_TYPES ->
                RequestType.MAIL_HEADERS
            mailBodyRegex.containsMatchIn(requestUrl) -> RequestType.MAIL_BODY
            tracking2EventsRegex.containsMatchIn(requestUrl) -> RequestType.TRACKING2
            else -> RequestType.NO_TRAFFIC_CONTROL
        }
    }

    /**
     * NO_TRAFFIC_CONTROL marks requests that skip every throttling step.
     */
    enum class RequestType {
        MAIL_HEADERS, MAIL_BODY, TRACKING2, NO_TRAFFIC_CONTROL
    }
}

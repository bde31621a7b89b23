/*
 * Answers the page's "Tracking" getContext call with a string map of tracking data. The adapter
 * builds that map from the account, the user-agent id provider and the origin tracker. An empty
 * map becomes a reject. The single response goes back through the callback.
 */
package com.meltarix.portal.newsletter.interfaces

import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.response.ResponseCreator
import com.meltarix.portal.chimera.model.response.ResponseMessage
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.tracking.NewsletterTracker

class TrackingInterface(
    private val callback: Callback,
    private val accountId: Long,
    private val newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter,
    private val userAgentIdProvider: UserAgentIdProvider,
    private val newsletterOriginTracker: NewsletterTracker.OriginTracker
) : CallMethodJsInterface(
    "Tracking",
    "1.0.1"
) {

    interface Callback {
        /**
         * Send out the JavaScript response object through the WebView.
         */
        fun sendResponse(responseMessage: Message)
    }

    override fun callMethod(
        id: String,
        methodName: String,
        parameters: Map<String, Any?>
    ) {

        // Only getContext is recognised. Any other method returns early without sending a reply.
        val response: ResponseMessage<*> = when (methodName) {
            "getContext" -> {
                val trackingData = newsletterWebViewModuleAdapter.getTrackingData(
                    accountId,
                    userAgentIdProvider,
                    newsletterOriginTracker
                )
                // An empty map is treated as a failure to fetch, not as a valid empty context.
                if (trackingData.isNotEmpty()) {
                    ResponseCreator.createStringMapResponseResolvePayload(id, trackingData)
                } else {
                    ResponseCreator.createResponseRejectPayload(id, "Could not fetch tracking data")
                }
            }
            else -> return
        }
        // Exactly one response is sent for each getContext call.
        callback.sendResponse(response)
    }
}

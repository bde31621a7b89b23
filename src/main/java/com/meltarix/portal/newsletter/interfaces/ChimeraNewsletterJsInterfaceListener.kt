/*
 * Connects one WebView to the three bridge interfaces that the newsletter page may call:
 * Authentication, MailNavigation and Tracking. Each interface gets its own callback object. Every
 * one of those callbacks sends its reply back through postMessageJsCall on this listener. Opening
 * a mail is passed on to the UI callback supplied in the constructor. Exceptions go to the
 * adapter's Sentry reporting.
 */
package com.meltarix.portal.newsletter.interfaces

import android.webkit.WebView
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import kotlinx.coroutines.CoroutineScope

internal class ChimeraNewsletterJsInterfaceListener(
    webView: WebView,
    accountId: Long,
    private val newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter,
    uiMailNavigationCallback: MailNavigationCallback,
    userAgentIdProvider: UserAgentIdProvider,
    newsletterOriginTracker: NewsletterTracker.OriginTracker,
    scope: CoroutineScope
) : ChimeraJsInterface.JSInterfaceListener(webView) {

    /**
     * A [AuthInterface.Callback] object, which handles the responses from AuthInterface.kt
     */
    private val authCallback = object : AuthInterface.Callback {
        // postMessageJsCall is inherited from JSInterfaceListener and posts the message into the
        // WebView this listener was built with.
        override fun sendResponse(responseMessage: Message) {
            postMessageJsCall(responseMessage)
        }
    }

    private val mailNavigationCallback = object : MailNavigationInterface.Callback {
        // Passes the request straight to the UI callback given in the constructor. Its result
        // decides whether the page receives a resolve or a reject.
        override suspend fun openMailDetails(
            requestId: String,
            mailUuid: String
        ): MailNavigationInterface.MetadataLoadingResult =
            uiMailNavigationCallback.openMailDetails(requestId, mailUuid)

        override fun sendResponse(responseMessage: Message) {
            postMessageJsCall(responseMessage)
        }
    }

    private val trackingCallback = object : TrackingInterface.Callback {
        override fun sendResponse(responseMessage: Message) {
            postMessageJsCall(responseMessage)
        }
    }

    /**
     * The list is built once, when the listener is constructed. Every interface shares the same
     * accountId and adapter, and the callbacks above must already be initialised at this point,
     * which is why they are declared first.
     */
    private val supportedInterfaceList: List<CallMethodJsInterface> = listOf(
        AuthInterface(
            authCallback,
            accountId,
            newsletterWebViewModuleAdapter
        ),
        MailNavigationInterface(mailNavigationCallback, scope),
        TrackingInterface(
            trackingCallback,
            accountId,
            newsletterWebViewModuleAdapter,
            userAgentIdProvider,
            newsletterOriginTracker
        )
    )

    /**
     * Exceptions raised by the bridge are reported through the adapter rather than handled here.
     */
    override fun submitExceptionToSentry(throwable: Throwable) =
        newsletterWebViewModuleAdapter.submitExceptionToSentry(throwable)

    override fun getSupportedInterfaceList(): List<CallMethodJsInterface> =
        supportedInterfaceList

    /**
     * The UI layer implements this interface. It must return a result that carries the requestId
     * it was given, because that id is used to route the reply.
     */
    interface MailNavigationCallback {
        suspend fun openMailDetails(
            requestId: String,
            mailUuid: String
        ): MailNavigationInterface.MetadataLoadingResult
    }
}

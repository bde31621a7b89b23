/*
 * Keeps every navigation out of the mail WebView and sends each tapped link to a handler instead.
 * Links that asLinkUri recognises go to the view model. All others are resolved on a background
 * coroutine: eSIM offers open as a decorated URL, the rest open directly or through an OTT link
 * fetch. Every resolved link is also tracked. A load error in the WebView causes the mail body to
 * be downloaded again, except for inbox ads.
 */
package com.meltarix.portal.mailview.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.ana.uri.asLinkUri
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.mailview.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class InterceptingWebViewClient(
        private val esimRepository: ESimRepository,
        private val showLongSnackBar: (Int) -> Unit,
        private val mailViewModel: MailViewFragmentViewModel,
        private val openNonTargetUrl: (String) -> Boolean,
        private val accessTokenProvider: AccessTokenProvider,
        backgroundDispatcher: CoroutineDispatcher) : WebViewClient() {

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling this scope, so later link taps
     * and reloads still launch.
     */
    private val coroutineScope = CoroutineScope(backgroundDispatcher + SupervisorJob())

    override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
    ): Boolean {
        // A null request or URL is ignored, but the method still returns true, so nothing loads.
        request?.url?.let { requestUrl ->
            val linkUri = requestUrl.asLinkUri()
            if (linkUri == null) {
                // This opens the URL outside of the WebView.
                performTrackingAndOpenUrl(view, requestUrl.toString())
            } else {
                mailViewModel.onLinkUri(linkUri)
            }
        }
        // Never load anything directly in the WebView.
        return true
    }

    /**
     * The work runs on the background dispatcher, so this returns before the link is opened.
     */
    internal fun performTrackingAndOpenUrl(view: WebView?, url: String) {
        coroutineScope.launch {
            val isESimOffer = esimRepository.isUrlESimOffer(url)
            if (isESimOffer) {
                // For an eSIM offer, the URL is decorated using the account id, then opened with a
                // plain view intent. If the WebView has no context, nothing opens, but tracking
                // still runs.
                val accountId = mailViewModel.getAccountIdObject()
                val decoratedUrl = esimRepository
                        .decorateESimOfferUrl(accountId, url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(decoratedUrl))
                view?.context?.startActivity(intent)
            } else {
                val isNewsLetterJumpSupported = mailViewModel.isNewsletterJumpSupported()
                // Without newsletter jump support the URL opens directly, and a snackbar shows
                // when openNonTargetUrl returns false. With support, the view model fetches an OTT
                // link and opens it through the same callback.
                if (!isNewsLetterJumpSupported) {
                    if (!openNonTargetUrl(url)) {
                        showLongSnackBar(R.string.error_open_file_uri)
                    }
                } else {
                    mailViewModel.fetchOttLink(accessTokenProvider, url) { openNonTargetUrl(it) }
                }
            }
            // This runs after whichever branch above has returned, so each link is tracked once.
            mailViewModel.trackMailBodyLinkClick(url)
        }

    }

    override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // For mails other than inbox ads, a load error starts a fresh download of the body in the
        // background.
        if (!mailViewModel.isInboxAd) {
            coroutineScope.launch {
                mailViewModel.downloadEmailBody()
            }
        }
    }
}

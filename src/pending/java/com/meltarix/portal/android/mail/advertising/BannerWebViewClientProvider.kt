/*
 * Builds a WebViewClient for one banner that reports a display when the page finishes loading and,
 * for http or https navigations, reports a click and hands the URL to an external activity instead
 * of loading it in the banner. The actions listener is held only weakly, so a collected listener
 * stops the reports but links still open. Both reports carry the same tracking string made from
 * the banner's campaign id, banner id and folder type.
 */
package com.meltarix.portal.android.mail.advertising

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * A provider for [WebViewClient]s for the webview banner.
 */
class BannerWebViewClientProvider(private val applicationContext: Context) {

    fun provide(bannerAdActions: BannerAdActions, bannerAd: BannerData): WebViewClient {
        // The returned client must not keep the listener reachable; once it is collected, get()
        // yields null and the report calls are skipped.
        val adActionsListenerWeak = WeakReference(bannerAdActions)
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d(" BannerAd: onPageFinished ${view?.tag}")
                // With campaignId 7, bannerId 3 and folderType INBOX the tracking string becomes
                // "adcampaignid=7_3&eventposition=INBOX".
                adActionsListenerWeak.get()?.onBannerAdDisplayed(
                    displayUrl = bannerAd.displayUrl,
                    clientId = "html",
                    adTracking = "adcampaignid=${bannerAd.campaignId}_${bannerAd.bannerId}&eventposition=${bannerAd.folderType}",
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A missing request or URL returns false, so the WebView handles the navigation
                // itself.
                val intentUri = request?.url?.toString() ?: return false
                if (intentUri.startsWith("http://") || intentUri.startsWith("https://")) {
                    // open the link outside of the banner webview
                    adActionsListenerWeak.get()?.onBannerAdClicked(
                        clickUrl = bannerAd.clickUrl,
                        clientId = "html",
                        adTracking = "adcampaignid=${bannerAd.campaignId}_${bannerAd.bannerId}&eventposition=${bannerAd.folderType}",
                    )
                    // The activity is started from an application context rather than an Activity,
                    // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    applicationContext.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(intentUri)).also {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                    )
                    // Returning true stops the banner WebView from loading the link itself.
                    return true
                }
                // Other schemes, such as about: or data:, load inside the banner and are not
                // reported as clicks.
                return false
            }
        }
    }
}

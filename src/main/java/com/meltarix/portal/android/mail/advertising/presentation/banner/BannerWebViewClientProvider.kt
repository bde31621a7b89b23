/*
 * Builds a WebViewClient for HTML banners. It reports an impression when the banner page finishes
 * loading. When an http or https link is tapped, it reports a click and opens the link through
 * ExternalUrlLauncher. Both reports use the same tracking label format as Google banners.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher

import java.lang.ref.WeakReference

import timber.log.Timber

class BannerWebViewClientProvider(
    val applicationContext: Context,
    val externalUrlLauncher: ExternalUrlLauncher
) {

    @Suppress("NestedBlockDepth")
    fun provide(bannerAdActions: BannerAdActions, bannerAd: BannerData): WebViewClient {
        // Held weakly so the WebView client does not keep the actions owner alive; once that owner
        // is collected, reports are skipped but links still open.
        val weakBannerAdActions = WeakReference(bannerAdActions)
        return object : WebViewClient() {
            // Runs for every finished page load in this WebView, so each load reports a display.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d(" BannerAd: onPageFinished ${view?.tag}")
                weakBannerAdActions.get()?.run {
                    onBannerAdDisplayed(
                        displayUrl = bannerAd.displayUrl,
                        adType = BannerAds.HTML.value,
                        trackingLabel = "adcampaignid=" + bannerAd.campaignId + "_" + bannerAd.bannerId +
                                "&eventposition=" + bannerAd.folderType
                    )
                }
            }

            // Web links tapped inside the banner open externally instead of in the banner WebView
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                // Other schemes and a null request return false so the WebView loads them itself;
                // http and https links return true after the external launch.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))
                ) {
                    weakBannerAdActions.get()?.run {
                        onBannerAdClicked(
                            clickUrl = bannerAd.clickUrl,
                            adType = BannerAds.HTML.value,
                            trackingLabel = "adcampaignid=" + bannerAd.campaignId + "_" + bannerAd.bannerId +
                                    "&eventposition=" + bannerAd.folderType
                        )
                    }
                    externalUrlLauncher.launchExternalUrl(url, applicationContext)
                    return true
                }
                return false
            }
        }
    }
}

/*
 * Builds or reuses a banner view for a BannerData and hands it to a caller-supplied show callback.
 * showAdvertisement looks up an already created view by type and uuid in LoadedBannerProvider,
 * detaches it from any old parent, calls hidePreviousBanner, then shows either that view or a new
 * one. The new view is an HTML WebView that renders base64-decoded markup, or an AdManagerAdView
 * whose listener forwards clicks, impressions and load failures to BannerAdActions. Each new view
 * is registered under its uuid, so a later call with the same uuid reuses it rather than building
 * and loading it again.
 */
package com.meltarix.portal.android.mail.advertising

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import kotlin.math.roundToInt
import kotlin.text.Charsets
import timber.log.Timber

class BannerAdProvider(
    private val loadedBannerProvider: LoadedBannerProvider,
    private val applicationContext: Context,
    private val bannerWebViewClientProvider: BannerWebViewClientProvider,
    private val adRequestBuilder: AdRequestBuilder
) {

    /**
     * The HTML branch gets a WebViewClient bound to these actions and this banner, while the
     * Google branch wires the actions into an AdListener.
     */
    private fun createNewAdView(bannerAd: BannerData, bannerAdActions: BannerAdActions): ViewGroup {
        return when (bannerAd.type) {
            BannerAds.HTML -> createNewWebViewForHTMLBannerAd(
                applicationContext,
                bannerAd,
                bannerWebViewClientProvider.provide(bannerAdActions, bannerAd)
            )
            BannerAds.GOOGLE -> createNewAdViewForGoogleBannerAd(applicationContext, bannerAd, bannerAdActions)
        }
    }

    @SuppressLint("MissingPermission")
    private fun createNewAdViewForGoogleBannerAd(
        applicationContext: Context,
        bannerAd: BannerData,
        bannerAdActions: BannerAdActions
    ): AdManagerAdView {
        val adView = AdManagerAdView(applicationContext)
        adView.adUnitId = bannerAd.content
        // AdSize.BANNER is always offered, followed by each width/height pair from sizes, so sizes
        // {(300, 250)} yields [BANNER, 300x250].
        val adSizes = ArrayList<AdSize>()
        adSizes.add(AdSize.BANNER)
        bannerAd.sizes.forEach { adSizes.add(AdSize(it.first, it.second)) }
        adView.adSizes = adSizes.toTypedArray()
        adView.tag = bannerAd.uuid
        // Registered before any load starts, so showAdvertisement can find the view by uuid on
        // later calls.
        loadedBannerProvider.addGoogleAdView(bannerAd.uuid, adView)
        // Both tracking labels use the same format: campaignId 12, bannerId 7 and folder inbox
        // give "adcampaignid=12_7&eventposition=inbox", and null ids appear as the text "null".
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                Timber.d("createNewAdViewForGoogleBannerAd: onAdClicked")
                bannerAdActions.onBannerAdClicked(
                    bannerAd.clickUrl,
                    "google",
                    "adcampaignid=${bannerAd.campaignId}_${bannerAd.bannerId}&" +
                        "eventposition=${bannerAd.folderType}"
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("createNewAdViewForGoogleBannerAd: onAdFailedToLoad ${bannerAd.uuid}")
                // Only the uuid is reported, not the error details.
                bannerAdActions.onBannerFailedToLoad(bannerAd.uuid)
            }

            // Display tracking fires on the SDK impression event, not when the ad finishes
            // loading.
            override fun onAdImpression() {
                Timber.d("createNewAdViewForGoogleBannerAd: onAdImpression")
                bannerAdActions.onBannerAdDisplayed(
                    bannerAd.displayUrl,
                    "google",
                    "adcampaignid=${bannerAd.campaignId}_${bannerAd.bannerId}&" +
                        "eventposition=${bannerAd.folderType}"
                )
            }
        }
        return adView
    }

    private fun createNewWebViewForHTMLBannerAd(
        applicationContext: Context,
        bannerAd: BannerData,
        webViewClient: WebViewClient
    ): WebView {
        val webView = WebView(applicationContext)
        Timber.d("BannerAd: new display smadi webview for folder ${bannerAd.folderType} with id ${bannerAd.uuid}")
        // Sizes are in dp and are scaled to pixels: 320x50 at density 2.75 gives 880 by 137.5,
        // which rounds to 138.
        val scale = applicationContext.resources.displayMetrics.density
        // Only the first size in the set is used, and first() throws NoSuchElementException if
        // sizes is empty.
        val webViewSize = bannerAd.sizes.first()

        val pixelWidth = (webViewSize.first.toFloat() * scale).roundToInt()
        val pixelHeight = (webViewSize.second.toFloat() * scale).roundToInt()
        val layoutParams = LinearLayout.LayoutParams(pixelWidth, pixelHeight)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.setMargins(0, 0, 0, 0)
        webView.layoutParams = layoutParams
        webView.setPadding(0, 0, 0, 0)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Returning true consumes ACTION_MOVE so the page cannot scroll; other events return false
        // and reach the WebView, so taps still work; a null event also yields false.
        webView.setOnTouchListener { _, event ->
            event?.run {
                // Disable scroll up and down
                action == MotionEvent.ACTION_MOVE
            } ?: false
        }

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // content holds base64 HTML that is decoded as UTF-8. A style resetting body margin and
        // padding is inserted before the first "</head>", matched case-insensitively, so the page
        // fills the pixel-sized view; markup without "</head>" is loaded unchanged.
        webView.loadDataWithBaseURL(
            null,
            String(Base64.decode(bannerAd.content, Base64.DEFAULT), Charsets.UTF_8)
                .replaceFirst(
                    "</head>",
                    "<style>body{margin: 0 !important; padding: 0 !important;}</style></head>",
                    ignoreCase = true
                ),
            "text/html; charset=utf-8",
            "UTF-8",
            null
        )
        webView.tag = bannerAd.uuid
        webView.webViewClient = webViewClient
        loadedBannerProvider.addHtmlWebView(bannerAd.uuid, webView)
        return webView
    }

    /**
     * Used only in the log line in showAdvertisement.
     */
    private fun getPrintableAdType(bannerAd: BannerAds): String {
        return when (bannerAd) {
            BannerAds.HTML -> "webview"
            BannerAds.GOOGLE -> "adView"
        }
    }

    private fun retrieveAdViewGroup(bannerAd: BannerAds, uuid: String): ViewGroup? {
        return when (bannerAd) {
            BannerAds.HTML -> loadedBannerProvider.getHtmlWebViewFor(uuid)
            BannerAds.GOOGLE -> loadedBannerProvider.getGoogleAdViewFor(uuid)
        }
    }

    fun showAdvertisement(
        data: BannerData,
        actions: BannerAdActions,
        show: (View) -> Unit,
        hidePreviousBanner: () -> Unit
    ): View {
        // A cached view may still be attached to an earlier container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        val retrievedAd = retrieveAdViewGroup(data.type, data.uuid)
        (retrievedAd?.parent as? ViewGroup)?.removeView(retrievedAd)
        // Runs on both the reuse path and the create path, after the detach and before show.
        hidePreviousBanner()
        val displayedAdOrWebView: ViewGroup = retrievedAd ?: createNewAdView(data, actions)
        show(displayedAdOrWebView)
        Timber.d(
            "BannerAd: ${getPrintableAdType(data.type)} displayed for folder ${data.folderType} " +
                "with id ${data.uuid}"
        )
        // Only a newly created Google view needs loadAd; a reused one keeps its loaded ad, and an
        // HTML view already loaded its markup when it was created.
        if (retrievedAd == null && data.type == BannerAds.GOOGLE) {
            Timber.d("BannerAd: loading Google Banner ${data.folderType} with id ${data.uuid}")
            (displayedAdOrWebView as? AdManagerAdView)?.loadAd(
                adRequestBuilder.createBannerAdRequest(
                    data.accountUuid,
                    data.targetingMap,
                    data.ppid
                )
            )
        }
        // Returns the same view that was passed to show.
        return displayedAdOrWebView
    }
}

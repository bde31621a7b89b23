/*
 * Shows a banner ad for a given uuid by reusing a view cached in LoadedBannerProvider or building
 * a new one, either a WebView for decoded HTML content or a Google AdView. showAdvertisement
 * detaches any cached view, asks the caller to hide the previous banner, then passes the view to
 * show. Only a newly created Google view is loaded, on a coroutine that first initializes the ads
 * SDK off the main thread and then calls loadAd on the main dispatcher. Newly created views are
 * stored in LoadedBannerProvider so a later call with the same uuid gets the same view back.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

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
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BannerAdProvider(
    private val loadedBannerProvider: LoadedBannerProvider,
    private val applicationContext: Context,
    private val bannerWebViewClientProvider: BannerWebViewClientProvider,
    private val adRequestBuilder: AdRequestBuilder,
    private val googleInboxAdLoaderHelper: GoogleInboxAdLoaderHelper,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Logs any exception that escapes a coroutine launched in scope.
     */
    private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "BannerAd: unexpected error")
    }
    /**
     * Ad loading runs here, so showAdvertisement returns before the Google ad has loaded.
     */
    private val scope = CoroutineScope(backgroundDispatcher + handler)

    /**
     * Displays the banner advertisement.
     *
     * @param data provides all the banner data [BannerData]
     * @param actions provides actions [BannerAdActions]
     * @param show called with the [View] which represents the ad to be displayed.
     * @param hidePreviousBanner called before the banner is shown, so that the previous banner can be removed from the screen.
     * @return the [ViewGroup] which represents the ad to be displayed.
     */
    suspend fun showAdvertisement(
        data: BannerData,
        actions: BannerAdActions,
        show: (adView: View) -> Unit,
        hidePreviousBanner: () -> Unit
    ): View {
        // Looks up a view already built for this type and uuid.
        val adViewInIndex = retrieveAdViewGroup(data.type, data.uuid)
        // A reused view may still be attached to an earlier container, and Android does not allow
        // adding a view that already has a parent, so it is detached first.
        adViewInIndex?.apply {
            (parent as? ViewGroup)?.removeView(this)
        }

        // Runs after the detach and before show, so the old banner is gone before the new view is
        // handed over.
        hidePreviousBanner()
        val adView = adViewInIndex ?: createNewAdView(data, actions)
        show.invoke(adView)

        Timber.d(
            "BannerAd: ${getPrintableAdType(type = data.type)} displayed for folder ${data.folderType} " +
                "with id ${data.uuid}"
        )
        // A cached Google view keeps the ad it already loaded, so only a freshly created AdView
        // gets a request.
        if (adViewInIndex == null && data.type == BannerAds.GOOGLE) {
            Timber.d(
                "BannerAd: loading Google Banner ${data.folderType} with id ${data.uuid}"
            )
            // Each size pair is read as width then height, so (320, 50) becomes AdSize(320, 50).
            // An empty list falls back to AdSize.BANNER.
            val googleSizes = data.sizes.map { size ->
                AdSize(size.first, size.second)
            }.ifEmpty { listOf(AdSize.BANNER) }

            val adRequest = adRequestBuilder.createBannerAdRequest(
                adUnitId = data.content,
                adSizes = googleSizes,
                accountUuid = data.accountUuid,
                targetingMap = data.targetingMap,
                ppid = data.ppid
            )

            val adLoadCallback = BannerAdLoadCallback(actions, data)

            // If initialization or loading throws, the failure is logged and reported through
            // onBannerFailedToLoad with the banner uuid.
            scope.launch {
                try {
                    googleInboxAdLoaderHelper.ensureMobileAdsInitialized()
                    // loadAd runs on the main dispatcher because it acts on a view. For the GOOGLE
                    // type the view from createNewAdView is an AdView, so the cast succeeds.
                    withContext(mainDispatcher) {
                        (adView as? AdView)?.loadAd(adRequest, adLoadCallback)
                    }
                } catch (throwable: Throwable) {
                    Timber.w(throwable, "BannerAd: failed to initialize Google Ads SDK")
                    actions.onBannerFailedToLoad(data.uuid)
                }
            }
        }
        return adView
    }

    private fun getPrintableAdType(type: BannerAds): String {
        return when (type) {
            BannerAds.HTML -> "webview"
            BannerAds.GOOGLE -> "adView"
        }
    }

    /**
     * Returns null when no view is cached for the uuid, which makes showAdvertisement create one.
     */
    private fun retrieveAdViewGroup(type: BannerAds, uuid: String): ViewGroup? {
        return when (type) {
            BannerAds.HTML -> loadedBannerProvider.getHtmlWebViewFor(uuid)
            BannerAds.GOOGLE -> loadedBannerProvider.getGoogleAdViewFor(uuid)
        }
    }

    /**
     * Picks the view type from bannerAd.type. The HTML branch also builds a WebViewClient bound to
     * these actions and this banner.
     */
    private suspend fun createNewAdView(bannerAd: BannerData, adActions: BannerAdActions): ViewGroup {
        return when (bannerAd.type) {
            BannerAds.HTML -> createNewWebViewForHTMLBannerAd(
                applicationContext = applicationContext,
                bannerAd = bannerAd,
                webViewClient = bannerWebViewClientProvider.provide(adActions, bannerAd)
            )

            BannerAds.GOOGLE -> createNewAdViewForGoogleBannerAd(
                applicationContext = applicationContext,
                bannerAd = bannerAd
            )
        }
    }

    private suspend fun createNewWebViewForHTMLBannerAd(
        applicationContext: Context,
        bannerAd: BannerData,
        webViewClient: WebViewClient
    ): WebView =
        WebView(applicationContext).also { webView ->
            Timber.d(
                "BannerAd: new display smadi webview for folder ${bannerAd.folderType} with id " +
                    bannerAd.uuid
            )
            webView.apply {
                val density = applicationContext.resources.displayMetrics.density
                // Sizes are in dp and converted to pixels. For example, 320x50 at density 2.75
                // gives 880 and 137.5, which rounds to 138. An HTML banner needs at least one
                // size, because first() throws on an empty list.
                layoutParams = LinearLayout.LayoutParams(
                    (bannerAd.sizes.first().first * density).roundToInt(),
                    (bannerAd.sizes.first().second * density).roundToInt()
                ).also {
                    it.gravity = Gravity.CENTER
                    it.setMargins(0, 0, 0, 0)
                }
                setPadding(0, 0, 0, 0)
                settings.apply {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                // Returning true for ACTION_MOVE consumes drag events, so the banner does not
                // scroll. Taps and other events return false and still reach the WebView.
                setOnTouchListener { _, event -> return@setOnTouchListener event?.action == MotionEvent.ACTION_MOVE }
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // decode to bytearray
                val byteArray = Base64.decode(bannerAd.content, Base64.DEFAULT)
                val decoded = String(byteArray)
                // Only the first "</head>" is replaced, ignoring case, to inject a style that
                // zeroes the body margin and padding. If there is no head tag, the HTML is left
                // unchanged.
                val replacedHead = decoded.replaceFirst(
                    "</head>",
                    "<style>body{margin: 0 !important; padding: 0 !important;}</style></head>", true
                )
                // The null base URL and null history URL load the markup as inline data rather
                // than from a page address.
                loadDataWithBaseURL(
                    null,
                    replacedHead,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
            // tag the webview with the banner uuid
            webView.tag = bannerAd.uuid
            webView.webViewClient = webViewClient
            googleInboxAdLoaderHelper.registerWebView(webView)
            // Caching the WebView under the uuid lets the next showAdvertisement call reuse it
            // instead of decoding and loading the HTML again.
            loadedBannerProvider.addHtmlWebView(bannerAd.uuid, webView)
        }

    private fun createNewAdViewForGoogleBannerAd(applicationContext: Context, bannerAd: BannerData): AdView =
        AdView(applicationContext).also { adView ->
            adView.tag = bannerAd.uuid
            // The AdView is cached before any ad is loaded, so a later call with the same uuid
            // skips the load request.
            loadedBannerProvider.addGoogleAdView(bannerAd.uuid, adView)
        }
}

/*
 * Loads and shows a full-screen interstitial ad for one account and reports the outcome to a
 * caller-supplied callback. displayInterstitial stores the callback and a weak reference to the
 * activity. It then makes sure the mobile ads SDK is initialized on the background dispatcher and
 * switches to the main dispatcher to build and load the request. When the ad loads, an event
 * callback is attached and the ad is shown in the stored activity if that activity still exists.
 * Every failure path, including exceptions caught by the scope's handler, goes through
 * notifyFailedToLoadAndClearCallback, which reports at most once per stored callback.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DoubleClickInterstitialManager(
    private val context: Context,
    private val adManagerBuilderExtension: AdManagerBuilderExtension,
    private val adDependencyProvider: AdDependencyProvider,
    private val googleInboxAdLoaderHelper: GoogleInboxAdLoaderHelper,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val interstitialAdLoader: InterstitialAdLoader = defaultInterstitialAdLoader()
) {
    /**
     * Held weakly so a pending load does not keep a finished activity alive; if the activity is
     * collected before the ad loads, the show step reports a failure instead.
     */
    private var interstitialActivity: WeakReference<Activity>? = null
    /**
     * Replaced on each displayInterstitial call, so a newer request takes over the callback of one
     * still loading; set to null after dismissal or failure.
     */
    private var doubleClickInterstitialCallback: DoubleClickInterstitialCallback? = null

    /**
     * Catches exceptions thrown in scope, such as from SDK initialization, and reports the failure
     * on the main dispatcher like the other failure paths.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.d(throwable, "something happened while trying to display an interstitial")
        CoroutineScope(mainDispatcher).launch { notifyFailedToLoadAndClearCallback() }
    }

    private val scope = CoroutineScope(backgroundDispatcher + handler)

    fun displayInterstitial(
        interstitialActivity: Activity,
        doubleClickInterstitialCallback: DoubleClickInterstitialCallback,
        accountUuid: String
    ) {
        // Both are stored before launching so that the load and ad-event callbacks can find them
        // later.
        this.doubleClickInterstitialCallback = doubleClickInterstitialCallback
        this.interstitialActivity = WeakReference(interstitialActivity)

        scope.launch {
            // Initialization runs off the main thread and must finish before any request is built.
            googleInboxAdLoaderHelper.ensureMobileAdsInitialized()
            withContext(mainDispatcher) {
                loadInterstitial(accountUuid)
            }
        }
    }

    @MainThread
    private suspend fun loadInterstitial(accountUuid: String) {
        try {
            @Suppress("DEPRECATION") val requestBuilder = AdRequest
                .Builder(context.getString(R.string.dfp_interstitial_id))
            requestBuilder.setGoogleExtrasBundle(adDependencyProvider.getGooglePersonalizedAdsBundle())
            // Each entry of the account's targeting map for the "interstitial" slot becomes a
            // custom targeting key and value on the request.
            adManagerBuilderExtension.getTargetMap(accountUuid, "interstitial").forEach { entry ->
                requestBuilder.putCustomTargeting(entry.key, entry.value)
            }

            // The result arrives asynchronously through this callback; exceptions thrown while
            // building the request are caught below.
            interstitialAdLoader.load(requestBuilder.build(), object : AdLoadCallback<InterstitialAd> {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    onInterstitialAdLoaded(interstitialAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.w("Error displaying a Doubleclick ad - %s", adError)
                    notifyFailedToLoadAndClearCallback()
                }
            })
        } catch (exception: Exception) {
            Timber.d(exception, "something happened while trying to display an interstitial")
            notifyFailedToLoadAndClearCallback()
        }
    }

    private fun onInterstitialAdLoaded(interstitialAd: InterstitialAd) {
        Timber.d("onAdLoaded %s", interstitialAd)

        // The event callback is attached before show so that the showed and dismissed events reach
        // the caller.
        interstitialAd.setAdEventCallback(object : InterstitialAdEventCallback {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdPaid(value: AdValue) {
                super.onAdPaid(value)
            }

            // Clearing after dismissal means no later failure notification can reach the caller
            // for this ad.
            override fun onAdDismissedFullScreenContent() {
                Timber.i("The ad was dismissed.")
                doubleClickInterstitialCallback?.onInterstitialDismiss()
                doubleClickInterstitialCallback = null
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                // Called when the ad failed to show full screen content.
                Timber.w("The ad failed to show. %s", fullScreenContentError)
                notifyFailedToLoadAndClearCallback()
            }

            // The callback is kept here because dismissal or a show failure still has to be
            // reported.
            override fun onAdShowedFullScreenContent() {
                Timber.i("The ad was shown.")
                doubleClickInterstitialCallback?.onInterstitialDisplay()
            }

            override fun onAppEvent(name: String, info: String?) {
                Timber.w("Unknown event received, ignoring - $name - $info")
            }
        })

        // If the activity was collected while the ad loaded, failure is reported instead of
        // showing the ad.
        interstitialActivity?.get()?.let {
            interstitialAd.show(it)
        } ?: notifyFailedToLoadAndClearCallback()
    }

    @VisibleForTesting
    internal fun notifyFailedToLoadAndClearCallback() {
        if (doubleClickInterstitialCallback != null) {
            doubleClickInterstitialCallback?.onInterstitialFailedToLoad()
            doubleClickInterstitialCallback = null
        }
    }
}

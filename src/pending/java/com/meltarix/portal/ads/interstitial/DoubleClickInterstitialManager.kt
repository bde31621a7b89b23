/*
 * Requests an Ad Manager interstitial for an account and shows it in the caller's activity as soon
 * as it loads. displayInterstitial stores the caller's callback and activity, then starts an
 * asynchronous load with this object as the load callback. The SDK answers through onAdLoaded or
 * onAdFailedToLoad. On load, a full-screen callback forwards show, dismiss and show-failure events
 * to the stored callback. Each call overwrites both fields, so a newer request replaces the
 * activity and callback that an earlier pending load will use.
 */
package com.meltarix.portal.ads.interstitial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.admanager.AppEventListener
import com.meltarix.portal.ads.AdManagerBuilderExtension
import com.meltarix.portal.ads.AdPlacement
import com.meltarix.portal.android.mail.advertising.ui.AdvertisementModule
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.injection.ComponentProvider
import de.alritor.mobile.android.mail.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads an Ad Manager interstitial for mail.com accounts and shows it in the given activity once loaded.
 */
class DoubleClickInterstitialManager : AdManagerInterstitialAdLoadCallback(),
    AppEventListener {

    /**
     * These are filled by the injection in init, so they are usable from construction on.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var adManagerBuilderExtension: AdManagerBuilderExtension
    @Inject lateinit var googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider
    @Inject lateinit var advertisementModule: AdvertisementModule

    /**
     * Held weakly so a pending load does not keep the activity alive; if the activity is gone by
     * load time, the ad is not shown.
     */
    private var interstitialActivity: WeakReference<Activity>? = null
    private var doubleClickInterstitialCallback: DoubleClickInterstitialCallback? = null

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    fun displayInterstitial(
        interstitialActivity: Activity,
        doubleClickInterstitialCallback: DoubleClickInterstitialCallback,
        adPlacement: AdPlacement,
        accountId: Long
    ) {
        val account = ComponentProvider.getApplicationComponent().preferences.getAccount(accountId)
        // Both fields are set before the account check, so for a missing or non-mailcom account no
        // load starts and the callback is never called.
        this.doubleClickInterstitialCallback = doubleClickInterstitialCallback
        this.interstitialActivity = WeakReference(interstitialActivity)

        if (account != null && account.isMailcom) {
            try {
                val adUnitId = context.getString(R.string.dfp_interstitial_id)
                val adRequestBuilder = AdManagerAdRequest.Builder()
                // Attaches the personalized-ads consent bundle as AdMob network extras;
                // account-based targeting is then added under the "interstitial" key.
                adRequestBuilder.addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    googlePersonalizedAdsStatusProvider.personalizedAdsBundle
                )

                val builder =
                    adManagerBuilderExtension.addTargetMap(account.uuid, adRequestBuilder, "interstitial")
                // Asynchronous: the result arrives later in this object's onAdLoaded or
                // onAdFailedToLoad.
                AdManagerInterstitialAd.load(context, adUnitId, builder.build(), this)
            } catch (e: Exception) {
                // Any exception while building or starting the request is only logged; the
                // callback hears nothing.
                Timber.d(e, "something happened while trying to display an interstitial")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Timber.w("Error displaying a Doubleclick ad - %s", loadAdError)
        doubleClickInterstitialCallback!!.onInterstitialFailedToLoad()
    }

    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
        Timber.d("onAdLoaded %s", adManagerInterstitialAd)
        // Both listeners are set before show, because showing triggers the full-screen events.
        adManagerInterstitialAd.setAppEventListener(this)
        adManagerInterstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Timber.i("The ad was dismissed.")
                doubleClickInterstitialCallback!!.onInterstitialDismiss()
                // Cleared after notifying, so the caller's callback is released.
                doubleClickInterstitialCallback = null
            }

            // A show failure is logged and reported to the callback as a failure.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Timber.w("The ad failed to show. %s", adError)
                doubleClickInterstitialCallback?.onInterstitialFailedToLoad()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Timber.i("The ad was shown.")
                doubleClickInterstitialCallback!!.onInterstitialDisplay()
            }
        })

        // If the activity has already been collected, the loaded ad is dropped without notifying
        // the callback.
        val safeActivity = interstitialActivity!!.get()
        if (safeActivity != null) {
            adManagerInterstitialAd.show(safeActivity)
        }
    }

    /**
     * Every app event from the ad is logged as a warning and otherwise ignored.
     */
    override fun onAppEvent(key: String, value: String) {
        Timber.w("Unknown event received, ignoring - $key - $value")
    }
}

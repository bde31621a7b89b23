/*
 * Wraps Google Mobile Ads setup and native ad loading for the inbox, reporting results through a
 * callback keyed by a caller-chosen uuid. initMobileAds sets a request configuration and then
 * initializes the SDK. loadAd builds one AdLoader per call and routes its loaded, failed and
 * clicked events to the callback, passing back the same uuid and ad unit id.
 * provideInboxReadCommand builds a TrackInboxAdReadCommand from the REST controller, this helper's
 * DAO and the application component's tracker.
 */
package com.meltarix.portal.ads.inboxad

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.commands.ads.TrackInboxAdReadCommand
import com.meltarix.portal.injection.ComponentProvider
import dagger.Reusable

@Reusable
class GoogleInboxAdLoaderHelper(
        private val context: Context,
        private val inboxAdRoomDatabase: InboxAdRoomDatabase,
        private val restUiController: RestUiController) {

    /**
     * The DAO is fetched once at construction, so every read command from this helper shares it.
     */
    private val inboxAdDao: InboxAdDao = inboxAdRoomDatabase.inboxAdDao()

    @SuppressLint("MissingPermission")
    fun initMobileAds() {
        // Devices listed here receive test ads instead of live ones.
        val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(
                        "B3EEABB8EE11C2BE770B684D95219ECB",
                        "C8F817C130EA3C94521E62B2A1F6A954",
                        "77C4B2679C58A0B67C1ECD0D30F5B78A",
                        "DE6DCFB860030E11D8144122CE024141"))
                .build()
        // The configuration is set before initialize, so it is in place before any request goes
        // out.
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(context)
    }

    fun loadAd(uuid: String, adUnitId: String, adRequest: AdManagerAdRequest, callback: AdBuilderCallBack) {
        // A new loader is built on every call, and its native ad options put the AdChoices icon at
        // the top right.
        AdLoader.Builder(context, adUnitId)
                .forNativeAd { unifiedNativeAd -> callback.onUnifiedAdLoaded(uuid, adUnitId, unifiedNativeAd) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        callback.onAdFailedToLoad(uuid, loadAdError)
                    }

                    override fun onAdClicked() {
                        callback.onAdClicked(uuid)
                    }
                })
                .withNativeAdOptions(NativeAdOptions
                        .Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build().loadAd(adRequest)
    }

    /**
     * A new command is built on each call, and the tracker is looked up at call time.
     */
    fun provideInboxReadCommand(uuid: String): TrackInboxAdReadCommand {
        return TrackInboxAdReadCommand(restUiController, inboxAdDao, ComponentProvider
                .getApplicationComponent().tracker, uuid)
    }

    /**
     * Each callback carries the uuid given to loadAd so the caller can match the events to its
     * request. The failure uuid is nullable, though loadAd always passes a non-null one.
     */
    interface AdBuilderCallBack {
        fun onUnifiedAdLoaded(uuid: String, adUnitId: String, nativeAd: NativeAd)
        fun onAdFailedToLoad(uuid: String?, loadAdError: LoadAdError)
        fun onAdClicked(uuid: String)
    }
}

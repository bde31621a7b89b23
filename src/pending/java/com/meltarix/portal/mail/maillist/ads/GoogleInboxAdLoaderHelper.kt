/*
 * Wraps Google Mobile Ads setup and request dispatch for inbox ads. initMobileAds sets up test
 * devices and starts the SDK. loadAd builds a prepared AdLoader.Builder and fires its request.
 * provideInboxRead hands out a read tracker bound to two DAOs taken from the injected Room
 * database. AdBuilderCallBack is the interface through which load results and clicks are reported.
 */
package com.meltarix.portal.mail.maillist.ads

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.mail.maillist.MailListModuleAdapter

import dagger.Reusable

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

@Reusable
internal class GoogleInboxAdLoaderHelper(
    private val context: Context,
    inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val moduleAdapter: MailListModuleAdapter,
    private val adDependencyProvider: AdDependencyProvider,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    /**
     * Both DAOs are fetched once at construction, and the database object itself is not kept.
     */
    private val inboxAdDao: InboxAdDao = inboxAdRoomDatabase.inboxAdDao()
    private val endlessInboxAdDao: EndlessInboxAdDao = inboxAdRoomDatabase.endlessInboxAdDao()

    @SuppressLint("MissingPermission")
    fun initMobileAds() {
        val testDeviceIds = listOf(
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "C8F817C130EA3C94521E62B2A1F6A954",
            "77C4B2679C58A0B67C1ECD0D30F5B78A",
            "DE6DCFB860030E11D8144122CE024141",
            "6B8837538116CCD3F3502D93B73618C7",
            "7E9A44A2F2DEF85767B3CA1BEAD7CF19",
            "9D42C0A19F21A0A40EADE10F6D63C756",
            "AE52F9BB7A8DA6404125EEDB3E263BBF",
            "B0BBF5C591B3F3A1577395EAFA695D8F",
            "2C0D02B8AB5AD7EB9BCF6B1938C8C95A",
            "FF20244207442CB71E48B75D99C59231",
        )
        // The request configuration is applied before initialize is called, so the test device
        // list is already in place for requests made after startup.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        // The completion callback only logs each adapter's status, and nothing here waits for it.
        MobileAds.initialize(context) { initializationStatus: InitializationStatus ->
            for ((key, status) in initializationStatus.adapterStatusMap) {
                Timber.d(
                    "Adapter name: $key, Description: ${status.description}, Latency: ${status.latency}"
                )
            }
        }
    }

    /**
     * A null builder makes this a no-op. Any exception from build or loadAd is reported as a
     * handled crash and is not rethrown, so a failed SDK start does not reach the caller.
     */
    fun loadAd(adRequest: AdManagerAdRequest, googleAdBuilder: AdLoader.Builder?) {
        try {
            googleAdBuilder?.build()?.loadAd(adRequest)
        } catch (exception: Exception) {
            moduleAdapter.submitHandledCrash(exception, "Possibly Google Ads SDK init failed!")
        }
    }

    /**
     * Each call creates a new TrackInboxAdRead for the given uuid, sharing this helper's DAOs and
     * dispatcher.
     */
    fun provideInboxRead(
        uuid: String
    ) = TrackInboxAdRead(adDependencyProvider, inboxAdDao, endlessInboxAdDao, uuid, backgroundDispatcher)

    /**
     * Every result carries the uuid, so one receiver can tell several concurrent requests apart.
     */
    interface AdBuilderCallBack {
        fun onUnifiedAdLoaded(
            uuid: String,
            adUnitId: String,
            nativeAd: NativeAd,
            ppid: String,
            folder: String,
            position: Int
        )

        fun onAdClicked(uuid: String)
        fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError)
    }
}

package com.meltarix.portal.mail.maillist.ads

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
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import dagger.Reusable

@Reusable
class GoogleInboxAdLoaderHelperNew(
  private val context: Context,
  inboxAdRoomDatabase: InboxAdRoomDatabase,
  private val moduleAdapter: MailListModuleAdapter
) {
  /**
   * The DAO is fetched once per helper and shared by every TrackInboxAdRead it creates.
   */
  private val inboxAdDao = inboxAdRoomDatabase.inboxAdDao()

  interface AdBuilderCallBack {
    fun onUnifiedAdLoaded(uuid: String, adUnitId: String, nativeAd: NativeAd)
    fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError)
    fun onAdClicked(uuid: String)
  }

  @SuppressLint("MissingPermission")
  fun initMobileAds() {
    val testDeviceIds = listOf<String>(
      "B3EEABB8EE11C2BE770B684D95219ECB",
      "C8F817C130EA3C94521E62B2A1F6A954",
      "77C4B2679C58A0B67C1ECD0D30F5B78A",
      "DE6DCFB860030E11D8144122CE024141"
    )
    // The configuration is set before initialize so that it applies to all later ad requests.
    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
    MobileAds.setRequestConfiguration(configuration)
    MobileAds.initialize(context)
  }

  /**
   * Loads a native ad and reports the result to the given [AdBuilderCallBack].
   * Activities / fragment that use this method should implement the [AdBuilderCallBack]
   * to properly see exactly what is going on with the ad
   *
   * @param uuid The UUId used to find back this specific ad
   * @param adUnitId Id of the ad unit
   * @param adRequest request object to ad
   */
  fun loadAd(uuid: String, adUnitId: String, adRequest: AdManagerAdRequest, callback: AdBuilderCallBack) {
    // Each callback passes the caller's uuid back so results can be matched to the right slot when
    // several loads are running at once.
    val adLoader: AdLoader = AdLoader.Builder(context, adUnitId)
      .forNativeAd { ad ->
        callback.onUnifiedAdLoaded(uuid, adUnitId, ad)
      }
      .withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
          callback.onAdFailedToLoad(uuid, loadAdError)
        }

        override fun onAdClicked() {
          callback.onAdClicked(uuid)
        }
      })
      .withNativeAdOptions(
        NativeAdOptions.Builder()
          .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
          .build()
      )
      .build()
    // Results arrive later through the listeners above. This call does not return the ad.
    adLoader.loadAd(adRequest)
  }

  /**
   * Provide a [TrackInboxAdRead] for the ad with the given uuid
   */
  fun provideInboxRead(uuid: String): TrackInboxAdRead {
    // Each call returns a new tracker bound to this uuid.
    return TrackInboxAdRead(moduleAdapter, inboxAdDao, uuid)
  }
}

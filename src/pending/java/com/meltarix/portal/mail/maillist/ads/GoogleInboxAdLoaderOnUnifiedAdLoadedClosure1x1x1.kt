/*
 * Suspend block run after a Google native ad loads. It caches the ad and its metadata in the
 * loader's loadedPibaProvider under uuid, passes the ad to any loading callback waiting on that
 * uuid, and then drops that callback.
 */
package com.meltarix.portal.mail.maillist.ads

import com.google.android.gms.ads.nativead.NativeAd

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * Caches a loaded Google native ad in the loader's pibа provider, hands it to a pending
 * loading callback for the same uuid and removes that callback.
 */
internal class GoogleInboxAdLoaderOnUnifiedAdLoadedClosure1x1x1(
    private val uuid: String,
    private val loader: GoogleInboxAdLoader,
    private val nativeAd: NativeAd,
    private val adUnitId: String,
    private val targeting: Map<String, String>?,
    private val ppid: String?,
    private val folder: String,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Timber.d("EndlessIba: cached Google ad to loadedPibaProvider for uuid: $uuid")
            // A null targeting is stored as an empty map, and the expiry is taken from the loader
            // when the ad is cached.
            loader.loadedPibaProvider.addGoogleAd(
                uuid,
                loader.loadedPibaProvider.GoogleAdData(
                    nativeAd = nativeAd,
                    expirationTime = loader.getGoogleAdExpiryTime(),
                    contentUrl = adUnitId,
                    targeting = targeting ?: emptyMap(),
                    ppid = ppid,
                    folderType = folder,
                    position = position
                )
            )
            // The ad is cached before the callback runs, and the safe call skips a uuid with no
            // waiting callback.
            loader.loadedPibaProvider.loadingGoogleAds[uuid]?.invoke(nativeAd)
            loader.loadedPibaProvider.removeLoadingGoogleAds(uuid)
            Timber.i("ADS ON UNIFIED LOADED")
        } catch (e: Exception) {
            // A failure is only logged, and any steps after the failing one are skipped.
            Timber.e(e, "Unable to do stuff in UnifiedAdLoaded")
        }
    }
}

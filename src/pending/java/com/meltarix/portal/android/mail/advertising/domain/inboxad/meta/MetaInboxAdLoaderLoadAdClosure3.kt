/*
 * Builds and starts one Meta native ad request for a given uuid, with a listener that updates the
 * shared state held on the loader. On success the ad is recorded in loader.loadedMetaAds with its
 * load time, removed from loader.loadingMetaAds, its media download is started and onLoaded is
 * called. On error the uuid is dropped from the loading and click-tracker maps, the ad is
 * destroyed, the failure is recorded under jobKey and the loader is notified. Clicks are forwarded
 * to trackerForAd through the loader's scope.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads a Meta/Facebook Ads native ad.
 *
 * Uses NativeAd when visuals are shown and NativeBannerAd otherwise. A non-empty bid payload
 * is attached to the load request.
 *
 * @param showVisuals Whether to show visuals
 */
internal class MetaInboxAdLoaderLoadAdClosure3(
    private val showVisuals: Boolean,
    private val loader: MetaInboxAdLoader,
    private val placementId: String,
    private val uuid: String,
    private val metaBidPayload: String,
    private val onLoaded: () -> Unit,
    private val jobKey: String,
    private val trackerForAd: InboxAdClickTracker?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Use NativeAd when visuals are shown, NativeBannerAd otherwise
        val nativeAd =
            if (showVisuals) {
                NativeAd(loader.context, placementId)
            } else {
                NativeBannerAd(loader.context, placementId)
            }
        Timber.d(
            "MetaAd: requesting %s for uuid=%s placementId=%s hasBid=%s",
            if (showVisuals) "NativeAd" else "NativeBannerAd",
            uuid,
            placementId,
            metaBidPayload.isNotEmpty(),
        )
        val config =
            nativeAd
                .buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(
                    object : NativeAdListener {
                        override fun onAdLoaded(ad: Ad) {
                            Timber.d("MetaAd: onAdLoaded uuid=%s class=%s", uuid, nativeAd.javaClass.simpleName)
                            // Recorded before the uuid leaves loadingMetaAds, so on one thread the
                            // uuid is always in one of the two maps; a later load with the same
                            // uuid overwrites the entry.
                            loader.loadedMetaAds[uuid] =
                                MetaInboxAdLoader.MetaAdEntry(
                                    nativeAd = nativeAd,
                                    loadTimeMillis = loader.timeRetriever.currentTimeMillis,
                                )
                            loader.loadingMetaAds.remove(uuid)
                            // Media download is requested only after a successful load;
                            // onMediaDownloaded is a no-op, so its completion is not observed
                            // here.
                            nativeAd.downloadMedia()
                            onLoaded()
                        }

                        override fun onError(
                            ad: Ad?,
                            adError: AdError,
                        ) {
                            loader.loadingMetaAds.remove(uuid)
                            loader.clickTrackers.remove(uuid)
                            // The failed ad is destroyed here because it never reaches
                            // loadedMetaAds.
                            nativeAd.destroy()
                            loader.failureTracker.markFailed(uuid, jobKey)

                            Timber.w(
                                "MetaAd: Ad FAILED to load for uuid=$uuid, placementId=$placementId, " +
                                    "errorCode=${adError.errorCode}, errorMessage=${adError.errorMessage}",
                            )
                            loader.onAdFailed(uuid, adError)
                        }

                        override fun onAdClicked(ad: Ad) {
                            // trackAdClicked() suspends, so it is launched in the loader's scope
                            loader.scope.launch {
                                // With a null tracker the launched coroutine does nothing.
                                trackerForAd?.trackAdClicked(uuid)
                            }
                        }

                        override fun onLoggingImpression(ad: Ad) { }

                        override fun onMediaDownloaded(ad: Ad) { }
                    },
                )
        // An empty payload sends the request without a bid.
        if (metaBidPayload.isNotEmpty()) {
            config.withBid(metaBidPayload)
        }
        // The outcome of this request arrives only through the listener above; nothing is returned
        // to the caller.
        nativeAd.loadAd(config.build())
    }

}

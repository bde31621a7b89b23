/*
 * Builds and starts one Meta native ad request. The ad kind follows showVisuals, and the loader
 * supplies a listener that carries uuid, placement and job key plus the onLoaded callback. The bid
 * payload is attached only when it is present and the loader does not bypass bidding. Results
 * arrive through that listener, not from execute.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd

import timber.log.Timber

/**
 * A task to handle the loading of a single Meta ad.
 * It encapsulates the logic for initiating the load request.
 */
class MetaAdLoadTask(
    private val showVisuals: Boolean,
    private val loader: MetaInboxAdLoader,
    private val placementId: String,
    private val metaBidPayload: String,
    private val uuid: String,
    private val jobKey: String,
    private val onLoaded: () -> Unit
) {
    /**
     * Executes the ad loading logic.
     */
    fun execute() {
        // True gives a NativeAd, false a NativeBannerAd, and both share the NativeAdBase load
        // path.
        val metaAd: NativeAdBase =
            if (showVisuals) NativeAd(loader.context, placementId) else NativeBannerAd(loader.context, placementId)

        // An empty payload, or the loader's bypass for this ad kind, means a load without a bid.
        val hasBidPayload = metaBidPayload.isNotEmpty() && !loader.shouldBypassBid(showVisuals)

        Timber.d("MetaAd: requesting %s for uuid=%s placementId=%s hasBid=%s", if (showVisuals) "NativeAd" else "NativeBannerAd", uuid, placementId, hasBidPayload)

        val loadConfig = metaAd.buildLoadAdConfig()
            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
            .withAdListener(
                loader.MetaNativeAdListener(
                    uuid,
                    metaAd,
                    placementId,
                    jobKey,
                    onLoaded
                )
            )

        if (hasBidPayload) {
            Timber.d("MetaAd: loading with bid for uuid=%s", uuid)
            loadConfig.withBid(metaBidPayload)
        }

        val config = loadConfig.build()
        metaAd.loadAd(config)
    }
}

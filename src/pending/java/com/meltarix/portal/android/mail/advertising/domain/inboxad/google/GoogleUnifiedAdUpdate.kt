/*
 * Replaces the targeting of a stored Google ad. It re-adds the ad under the same uuid with a new
 * GoogleAdData that copies every other field.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

internal class GoogleUnifiedAdUpdate(private val loader: GoogleInboxAdLoader, private val uuid: String, private val targeting: Map<String, String>){
    /**
     * If the provider holds no ad for the uuid, nothing happens. Otherwise the loaded ad, expiry,
     * ad unit, ppid, folder and position are carried over unchanged.
     */
    operator fun invoke() {
        // re-add the stored ad with the updated targeting
        loader.loadedPibaProvider.getGoogleAd(uuid)?.let { data ->
            loader.loadedPibaProvider.addGoogleAd(
                uuid,
                loader.loadedPibaProvider.GoogleAdData(
                    data.unifiedNativeAd,
                    data.expiresAt,
                    data.adUnitId,
                    targeting,
                    data.ppid,
                    data.folder,
                    data.position
                )
            )
        }
    }
}

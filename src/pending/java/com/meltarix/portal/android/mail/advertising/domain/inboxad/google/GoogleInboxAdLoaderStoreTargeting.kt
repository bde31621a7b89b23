/*
 * Replaces the targeting map of an ad that is already stored by adding a copy under the same uuid
 * with all other fields kept; an unknown uuid is ignored.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

internal fun GoogleInboxAdLoader.storeTargeting(uuid: String, targeting: Map<String, String>) {
    loadedPibaProvider.getGoogleAd(uuid)?.let {
        loadedPibaProvider.addGoogleAd(
            uuid,
            loadedPibaProvider.GoogleAdData(
                unifiedNativeAd = it.unifiedNativeAd,
                expiresAt = it.expiresAt,
                adUnitId = it.adUnitId,
                targeting = targeting,
                ppid = it.ppid,
                folder = it.folder,
                position = it.position,
            ),
        )
    }
}

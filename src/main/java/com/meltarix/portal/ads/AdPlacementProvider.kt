/*
 * Maps an ad location to its placement settings. Mail list banner locations get a fixed Adition
 * id, a smart banner size and a probability read from the advertisement config on each call. Any
 * other location gets a medium rectangle with an empty id and zero probability.
 */
package com.meltarix.portal.ads

import com.google.android.gms.ads.AdSize
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AdPlacementProvider @Inject constructor(
    private val advertisementConfigBlock: AdvertisementConfigBlock
) {
    fun getAdPlacement(location: AdPlacementLocation): AdPlacement {
        return if (location.isMailListBanner()) {
            AdPlacement(
                placementId = ADITION_MAILLIST_ID,
                probability = advertisementConfigBlock.getMessageListProbability(),
                adNetworkType = AdNetworkType.ADITION,
                adSize = AdSize.SMART_BANNER
            )
        } else {
            // With the current constants, only MAILLIST_INTERSTITIAL reaches this branch.
            AdPlacement(
                placementId = "",
                probability = 0.0f,
                adNetworkType = AdNetworkType.ADITION,
                adSize = AdSize.MEDIUM_RECTANGLE
            )
        }
    }

    companion object {
        private const val ADITION_MAILLIST_ID = "3615794"
    }
}

/*
 * Holds one placement's id, display probability, ad network and banner size.
 */
package com.meltarix.portal.ads

import com.google.android.gms.ads.AdSize

data class AdPlacement(
    val placementId: String,
    val probability: Float,
    val adNetworkType: com.meltarix.portal.ads.AdNetworkType,
    val adSize: AdSize
)

package com.meltarix.portal.android.mail.advertising.domain.model.placement

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdNetworkType

/**
 * Data structure that holds some meta information about an ad placement configuration.
 *
 * @property placementId Some identification string
 * @property probability The probability of this placement configuration
 * @property adNetworkType The [AdNetworkType] that is used by this placement configuration
 * @property adSize The [AdSize] of this placement
 */
data class AdPlacement(
    val placementId: String,
    val probability: Float,
    val adNetworkType: AdNetworkType,
    val adSize: AdSize
)

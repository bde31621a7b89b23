package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param foldersWithImages a string representing the folders where the auto downloading of images is trusted
 * @param minDistance the minimum distance the user needs to swipe on the tile to automatically download images
 * @param maxAgeInDays the maximum age of the mails in days
 * @param foldersWithDiscountOffers a string representing the folders with discount offers
 */
data class TrustedDialogJson(
    @JsonProperty("FoldersWithImages") val foldersWithImages: String = "",
    @JsonProperty("minDistance") val minDistance: Int = DEFAULT_MIN_DISTANCE,
    @JsonProperty("maxAgeInDays") val maxAgeInDays: Int = DEFAULT_MAX_AGE_DAYS,
    @JsonProperty("FoldersWithDiscountOffers") val foldersWithDiscountOffers: String = "",
)

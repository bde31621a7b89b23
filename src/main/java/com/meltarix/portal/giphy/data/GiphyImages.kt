/*
 * Gson maps a GIF's image renditions from the JSON keys named in @SerializedName; each rendition's
 * URL sits in GiphyImage.
 */
package com.meltarix.portal.giphy.data

import com.google.gson.annotations.SerializedName

data class GiphyImages(
    @SerializedName("fixed_height_small_still") var fixedHeightSmallStill: GiphyImage?,
    @SerializedName("fixed_height_still") var fixedHeightStill: GiphyImage?,
    @SerializedName("fixed_height_small") var fixedHeightSmall: GiphyImage?,
    @SerializedName("fixed_height_downsampled") var fixedHeightDownsampled: GiphyImage?,
    @SerializedName("original") var original: GiphyImage?
)

data class GiphyImage(@SerializedName("url") var url: String)

/*
 * Holds one Gson-mapped JSON entry: its type, id and nested images object.
 */
package com.meltarix.portal.giphy.data

import com.google.gson.annotations.SerializedName

data class GiphyItem(
    @SerializedName("type") var type: String,
    @SerializedName("id") var id: String,
    @SerializedName("images") var images: GiphyImages
)

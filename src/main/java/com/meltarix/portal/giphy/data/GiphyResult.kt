/*
 * Top-level Gson-mapped response: the GiphyItem list under data, plus meta and pagination.
 */
package com.meltarix.portal.giphy.data

import com.google.gson.annotations.SerializedName

data class GiphyResult(
    @SerializedName("data") var data: List<GiphyItem>,
    @SerializedName("meta") var meta: GiphyMeta,
    @SerializedName("pagination") var pagination: GiphyPagination
)

/*
 * Gson-mapped paging counts; total_count maps to totalCount, alongside count and offset.
 */
package com.meltarix.portal.giphy.data

import com.google.gson.annotations.SerializedName

data class GiphyPagination(
    @SerializedName("total_count") var totalCount: Int,
    @SerializedName("count") var count: Int,
    @SerializedName("offset") var offset: Int
)

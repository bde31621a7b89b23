/*
 * Gson-mapped status block; the JSON key msg is read into message.
 */
package com.meltarix.portal.giphy.data

import com.google.gson.annotations.SerializedName

data class GiphyMeta(
    @SerializedName("status") var status: Int,
    @SerializedName("msg") var message: String
)

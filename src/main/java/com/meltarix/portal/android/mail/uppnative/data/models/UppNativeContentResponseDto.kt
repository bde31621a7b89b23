/*
 * Holds the server's reply to a content request, with each field filled from its named key and all
 * of them nullable.
 */
package com.meltarix.portal.android.mail.uppnative.data.models

import com.fasterxml.jackson.annotation.JsonProperty

data class UppNativeContentResponseDto(

    @field:JsonProperty("content_url")

    val contentURL: String?,

    @field:JsonProperty("canvas")

    val canvas: String?,

    @field:JsonProperty("complete")

    val complete: Boolean?,

)

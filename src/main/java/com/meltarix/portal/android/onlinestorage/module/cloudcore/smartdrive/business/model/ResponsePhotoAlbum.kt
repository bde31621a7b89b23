/*
 * Holds album details read from a JSON response: a description, how the album was created, and an
 * expiry time in milliseconds, each defaulting to null.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponsePhotoAlbum(
    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("creationMode")
    val creationMode: AlbumType? = null,

    @JsonProperty("expirationMillis")
    val expirationMillis: Long? = null
)

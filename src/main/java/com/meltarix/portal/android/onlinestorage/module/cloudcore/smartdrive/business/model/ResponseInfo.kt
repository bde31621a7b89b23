/*
 * Maps one resource's JSON sections, keyed "ui:fs", "ui:share" and so on, into a single value.
 * Only the "ui:fs" section is required, and the rest default to null. The three checks below read
 * nested collections from it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseInfo @JvmOverloads constructor(
    @JsonProperty("ui:fs")
    @field:JsonProperty("ui:fs")
    val info: ResponseResourceInfo,

    @JsonProperty("ui:client")
    @field:JsonProperty("ui:client")
    val uiClient: ResponseUiClientProperties? = null,

    @JsonProperty("ui:share")
    @field:JsonProperty("ui:share")
    val share: ResponseShare? = null,

    @JsonProperty("ui:link")
    @field:JsonProperty("ui:link")
    val meta: ResponseMetaInfo? = null,

    @JsonProperty("ui:link:resources")
    @field:JsonProperty("ui:link:resources")
    val linkResources: ResponseLinkResources? = null,

    @JsonProperty("ui:meta:exif")
    @field:JsonProperty("ui:meta:exif")
    val exifData: Map<String, String>? = null,

    @JsonProperty("ui:meta:document")
    @field:JsonProperty("ui:meta:document")
    val documentedData: Map<String, String>? = null,

    @JsonProperty("ui:meta:resource")
    @field:JsonProperty("ui:meta:resource")
    val metaResource: Map<String, String>? = null,

    @JsonProperty("ui:meta:user")
    @field:JsonProperty("ui:meta:user")
    val metaUser: ResponseMetaUser? = null,

    @JsonProperty("ui:photoalbum")
    @field:JsonProperty("ui:photoalbum")
    val photoAlbum: ResponsePhotoAlbum? = null,

    @JsonProperty("ui:malware")
    @field:JsonProperty("ui:malware")
    val malware: ResponseMalware? = null
) {
    /**
     * info is non-null, so only emptiness matters here.
     */
    fun hasChildren(): Boolean {
        return info.children.isNotEmpty()
    }

    fun hasParent(): Boolean {
        return info.parents.isNotEmpty()
    }

    /**
     * Null arises when the share section is absent or its share is null. isNullOrEmpty counts null
     * and empty alike as not shared.
     */
    fun isShared(): Boolean {
        return !(share?.share.isNullOrEmpty())
    }
}

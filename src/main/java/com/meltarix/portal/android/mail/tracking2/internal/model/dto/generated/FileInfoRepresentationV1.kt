package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *  Information about an attachment
 */
data class FileInfoRepresentationV1(

    @JsonProperty("fileType")
    val fileType: String? = null,

    @JsonProperty("nameSuffix")
    val nameSuffix: String? = null,

    @JsonProperty("xsize")
    val xsize: Long? = null,

    @JsonProperty("size")
    val propertySize: Int? = null,

    @JsonProperty("attachmentType")
    val attachmentType: String? = null

)

package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

// The entity is kept as a plain text representation.
@JsonInclude(JsonInclude.Include.NON_NULL)
class ResponsePartialInfoCompact @JsonCreator constructor(
    @param:JsonProperty("entity")
    entityString: String?,
    @param:JsonProperty("headers")
    headers: ResponseHeaders?,
    @param:JsonProperty("reason")
    reason: String?,
    @param:JsonProperty("statusCode")
    statusCode: Int?
) : ResponsePartialMultiResource(entityString, headers, reason, statusCode)

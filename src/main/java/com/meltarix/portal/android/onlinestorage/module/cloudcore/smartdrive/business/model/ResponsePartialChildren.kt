/*
 * Reads a partial response whose entity node may be either text or an object. Text goes to the
 * superclass as its entity string, and an object is converted to ResponseMetaInfo. Headers, reason
 * and statusCode pass through unchanged, and null properties are left out when it is written back
 * to JSON.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.meltarix.portal.android.lib.json.SafeObjectMapper

@JsonInclude(JsonInclude.Include.NON_NULL)
class ResponsePartialChildren @JsonCreator @Throws(JsonProcessingException::class) constructor(
    @JsonProperty("entity") entityNode: JsonNode?,
    @JsonProperty("headers") headers: ResponseHeaders?,
    @JsonProperty("reason") reason: String?,
    @JsonProperty("statusCode") statusCode: Int?
) : ResponsePartialMultiResource(
    if (entityNode?.isTextual == true) entityNode.asText() else null,
    headers,
    reason,
    statusCode
) {
    /**
     * At most one of the two forms is set: a text node leaves this null, and a null or array node
     * sets neither.
     */
    val entity: ResponseMetaInfo? = if (entityNode?.isObject == true) {
        SafeObjectMapper().treeToValue(entityNode, ResponseMetaInfo::class.java)
    } else null

    /**
     * Link of the anonymous share the server created with the upload, if any.
     */
    @JsonProperty("anonymousShareUri")
    var anonymousShareUri: String? = null
}

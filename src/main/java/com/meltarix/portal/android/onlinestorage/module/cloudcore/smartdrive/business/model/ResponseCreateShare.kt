/*
 * Reads a create-share response whose "entity" may be either text or an object.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.meltarix.portal.android.lib.json.SafeObjectMapper

class ResponseCreateShare @Throws(JsonProcessingException::class) @JsonCreator constructor(

    @JsonProperty("entity")
    node: JsonNode?,

    @JsonProperty("headers")
    headers: ResponseHeaders?,

    @JsonProperty("reason")
    reason: String?,

    @JsonProperty("statusCode")
    statusCode: Int?
) : ResponsePartialMultiResource(if (node?.isTextual == true) node.asText() else null, headers, reason, statusCode) {

    /**
     * Text entity becomes the parent's first argument, and an object entity is converted to
     * ResponseShareDetail here. Any other or missing entity leaves both null, and treeToValue may
     * throw JsonProcessingException.
     */
    val entity: ResponseShareDetail? = if (node?.isObject == true) {
        SafeObjectMapper().treeToValue(node, ResponseShareDetail::class.java)
    } else {
        null
    }
}

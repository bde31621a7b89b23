/*
 * Deserializes one part of a multi-resource response whose "entity" arrives either as a JSON
 * object, mapped to ResponseMetaInfo, or as plain text, which goes into the inherited entityString
 * field.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import timber.log.Timber;

public class ResponsePartialChildren extends ResponsePartialMultiResource {

    public ResponseMetaInfo entity;

    /**
     * Replaces the parent's String setter so Jackson hands over the raw node. A null node or any
     * other node type, such as a number or an array, leaves both fields as they were; the other
     * types are also logged.
     */
    @JsonProperty(value = "entity", required = false)
    public void setEntity(JsonNode entityNode) throws JsonProcessingException {
        if (entityNode != null) {
            if (entityNode.isObject()) {
                entity = (new SafeObjectMapper()).treeToValue(entityNode, ResponseMetaInfo.class);
            }
            else if (entityNode.isTextual()){ // not just validation, is sets value in parent
                entityString = entityNode.asText();
            }
            else {
                Timber.w("unexpected json type received (neither string nor object) : " + entityNode);
            }
        }
    }

}

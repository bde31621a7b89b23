/*
 * Combines an optional Share with an array of strings to remove into one JSON request body, and
 * overrides equals and hashCode so the array is compared and hashed by its elements.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The "update" key is dropped when null, while "remove" is always written, as [] when nothing is
 * removed.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UpdateShareRequestBody(
        @get:JsonProperty("update")
        val update: Share? = null,

        @get:JsonProperty("remove")
        val remove: Array<String>
) : Serializable {

    // The remove array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateShareRequestBody) return false
        // Share equality compares pin, expiry and permission.
        if (update != other.update) return false
        if (!remove.contentEquals(other.remove)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null update counts as 0, keeping the hash in step with equals.
        var result = update?.hashCode() ?: 0
        // Multiplying by 31 before adding keeps the two parts apart: update hash 3 and array hash
        // 1 give 94.
        result = 31 * result + remove.contentHashCode()
        return result
    }
}

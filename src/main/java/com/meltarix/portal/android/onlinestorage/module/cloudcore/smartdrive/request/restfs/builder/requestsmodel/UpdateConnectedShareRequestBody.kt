/*
 * Combines an optional UpdateConnectedShare with an array of strings to remove into one JSON
 * request body, and overrides equals and hashCode because a data class would compare the array by
 * identity.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A null update drops the "update" key, but remove is non-null and is always written, as [] when
 * empty.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UpdateConnectedShareRequestBody(
        @get:JsonProperty("update")
        val update: UpdateConnectedShare? = null,

        @get:JsonProperty("remove")
        val remove: Array<String>
) : Serializable {

    // The remove array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateConnectedShareRequestBody) return false
        // Uses the generated data class equality of UpdateConnectedShare, which compares all four
        // fields.
        if (update != other.update) return false
        if (!remove.contentEquals(other.remove)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null update counts as 0, so two bodies without an update still get equal hashes.
        var result = update?.hashCode() ?: 0
        // For example, an update hash of 2 and an array hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + remove.contentHashCode()
        return result
    }
}

/*
 * A Jackson-mapped push payload describing changes inside a writable share. The raw resource ids
 * are kept private, and public getters expose them with the resource path prefix added. The nested
 * child entries normalize both their own id and their parent id in the same way.
 */
package com.meltarix.portal.android.onlinestorage.push

import com.fasterxml.jackson.annotation.JsonProperty

data class WritableShareChangedData(
    @JsonProperty("firstModificationMillis")
    val firstModificationMillis: Long,
    @JsonProperty("lastModificationMillis")
    val lastModificationMillis: Long,
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("action")
    val action: String,
    @JsonProperty("resourceId")
    private val _resourceId: String,
    @JsonProperty("resources")
    val resources: List<WritableShareChangedChild>
) {
    /**
     * The prefix check is computed again on every read, and it is case-sensitive. For example,
     * "abc" becomes "resource/abc", while "resource/abc" is returned unchanged.
     */
    val resourceId: String
        get() =
            // Adds the resource path prefix if it is missing
            if (_resourceId.startsWith(RESOURCE_PATH)) {
                _resourceId
            } else {
                RESOURCE_PATH + _resourceId
            }

    companion object {
        /**
         * Because this constant lives in the outer companion, the nested child class can reach it
         * without qualification.
         */
        private const val RESOURCE_PATH = "resource/"
    }

    /**
     * One entry from the payload's resources list. This type is separate from the unqualified
     * WritableShareChangedChild that the handler builds for notifications.
     */
    data class WritableShareChangedChild(
        @JsonProperty("resourceId")
        private val _resourceId: String,
        @JsonProperty("parentResourceId")
        private val _parentResourceId: String
    ) {
        val resourceId: String
            get() =
                // Adds the resource path prefix if it is missing
                if (_resourceId.startsWith(RESOURCE_PATH)) {
                    _resourceId
                } else {
                    RESOURCE_PATH + _resourceId
                }
        val parentResourceId: String
            get() =
                // Adds the resource path prefix if it is missing
                if (_parentResourceId.startsWith(RESOURCE_PATH)) {
                    _parentResourceId
                } else {
                    RESOURCE_PATH + _parentResourceId
                }
    }
}

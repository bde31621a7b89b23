/*
 * Models a paged search reply as one of three cases, each carrying an eTag: Empty, NotModified, or
 * a Result that Jackson fills from hitCount and results.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

sealed class ResponsePagedSearch {
    abstract val eTag: String

    class Empty(override val eTag: String = "") : ResponsePagedSearch()

    class NotModified(override val eTag: String = "") : ResponsePagedSearch()

    /**
     * Jackson treats eTag as ignored, so a parsed Result keeps the empty default.
     */
    data class Result(
        @field:JsonIgnore
        override val eTag: String = "",
        @param:JsonProperty("hitCount")
        val hitCount: Int,
        @param:JsonProperty("results")
        val results: List<ResponseInfo>
    ) : ResponsePagedSearch()
}

/*
 * Wraps one search hit whose JSON sections sit under namespaced keys. Two sections are parsed as
 * backup properties and one as resource info. Sorting uses only the client section and its index.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseSearch(
    @JsonProperty("WEBDE:")
    @field:JsonProperty("WEBDE:")
    val webde: ResponseBackupProperties? = null,

    @JsonProperty("ui:client")
    @field:JsonProperty("ui:client")
    val uiClient: ResponseBackupProperties? = null,

    @JsonProperty("ui:fs")
    @field:JsonProperty("ui:fs")
    val uiFS: ResponseResourceInfo? = null

) : Comparable<ResponseSearch> {

    // Entries without client properties come first; the rest are ordered by client index.
    override fun compareTo(other: ResponseSearch): Int {
        // Only this entry lacks client properties, so it sorts first.
        return if (other.uiClient != null && uiClient == null) {
            -1
        } else if (other.uiClient == null && uiClient != null) {
            // Only the other entry lacks client properties, so this one sorts after it.
            1
        } else if (uiClient != null) {
            // Both have client sections, so ascending index order decides, e.g. index 3 against 5
            // gives -2.
            uiClient.index!! - other.uiClient!!.index!!
        } else {
            // Neither has client properties, so the two count as equal.
            0
        }
    }
}

/*
 * Holds a composite mail query: included and excluded single queries, offset and amount paging,
 * ordering, and folder lists, all mapped to JSON keys. NON_EMPTY keeps null values and empty lists
 * out of the output. equals and hashCode are written by hand so that orderBy ignores case and the
 * private flag counts.
 */
package com.meltarix.portal.network.requests

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.text.equals

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class CompositeMailQueryRepresentation @JvmOverloads constructor(
    @JsonProperty("includeOperator") val includeOperator: IncludeOperator? = null,
    @JsonProperty("include") val include: List<SingleMailQueryRepresentation>,
    @JsonProperty("exclude") val exclude: List<SingleMailQueryRepresentation>? = null,
    @JsonProperty("offset") val offset: Int? = null,
    @JsonProperty("amount") val amount: Int?,
    @JsonProperty("orderBy") val orderBy: String? = null,
    @JsonProperty("orderFolderTypesOrIds") val orderFolderTypesOrIds: List<String> = emptyList(),
    @JsonProperty("folderTypeOrId") val folderTypeOrId: List<String> = emptyList(),
    @JsonProperty("excludeFolderTypeOrId") val excludeFolderTypeOrId: List<String> = emptyList()
) {
    /**
     * It starts false and no shown code sets it; it counts in equals and hashCode but not in
     * toString.
     */
    @JsonProperty("preferAbsoluteURIs")
    private var preferAbsoluteURIs: Boolean = false

    /**
     * An exact javaClass match is required before any field is compared.
     */
    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) {
            return true
        }
        if (otherObject == null || javaClass != otherObject.javaClass) {
            return false
        }
        val query = otherObject as CompositeMailQueryRepresentation
        // includeOperator is matched by reference; orderBy ignores case, so "date" equals "DATE"
        // and two nulls match; lists compare element by element in order.
        return includeOperator === query.includeOperator &&
            include == query.include &&
            exclude == query.exclude &&
            offset == query.offset &&
            amount == query.amount &&
            orderBy.equals(query.orderBy, true) &&
            orderFolderTypesOrIds == query.orderFolderTypesOrIds &&
            folderTypeOrId == query.folderTypeOrId &&
            excludeFolderTypeOrId == query.excludeFolderTypeOrId &&
            preferAbsoluteURIs == query.preferAbsoluteURIs
    }

    override fun hashCode(): Int {
        // Uppercasing orderBy makes case-only variants such as "date" and "Date" hash alike, which
        // keeps hashCode consistent with equals; a null offset or amount adds 0.
        var result = includeOperator?.hashCode() ?: 0
        result = 31 * result + include.hashCode()
        result = 31 * result + (exclude?.hashCode() ?: 0)
        result = 31 * result + ((offset ?: 0))
        result = 31 * result + ((amount ?: 0))
        result = 31 * result + (orderBy?.uppercase()?.hashCode() ?: 0)
        result = 31 * result + (orderFolderTypesOrIds.hashCode())
        result = 31 * result + (folderTypeOrId.hashCode())
        result = 31 * result + (excludeFolderTypeOrId.hashCode())
        result = 31 * result + preferAbsoluteURIs.hashCode()
        return result
    }

    /**
     * preferAbsoluteURIs is left out, so instances that differ only in that flag print the same.
     */
    override fun toString(): String =
        "CompositeMailQueryRepresentation(includeOperator=$includeOperator, include=$include, " +
            "exclude=$exclude, offset=$offset, amount=$amount, orderBy=$orderBy, " +
            "orderFolderTypesOrIds=$orderFolderTypesOrIds, folderTypeOrId=$folderTypeOrId, " +
            "excludeFolderTypeOrId=$excludeFolderTypeOrId)"
}

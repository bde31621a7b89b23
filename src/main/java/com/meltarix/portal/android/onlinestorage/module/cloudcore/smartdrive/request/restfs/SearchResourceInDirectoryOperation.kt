/*
 * Searches one directory for resources whose ui:fs contentETag equals a given value. The
 * constructor stores the directory id and ETag, and builder() passes them to SearchBodyBuilder,
 * which ANDs an exact contentETag match with an ancestor condition on that directory.
 * getSubstitutedPath() appends a fixed query string to the base path. The response is read as a
 * list of ResponseSearch, and isFound() reports whether that list holds anything.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder

internal class SearchResourceInDirectoryOperation : AbstractSearchOperation<List<ResponseSearch>> {
    private val parentDirectoryResourceId: String?
    private val searchedContentETag: String?

    constructor(
        accountId: AccountId,
        parentDirectoryResourceId: String?,
        resourceContentETag: String?
    ) : super(accountId) {
        this.parentDirectoryResourceId = parentDirectoryResourceId
        searchedContentETag = resourceContentETag
    }

    /**
     * Restores only the base operation state; both search fields become null, so a body built
     * after unparceling has a null ETag and a null directory id.
     */
    @Suppress("UNUSED")
    private constructor(source: Parcel) : super(source) {
        searchedContentETag = null
        parentDirectoryResourceId = null
    }

    /**
     * Deserialises the response as a mutable list of ResponseSearch, matching the List type
     * argument of the base class.
     */
    override fun getResponseType(factory: TypeFactory): JavaType =
        factory.constructCollectionLikeType(
            MutableList::class.java,
            ResponseSearch::class.java
        )

    override fun builder(): AbstractBodyBuilder =
        SearchBodyBuilder(searchedContentETag, parentDirectoryResourceId)

    /**
     * The query string requests the download, thumbnails and props options and limits the returned
     * fields to ui:fs.contentETag and ui:fs.name.
     */
    override fun getSubstitutedPath(): String = super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS

    /**
     * True only when the result is non-null and has at least one entry; a null result counts as
     * not found.
     */
    fun isFound(): Boolean = !result.isNullOrEmpty()

    class SearchBodyBuilder(
        private val searchedContentETag: String?,
        private val parentDirectoryResourceId: String?
    ) : AbstractBodyBuilder() {

        // Ignores the parcel and rebuilds with null values, which matches writeToParcel writing
        // nothing.
        @Suppress("UNUSED_PARAMETER")
        constructor(parcel: Parcel) : this(null, null)

        override fun build(): ContainerNode<*> = SearchQueryBuilder
            .and(
                SearchQueryBuilder.exact(
                    "ui:fs",
                    "contentETag",
                    searchedContentETag
                ),
                SearchQueryBuilder.ancestor(parentDirectoryResourceId, false)
            ).node

        override fun getExpectedResultPartsCount(): Int = 0
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // nothing
        }

        companion object {
            @Suppress("UNUSED_PARAMETER", "unused")
            @JvmField
            val CREATOR = createParcel { SearchBodyBuilder(it) }
        }
    }

    companion object {
        private const val SEARCH_OPERATION_QUERY_PARAMS =
            "?length=1&option=download&option=thumbnails&option=props&fields=ui:fs.contentETag,ui:fs.name"

        @Suppress("unused")
        @JvmField
        val CREATOR = createParcel { SearchResourceInDirectoryOperation(it) }
    }
}

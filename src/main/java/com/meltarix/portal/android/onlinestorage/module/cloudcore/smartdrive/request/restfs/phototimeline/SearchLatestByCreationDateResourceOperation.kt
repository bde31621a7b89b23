/*
 * Fetches the single newest matching resource. A fixed query string requests one item at offset
 * zero, and getSubstitutedPath appends it to the search path. The body comes from
 * TimelineQueryBuilder with the trash alias, no creation-time bound and default-constructed
 * TimelineSearchParams. An optional etag is forwarded to the superclass. Besides the superclass
 * state, only the query string is parceled, and the response is returned without touching the
 * local database.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePagedSearch.Result
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.NonParcelableBodyBuilder

/**
 * Search for the latest photo by creation date.
 */
class SearchLatestByCreationDateResourceOperation : AbstractRestFSOperation<Result> {
    /**
     * Always the constant when built through the public constructor; it is parceled so a restored
     * operation appends the exact string that was written.
     */
    private val searchQueryParams: String

    /**
     * When the etag defaults to null, the superclass receives no etag.
     */
    constructor(accountId: AccountId, etag: String? = null) :
        super(SEARCH_REQUEST_PATH, Method.POST, etag, accountId, "") {
        searchQueryParams = SEARCH_OPERATION_QUERY_PARAMS
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(Result::class.java)
    }

    /**
     * Replaces any inherited Accept header with the search-result media type.
     */
    override fun getHeaders(context: Context) =
        super.getHeaders(context).toMutableMap().apply {
            put("Accept", ACCEPT_HEADER)
        }

    /**
     * The builder is rebuilt on every call, so the body is never parceled and is regenerated from
     * constants after restore.
     */
    override fun builder(): AbstractBodyBuilder = object : NonParcelableBodyBuilder() {
        override fun build(): ContainerNode<*> {
            // A null serverCreationTimeRangeTo means no creationMillis upper bound is added.
            return TimelineQueryBuilder.buildTimelineQuery(
                SmartDriveCommunicator.aliases.trash,
                null,
                TimelineSearchParams()
            )
        }
    }

    /**
     * This must read the single string written by writeToParcel after the superclass state; !!
     * fails fast if the string is absent.
     */
    constructor(inputParcel: Parcel) : super(inputParcel) {
        searchQueryParams = inputParcel.readString()!!
    }

    override fun writeToParcel(outputParcel: Parcel, flags: Int) {
        super.writeToParcel(outputParcel, flags)
        outputParcel.writeString(searchQueryParams)
    }

    override fun getSubstitutedPath(): String = super.getSubstitutedPath() + searchQueryParams

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: Result?, headers: Map<String, String>) {
        // nothing to do here
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Result?) {
        // nothing to do here
    }

    companion object {
        private const val SEARCH_REQUEST_PATH = "search"
        /**
         * length=1 with offset=0 limits the response to the first hit under the creationMillis
         * sort. The field list requested is shorter than the one used by the timeline page
         * operation.
         */
        private const val SEARCH_OPERATION_QUERY_PARAMS =
            "?option=shares&option=thumbnails&option=metadata&option=parents" +
                "&option=props&sort=creationMillis-d&fields=" +
                "ui%3Afs%2Cui%3Ashare%2Cui%3Alink%2" +
                "Cui%3Ameta%3Auser" +
                ".created%2Cui%3Ameta%3Aresource.mimetype" +
                "&length=1" +
                "&offset=0"

        private const val ACCEPT_HEADER = "application/vnd.ui.restfs.searchresult-v2+json"

        @JvmField
        val CREATOR: Parcelable.Creator<SearchLatestByCreationDateResourceOperation> = object : Parcelable.Creator<SearchLatestByCreationDateResourceOperation> {
            override fun createFromParcel(inputParcel: Parcel): SearchLatestByCreationDateResourceOperation {
                return SearchLatestByCreationDateResourceOperation(inputParcel)
            }

            override fun newArray(size: Int): Array<SearchLatestByCreationDateResourceOperation?> {
                return arrayOfNulls<SearchLatestByCreationDateResourceOperation?>(size)
            }
        }
    }
}

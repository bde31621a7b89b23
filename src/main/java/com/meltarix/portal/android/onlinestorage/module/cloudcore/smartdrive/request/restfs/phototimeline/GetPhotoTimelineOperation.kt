/*
 * Builds one page of a POST search for timeline photos. The constructor bakes page size and offset
 * into a query suffix, which getSubstitutedPath appends to the path. The JSON body is produced
 * lazily by TimelineQueryBuilder from the trash alias, the creation-time upper bound and the
 * search params. Responses are typed as Result and handed back without any local database work.
 * The parcel constructor reads the three own fields in exactly the order writeToParcel writes
 * them, after the superclass state.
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
 * Retrieve a cursor on photos within a timeline context in the services
 */
class GetPhotoTimelineOperation : AbstractRestFSOperation<Result> {
    /**
     * Holds the full query suffix including paging, stored as a finished string so a restored
     * operation requests the same page.
     */
    private val searchQueryParamsWithOffset: String
    /**
     * Upper bound on creationMillis for the body query, passed as a non-null Long so the bound is
     * always applied.
     */
    private val serverCreationTimeRangeTo: Long
    private val searchParams: TimelineSearchParams

    /**
     * Example: offset 40 and pageSize 20 produce the constant options followed by
     * "&length=20&offset=40". No etag is passed to the superclass.
     */
    constructor(
        accountId: AccountId,
        offset: Int,
        pageSize: Int,
        serverCreationTimeRangeTo: Long,
        params: TimelineSearchParams
    ) : super(SEARCH_REQUEST_PATH, Method.POST, null, accountId, "") {
        // The constant already starts with "?", so length and offset are appended with "&".
        searchQueryParamsWithOffset =
            "$SEARCH_OPERATION_QUERY_PARAMS&length=$pageSize&offset=$offset"
        this.serverCreationTimeRangeTo = serverCreationTimeRangeTo
        searchParams = params
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(Result::class.java)
    }

    /**
     * The superclass headers are copied into a mutable map, so put replaces any Accept value
     * already present with the search-result media type.
     */
    override fun getHeaders(context: Context) =
        super.getHeaders(context).toMutableMap().apply {
            put("Accept", ACCEPT_HEADER)
        }

    /**
     * A fresh builder is created on each call and reads the fields at build time, so the body
     * always reflects the current, possibly unparceled, state.
     */
    override fun builder(): AbstractBodyBuilder = object : NonParcelableBodyBuilder() {
        override fun build(): ContainerNode<*> {
            // The trash alias is passed as trashPath, so anything below the trash is excluded from
            // the timeline.
            return TimelineQueryBuilder.buildTimelineQuery(
                SmartDriveCommunicator.aliases.trash,
                serverCreationTimeRangeTo,
                searchParams
            )
        }
    }

    /**
     * The reads must mirror writeToParcel's order, which is string, long, then parcelable; the !!
     * makes a missing value fail immediately instead of leaving a null field.
     */
    constructor(inputParcel: Parcel) : super(inputParcel) {
        searchQueryParamsWithOffset = inputParcel.readString()!!
        serverCreationTimeRangeTo = inputParcel.readLong()
        // The class loader of TimelineSearchParams is supplied so the nested parcelable can be
        // instantiated.
        searchParams = inputParcel.readParcelable<TimelineSearchParams>(TimelineSearchParams::class.java.classLoader)!!
    }

    override fun writeToParcel(outputParcel: Parcel, flags: Int) {
        super.writeToParcel(outputParcel, flags)
        outputParcel.writeString(searchQueryParamsWithOffset)
        outputParcel.writeLong(serverCreationTimeRangeTo)
        outputParcel.writeParcelable(searchParams, flags)
    }

    /**
     * The resulting URL is the superclass path plus the options, sort, field list, length and
     * offset.
     */
    override fun getSubstitutedPath(): String = super.getSubstitutedPath() + searchQueryParamsWithOffset

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: Result?, headers: Map<String, String>) {
        // nothing to do here
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Result?) {
        // nothing to do here
    }

    companion object {
        private const val SEARCH_REQUEST_PATH = "search"
        private const val SEARCH_OPERATION_QUERY_PARAMS =
            "?option=shares&option=thumbnails&option=metadata&option=parents" +
                "&option=props&sort=ui:meta:user.created-d,creationMillis-d&fields=" +
                "ui%3Afs%2Cui%3Ashare%2Cui%3Alink%2Cui%3Ameta%3Aexif%2Cui%3Ameta" +
                "%3Adocument.latitude%2Cui%3Ameta%3Adocument.longitude%2Cui" +
                "%3Ameta%3Adocument.height%2Cui%3Ameta%3Adocument.width%2Cui%3Ameta" +
                "%3Aexif.10F%2Cui%3Ameta%3Aexif.110%2Cui%3Ameta%3Aexif.819A%2Cui" +
                "%3Ameta%3Aexif.9201%2Cui%3Ameta%3Aexif.9202%2Cui%3Ameta%3Aexif.829D" +
                "%2Cui%3Ameta%3Aexif.8827%2Cui%3Ameta%3Aexif.920A%2Cui%3Ameta%3Auser" +
                ".created%2Cui%3Ameta%3Aresource.mimetype%2Cui%3Aphotoalbum.description"

        private const val ACCEPT_HEADER = "application/vnd.ui.restfs.searchresult-v2+json"

        @JvmField
        val CREATOR: Parcelable.Creator<GetPhotoTimelineOperation> = object : Parcelable.Creator<GetPhotoTimelineOperation> {
            override fun createFromParcel(inputParcel: Parcel): GetPhotoTimelineOperation {
                return GetPhotoTimelineOperation(inputParcel)
            }

            override fun newArray(size: Int): Array<GetPhotoTimelineOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

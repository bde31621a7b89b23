/*
 * Describes a POST to search/facets whose body pairs a timeline query with a facet request for the
 * createdate property in the ui:meta:user namespace. The timeline query is built from an upper
 * creation-time bound, the search parameters and a path made from the trash alias. The instance is
 * Parcelable: the superclass state goes first, then the bound, then the parameters, and the Parcel
 * constructor reads them back in that order. The response is read as ResponseDailyAggregation. URL
 * conversion and local sync do nothing, so the result goes to the caller without being stored.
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
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseDailyAggregation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.BodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.NonParcelableBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets.FacetBody
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets.FacetOperations

open class GetDailyAggregationPhotoTimelineOperation : AbstractRestFSOperation<ResponseDailyAggregation> {

    // Upper bound of the server creation time range used by the timeline query.
    private val serverCreationTimeRangeTo: Long

    /**
     * Forwarded to TimelineQueryBuilder together with the bound each time the body is built; it is
     * declared var but assigned only in the constructors.
     */
    private var searchParams: TimelineSearchParams

    /**
     * Fixes the request path to search/facets and the method to POST; the null and empty-string
     * superclass arguments are passed as they stand.
     */
    constructor(
            accountId: AccountId,
            serverCreationTimeRangeTo: Long,
            params: TimelineSearchParams
    ) : super(SEARCH_REQUEST_PATH, Method.POST, null, accountId, "") {
        this.serverCreationTimeRangeTo = serverCreationTimeRangeTo
        this.searchParams = params
    }

    /**
     * Superclass state is restored first, then the bound, then the parameters, mirroring
     * writeToParcel; the !! throws if the parcel holds no parameters.
     */
    constructor(input: Parcel) : super(input) {
        serverCreationTimeRangeTo = input.readLong()
        searchParams = input.readParcelable(TimelineSearchParams::class.java.classLoader)!!
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must come before the subclass fields because the Parcel constructor calls super(input)
        // before it reads the bound and the parameters.
        super.writeToParcel(out, flags)
        out.writeLong(serverCreationTimeRangeTo)
        out.writeParcelable(searchParams, flags)
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(ResponseDailyAggregation::class.java)
    }

    /**
     * Left as Unit, so this step leaves the response unchanged.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseDailyAggregation?) = Unit

    /**
     * Also a no-op: daily aggregation results are not written locally, so this override never
     * actually throws LocalDataSyncFailedException.
     */
    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: ResponseDailyAggregation?, headers: Map<String, String>) = Unit

    /**
     * Each call returns a new anonymous builder, and its build() reads serverCreationTimeRangeTo
     * and searchParams only when it runs.
     */
    override fun builder(): AbstractBodyBuilder = object : NonParcelableBodyBuilder() {
        override fun build(): ContainerNode<*> {
            // The facet map is two-level: the namespace ui:meta:user maps to the property
            // createdate, which maps to a FacetOperations built from null and an empty array.
            return BodyBuilder(
                    FacetBody(
                            TimelineQueryBuilder.buildTimelineQuery(
                                    "../" + SmartDriveCommunicator.aliases.trash,
                                    serverCreationTimeRangeTo,
                                    searchParams
                            ),
                            mapOf(
                                    NAMESPACE_META_USER to
                                            mapOf(
                                                    PROPERTY_CREATED_DATE to FacetOperations(null, arrayOf())
                                            )
                            )
                    )
            ).build()
        }
    }

    companion object {

        private const val SEARCH_REQUEST_PATH = "search/facets"
        /**
         * These two keys form the facet map in builder().
         */
        const val NAMESPACE_META_USER = "ui:meta:user"
        const val PROPERTY_CREATED_DATE = "createdate"

        @JvmField
        val CREATOR: Parcelable.Creator<GetDailyAggregationPhotoTimelineOperation> =
                object : Parcelable.Creator<GetDailyAggregationPhotoTimelineOperation> {
                    override fun createFromParcel(source: Parcel) = GetDailyAggregationPhotoTimelineOperation(source)

                    override fun newArray(size: Int): Array<GetDailyAggregationPhotoTimelineOperation?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}

/*
 * Fetches the geo data of one resource with a GET and returns it as a single ResponseGeo. The
 * request has no body, a fixed set of query options and no local side effects: both URL conversion
 * and database sync do nothing.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

open class GetResourceGeoOperation : AbstractResourceOperation<ResponseGeo> {

    companion object {
        const val PATH = "__RESID__"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GetResourceGeoOperation> {
            override fun createFromParcel(source: Parcel): GetResourceGeoOperation {
                return GetResourceGeoOperation(source)
            }

            override fun newArray(size: Int): Array<GetResourceGeoOperation?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * The four options are added only when the operation is built from ids. The parcel constructor
     * leaves all restored state to super(parcel).
     */
    constructor(resourceId: String, accountId: AccountId) : super(PATH, Method.GET, null, accountId, resourceId) {
        addOption(OPTION.QUERY_OFFSET)
        addOption(OPTION.QUERY_SINGLE)
        addOption(OPTION.ENABLE_METADATA)
        addOption(OPTION.GEO_FIELDS_FILTER)
    }

    constructor(parcel: Parcel) : super(parcel)

    override fun builder(): EmptyBodyBuilder {
        // A GET carries no payload, so the body builder is empty.
        return EmptyBodyBuilder()
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        // The response is one object, not a list.
        return factory.constructType(ResponseGeo::class.java)
    }

    /**
     * The response reaches the caller unchanged, and nothing is cached locally.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseGeo?) {
    }

    override fun syncLocalDB(context: Context, responsePojo: ResponseGeo?, headers: Map<String, String>) {
    }
}

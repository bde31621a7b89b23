/*
 * Fetches the share details of one resource with a bodyless GET and parses them as an array. Each
 * relative share and resource URL is rewritten to an internal id, and one share insert per detail
 * is then written to the local database in a single execute call.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

import java.util.ArrayList

class GetShareOperation : AbstractRestFSOperation<Array<ResponseShareDetail>>, Parcelable {


    /**
     * Passes PATH and the resourceId to the base class with a null third argument.
     */
    constructor(accountId: AccountId, resourceId: String) :
            super(PATH, AbstractRestFSOperation.Method.GET, null, accountId, resourceId)

    private constructor(parcel: Parcel) :
            super(parcel)

    override fun getResponseType(factory: TypeFactory): JavaType {
        // Tells Jackson to read the response as a JSON array of share details.
        return factory.constructArrayType(ResponseShareDetail::class.java)
    }


    override fun convertURLsToInternalIds(responseWithRelativePaths: Array<ResponseShareDetail>?) {
        // A null response throws IllegalArgumentException, and a detail missing either URI throws
        // on the non-null assertion.
        requireNotNull(responseWithRelativePaths)
        for (detail in responseWithRelativePaths) {
            detail.shareURI = convertToResourceId(detail.shareURI!!)
            detail.resourceURI = convertToResourceId(detail.resourceURI!!)
        }
    }

    override fun builder(): AbstractBodyBuilder {
        return EmptyBodyBuilder()
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: Array<ResponseShareDetail>?, headers: Map<String, String>) {
        if (responsePojo != null) {
            val operations = ArrayList<ContentProviderOperationWrapper>(responsePojo.size)
            for (detail in responsePojo) {
                operations.add(SharesHelper.buildInsertShareOperation(
                        accountId, resourceId ?: "", detail))
            }

            execute(context.contentResolver, operations)
        }
    }



    companion object {
        private const val PATH = "__RESID__/share"

        @JvmField
        val CREATOR: Parcelable.Creator<GetShareOperation> = object : Parcelable.Creator<GetShareOperation> {
            override fun createFromParcel(parcel: Parcel): GetShareOperation {
                return GetShareOperation(parcel)
            }

            override fun newArray(size: Int): Array<GetShareOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

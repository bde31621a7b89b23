/*
 * Sends a DELETE to "connectedShare/<shareHash>" for an account, with an empty body. No response
 * type is constructed. URL conversion and local sync do nothing. The class adds no fields, so
 * parcelling uses only the base class constructor and its state.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

class DeleteConnectedSharesOperation : AbstractRestFSOperation<List<Any>> {

    /**
     * Removes the connected share with the given hash.
     *
     * @param accountId Account owning the share.
     * @param shareHash Hash of the share to remove.
     */
    constructor(accountId: AccountId, shareHash: String) : super(PATH + "/" + shareHash, Method.DELETE, accountId)

    /**
     * No extra value is read after the base state, because the share hash exists only inside the
     * path given to the superclass constructor.
     */
    private constructor(parcel: Parcel) : super(parcel)

    /**
     * This override is empty, so nothing in the response is rewritten.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: List<Any>?) {
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: List<Any>?, headers: Map<String, String>) {
        // Nothing to cache.
    }

    /**
     * Returns null instead of building a type, unlike the get and create operations, which each
     * construct a JavaType for their response.
     */
    override fun getResponseType(factory: TypeFactory): JavaType? = null

    override fun builder() = EmptyBodyBuilder()

    companion object {
        const val PATH = "connectedShare"

        // Exposed as a static field through @JvmField, so Android can rebuild the operation from a
        // Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteConnectedSharesOperation> =
            object : Parcelable.Creator<DeleteConnectedSharesOperation> {
                override fun createFromParcel(parcel: Parcel): DeleteConnectedSharesOperation =
                        DeleteConnectedSharesOperation(parcel)

                override fun newArray(size: Int): Array<DeleteConnectedSharesOperation?> = arrayOfNulls(size)
            }
    }
}

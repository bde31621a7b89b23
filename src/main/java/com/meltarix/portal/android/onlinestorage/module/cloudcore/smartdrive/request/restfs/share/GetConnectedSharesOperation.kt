/*
 * Sends a GET to "connectedShare" for an account, with an empty body, and reads the reply as a
 * list of ResponseConnectedShare. The response is neither converted nor cached, so the caller gets
 * the list exactly as deserialised. The class adds no fields, so parcelling relies only on the
 * base class state.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

class GetConnectedSharesOperation : AbstractRestFSOperation<List<ResponseConnectedShare>> {

    /**
     * Returns a list of all existing shares.
     *
     * @param accountId Account to query.
     */
    constructor(accountId: AccountId) : super(PATH, Method.GET, accountId)

    /**
     * Only the base state is restored, since this operation keeps nothing beyond the fixed path
     * and the account.
     */
    private constructor(parcel: Parcel) : super(parcel)

    override fun convertURLsToInternalIds(responseWithRelativePaths: List<ResponseConnectedShare>?) {
        // Nothing to do, paths don't need conversion.
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(
        context: Context,
        responsePojo: List<ResponseConnectedShare>?,
        headers: Map<String, String>
    ) {
        // Nothing to cache.
    }

    /**
     * A collection type with an element class makes Jackson build each item as a
     * ResponseConnectedShare. For example, a JSON array of two objects becomes a list of two
     * shares. Without the element class, Jackson would build the items as plain maps.
     */
    override fun getResponseType(factory: TypeFactory): JavaType = factory.constructCollectionLikeType(
        List::class.java,
        ResponseConnectedShare::class.java
    )

    override fun builder() = EmptyBodyBuilder()

    companion object {
        // Used without a hash suffix, so the request targets every share in the account rather
        // than a single one.
        const val PATH = "connectedShare"

        // @JvmField exposes CREATOR as the static field Android looks up when rebuilding this
        // operation from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<GetConnectedSharesOperation> =
            object : Parcelable.Creator<GetConnectedSharesOperation> {
                override fun createFromParcel(parcel: Parcel): GetConnectedSharesOperation =
                    GetConnectedSharesOperation(parcel)

                override fun newArray(size: Int): Array<GetConnectedSharesOperation?> = arrayOfNulls(size)
            }
    }
}

/*
 * Builds a PUT request to "connectedShare/<shareHash>" that creates a connected share in an
 * account. The request body carries the share's owner, name, resource type, PIN flag, permissions
 * and timestamps. The response is read as a single ResponseCreateConnectedShare, and both URL
 * conversion and local database sync do nothing. The operation can be put in a Parcel:
 * writeToParcel writes the base class state first and then the ConnectedShare, and the private
 * parcel constructor reads them back in that same order.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseCreateConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.BodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateConnectedSharesRequestBody

class CreateConnectedShareOperation: AbstractRestFSOperation<ResponseCreateConnectedShare>
{
    /**
     * Set once by either constructor. It supplies the hash for the request path and every field of
     * the request body.
     */
    private val connectedShare: ConnectedShare

    /**
     * @param accountId Account in which the share will be created.
     * @param connectedShare Description of the share to be created.
     */
    constructor(accountId: AccountId, connectedShare: ConnectedShare) :
            super(PATH + "/" + connectedShare.shareHash, Method.PUT, accountId)
    {
        this.connectedShare = connectedShare
    }


    /**
     * This override is empty, so the response is passed on exactly as the server sent it.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseCreateConnectedShare?) {
        // Nothing to update, neither in the response nor the cache.
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: ResponseCreateConnectedShare?, headers: Map<String, String>) {
        // Nothing to cache.
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        // The body is deserialised as a single ResponseCreateConnectedShare object.
        return factory.constructType(ResponseCreateConnectedShare::class.java)
    }

    override fun builder(): AbstractBodyBuilder {
        // The body does not include the share hash, which is sent only in the path. The first
        // three SharePermission flags are copied from the share, but the fourth is always passed
        // as true whatever the share holds.
        val requestBody = CreateConnectedSharesRequestBody(
                connectedShare.ownerName,
                connectedShare.name,
                connectedShare.resourceType,
                connectedShare.hasPin,
                SharePermission(connectedShare.readable, connectedShare.writable, connectedShare.deletable, true),
                connectedShare.shareExpirationMillis,
                connectedShare.shareCreationMillis)

        return BodyBuilder(requestBody)
    }


    /**
     * The base state must be read before ConnectedShare.create, because that is the order
     * writeToParcel used. Swapping the two would read the share from the wrong bytes.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        connectedShare = ConnectedShare.create(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        connectedShare.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * The constructor joins this path, a slash and the hash. For example, the hash "ab12"
         * gives "connectedShare/ab12".
         */
        const val PATH = "connectedShare"

        @JvmField
        val CREATOR: Parcelable.Creator<CreateConnectedShareOperation> =
            object : Parcelable.Creator<CreateConnectedShareOperation> {
                override fun createFromParcel(parcel: Parcel): CreateConnectedShareOperation {
                    return CreateConnectedShareOperation(parcel)
                }

                override fun newArray(size: Int): Array<CreateConnectedShareOperation?> {
                    return arrayOfNulls(size)
                }
            }
    }

}

package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.BodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.UpdateConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.UpdateConnectedShareRequestBody

/**
 * PATCH request on connectedShare/<shareHash> that sends the changeable fields of a connected share
 * (pin flag, expiration, name, permission); an expiration of -1 is sent as a removed field. Nothing
 * is cached locally.
 */
class UpdateConnectedShareOperation : AbstractRestFSOperation<Any> {

    private val connectedShare: ConnectedShare

    /**
     * @param accountId Account in which the share is connected.
     * @param connectedShare The share with its new values.
     */
    constructor(accountId: AccountId, connectedShare: ConnectedShare) :
            super(CreateConnectedShareOperation.PATH + "/" + connectedShare.shareHash, Method.PATCH, accountId)
    {
        this.connectedShare = connectedShare
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Any?) {
        // Nothing to update, neither in the response nor the cache.
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: Any?, headers: Map<String, String>) {
        // Nothing to cache.
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(Any::class.java)
    }

    override fun builder(): AbstractBodyBuilder {
        val expirationMillis = connectedShare.shareExpirationMillis.takeIf { it != -1L }

        val removedFields = mutableListOf<String>()
        if (expirationMillis == null) removedFields += "shareExpirationMillis"

        return BodyBuilder(
            UpdateConnectedShareRequestBody(
                UpdateConnectedShare(
                    connectedShare.hasPin,
                    expirationMillis,
                    connectedShare.name,
                    SharePermission(connectedShare.readable, connectedShare.writable, connectedShare.deletable, true)
                ),
                removedFields.toTypedArray()
            )
        )
    }

    /**
     * Reads the superclass state first and then the share, matching the order used in
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        connectedShare = ConnectedShare.create(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        connectedShare.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateConnectedShareOperation> =
            object : Parcelable.Creator<UpdateConnectedShareOperation> {
                override fun createFromParcel(parcel: Parcel): UpdateConnectedShareOperation {
                    return UpdateConnectedShareOperation(parcel)
                }

                override fun newArray(size: Int): Array<UpdateConnectedShareOperation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

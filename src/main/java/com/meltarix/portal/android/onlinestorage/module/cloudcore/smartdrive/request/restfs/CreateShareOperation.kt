/*
 * Requests a share for one resource with a single request body and records the server's answer
 * locally. builder() wraps one CreateSharesRequestBody, keyed by GUEST_EMAIL_DUMMY, in an
 * ArrayBodyBuilder, and syncLocalDB looks the response up by that same key, so the two keys must
 * stay identical. convertURLsToInternalIds rewrites the returned share and resource URIs into
 * resource ids. syncLocalDB queues inserts for the resource row and the share row and runs them
 * through execute. The share name and expiry survive parceling in the order writeToParcel writes
 * them.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseCreateShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ArrayBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

import timber.log.Timber

/**
 * RestFS operation to create a share for a file/folder.
 */
class CreateShareOperation : AbstractMultipartOperation<ResponseCreateShare?> {
    /**
     * A nullable name, passed unchanged into the request body.
     */
    private val shareName: String?
    private val shareExpirationMillis: Long

    /**
     * The expiry is fixed once, at construction: 365 × 86,400,000 ms = 31,536,000,000 ms. A
     * restored copy therefore keeps the original deadline rather than getting a fresh one.
     */
    constructor(accountId: AccountId, sharedResourceId: String, shareName: String?) : super(PATH, Method.POST, null, accountId, sharedResourceId) {
        this.shareName = shareName
        // expires 365 days from now
        shareExpirationMillis = System.currentTimeMillis() + 31_536_000_000L
    }

    /**
     * Reads the name and expiry in the order writeToParcel wrote them.
     */
    private constructor(source: Parcel) : super(source) {
        shareName = source.readString()
        shareExpirationMillis = source.readLong()
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(Map::class.java, String::class.java, ResponseCreateShare::class.java)
    }

    /**
     * For every response whose entity is present, replaces shareURI and resourceURI with resource
     * ids. A null map throws IllegalArgumentException, and a null response value or a null URI
     * throws NullPointerException.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, ResponseCreateShare?>?) {
        for (createShare in requireNotNull(responseWithRelativePaths).values) {
            createShare!!.entity?.let {
                it.shareURI = convertToResourceId(it.shareURI!!)
                it.resourceURI = convertToResourceId(it.resourceURI!!)
            }
        }
    }

    /**
     * A new ArrayBodyBuilder is built on each call from the stored name and expiry.
     */
    override fun builder(): AbstractBodyBuilder {
        return ArrayBodyBuilder(
                CreateSharesRequestBody(GUEST_EMAIL_DUMMY, shareName, SharePermission(true, false, false, true), null, true, shareExpirationMillis)
        )
    }

    override fun syncLocalDB(context: Context, responsePojo: Map<String?, ResponseCreateShare?>?, headers: Map<String, String>) {

        // Falls back to an empty string when the operation has no resource id.
        val resourceId: String = resourceId ?: ""
        val operations = mutableListOf<ContentProviderOperationWrapper>()

        // A missing entry or a missing entity both take the logging branch, and no rows are
        // queued.
        val responseShare = responsePojo?.get(GUEST_EMAIL_DUMMY)?.entity
        if (responseShare != null) {
            operations.add(buildInsertResourceOperation(resourceId, responseShare))
            operations.add(SharesHelper.buildInsertShareOperation(accountId, resourceId, responseShare))
        } else {
            Timber.e("Failed to create share. Response: %s", responsePojo?.get(GUEST_EMAIL_DUMMY))
        }

        // Runs even when the list is empty, e.g. after a failed share.
        execute(context.contentResolver, operations)
    }

    /**
     * Builds an insert against the resource upsert URI, storing the id and the mapped resource
     * type. The !! throws if the response has no responseInfo.
     */
    private fun buildInsertResourceOperation(resourceId: String, responseShare: ResponseShareDetail): ContentProviderOperationWrapper {
        val operation = ContentProviderOperation
                .newInsert(Contract.getResourceUpsertUri(accountId))
                .withValue("resourceURI", resourceId)
                .withValue("resourceType", ResourceType.getEnum(responseShare.responseInfo!!.info.resourceType).value)
                .build()
        // The tag gives the operation a label such as "INSERT resource <id>".
        val tag = "INSERT resource $resourceId"
        return ContentProviderOperationWrapper(tag, operation)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(shareName)
        dest.writeLong(shareExpirationMillis)
    }

    companion object {
        /**
         * Passed to the superclass as the request path, together with sharedResourceId.
         */
        const val PATH = "__RESID__/share"

        /**
         * Used both as the key of the request body and as the key for reading the response map.
         */
        const val GUEST_EMAIL_DUMMY = "!ano"

        @JvmField
        val CREATOR: Parcelable.Creator<CreateShareOperation?> = object : Parcelable.Creator<CreateShareOperation?> {
            override fun createFromParcel(source: Parcel): CreateShareOperation {
                return CreateShareOperation(source)
            }

            override fun newArray(size: Int): Array<CreateShareOperation?> {
                return arrayOfNulls<CreateShareOperation?>(size)
            }
        }
    }

}

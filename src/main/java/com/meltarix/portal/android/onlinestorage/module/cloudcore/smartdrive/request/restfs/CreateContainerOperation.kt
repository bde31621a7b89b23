/*
 * Posts a request that creates one container, regular or moments, under a parent resource, built
 * on the optimistic-operation base class. The constructor sets the automatic-operation flag,
 * points sync notifications at the parent's container URI and adds the new name to the body
 * builder. When the response arrives, syncLocalDB turns it into content-provider operations. For
 * each optimistically written resource name, it queues a delete for the URI recorded by the
 * optimistic step and, on status 200 or 201, inserts the final resource and its parent-child link.
 * A size mismatch between optimistic results and the response aborts the sync with
 * LocalDataSyncFailedException.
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
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

import java.net.HttpURLConnection

import timber.log.Timber

internal class CreateContainerOperation : AbstractOptimisticOperation<ResponsePartialInfoCompact?> {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateContainerOperation> {
            override fun createFromParcel(parcel: Parcel): CreateContainerOperation {
                return CreateContainerOperation(parcel)
            }

            override fun newArray(size: Int): Array<CreateContainerOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JvmOverloads
    constructor(
        parentResource: String,
        newContainerName: String,
        accountId: AccountId,
        containerType: ContainerType = ContainerType.Regular,
        isAutomaticOperation: Boolean = false,
    ) : super(
        AbstractRestFSOperation.Method.POST,
        accountId,
        parentResource,
    ) {
        setIsAutomaticOperation(isAutomaticOperation)
        // parentResource is appended as-is to the account's container base URI, so observers of
        // that parent's container URI are notified after sync.
        setNotificationOnSyncUris(Contract.getBaseResourceContainerUri(accountId).buildUpon().appendEncodedPath(parentResource).build())

        when (containerType) {
            ContainerType.Regular -> builder().addContainer(newContainerName)
            ContainerType.Moments -> builder().addMomentsContainer(newContainerName)
        }
    }

    private constructor(parcel: Parcel) : super(parcel)

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(
            MutableMap::class.java,
            String::class.java,
            ResponsePartialInfoCompact::class.java,
        )
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>,
    ) {
        val contentResolver = context.contentResolver
        execute(contentResolver, syncTmpIdsWithResponse(responsePojo))
    }

    @Throws(LocalDataSyncFailedException::class)
    private fun syncTmpIdsWithResponse(response: Map<String?, ResponsePartialInfoCompact?>?): MutableList<ContentProviderOperationWrapper> {
        // Each optimistically synced resource is expected to have produced two results, so 3
        // response entries require exactly 6 optimistic results; a null response counts as 0, and
        // a null result list skips the check.
        if (optimisticSyncResults != null &&
            optimisticSyncResults!!.size != (response?.size ?: 0) * 2
        ) {
            throw LocalDataSyncFailedException("received result size does not match number of resources which were synced optimistically")
        }

        val cppOperations = ArrayList<ContentProviderOperationWrapper>()

        // Counts resource pairs; only the first result of each pair is read, at index 2*n, so the
        // second name reads index 2.
        var optimisticResultPair = 0
        for (resourceName in optimisticResourceNames) {
            val resourcePojo = response?.get(resourceName)
            val resourceId = resourcePojo?.headers?.location
            val operationResult = optimisticSyncResults?.get(2 * optimisticResultPair++)

            // The delete is queued whenever that result carries a URI, even when the server did
            // not create the container.
            operationResult?.uri?.also { cppOperations.add(buildDeleteTempResourceOperation(it)) }

            val status = resourcePojo?.statusCode
            // A missing entry or any other status leaves only the delete, so the temporary row is
            // purged without a replacement.
            if (status == HttpURLConnection.HTTP_CREATED || status == HttpURLConnection.HTTP_OK) {
                cppOperations.add(buildFinalContainerResource(resourceId, resourceName))
                // this.resourceId is the operation's own field, distinct from the local location
                // value; a missing location header throws NullPointerException here.
                cppOperations.add(buildInsertFinalChildResource(this.resourceId!!, resourceId!!))
            } else {
                Timber.w("status is not created. Temp entry purged:%s", resourcePojo)
            }
        }
        return cppOperations
    }

    /**
     * Inserts through the account's resourceTemp URI, with the server location as resourceURI, the
     * CONTAINER type and the response key as name.
     */
    private fun buildFinalContainerResource(serverUri: String?, serverName: String) =
        ContentProviderOperationWrapper(
            "INSERT resource $serverUri (a resource on server)",
            ContentProviderOperation.newInsert(
                Contract.getBaseResourceUri(accountId).buildUpon().appendEncodedPath("resourceTemp").build(),
            )
                .withValue("resourceURI", serverUri)
                .withValue("resourceType", ResourceType.CONTAINER.value)
                .withValue("name", serverName)
                .build(),
        )
}

/*
 * Fetches a resource and then each ancestor that is not yet stored locally, with database syncing
 * turned off for every request, and only afterwards writes the collected results to the local
 * database from the top ancestor down. performRequest drives this: it builds the child-first list
 * of operations, syncs them in reverse, notifies observers and keeps the first response as the
 * result. The class is Parcelable, so the parcel constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

import java.io.File

import timber.log.Timber

class GetResourceWithParentsCompoundOperation @JvmOverloads constructor(private val resourceId: String,
        private val eTag: String?, override val accountId: AccountId,
        private val externalFolder: File, private val shouldRequestChildren: Boolean, private val isAutoUpload: Boolean = false) : CompoundOperation, Parcelable {

    /**
     * Stays null until performRequest finishes; afterwards it holds the response for the
     * originally requested resource.
     */
    var result: ResponseInfo? = null


    /**
     * Non-null reads are asserted for resourceId, account and folder path; any non-zero byte
     * becomes true.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readString(), parcel.readParcelable<AccountId>(AccountId::class.java.classLoader)!!,
            File(parcel.readString()!!), parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun performRequest(smartDriveCommunicator: SmartDriveCommunicator) {
        val context = smartDriveCommunicator.context
        val resourceHelper = ResourceHelper(context)
        val finishedOperations = requestListOfResourcesWithoutDbSync(smartDriveCommunicator, resourceHelper)
        // Syncing waits until every fetch has finished, so a failed request leaves the database
        // untouched.
        syncWithDbResultsOfFinishedOperations(finishedOperations, context)
        notifyPossibleNewResourceInParent(context)
        // Index 0 is the requested resource because the list is built child-first, and the
        // do-while loop always adds at least one operation.
        result = finishedOperations.getOrNull(0)?.result as ResponseInfo?
    }

    // Syncs from the topmost parent down; the first failure aborts the whole chain
    @Throws(SmartDriveException::class)
    private fun syncWithDbResultsOfFinishedOperations(finishedOperations: List<AbstractRestFSOperation<*>>, context: Context) {
        // Example: A's parent B is unknown locally, but B's parent C is stored. The list is [A,
        // B], so B is synced before A.
        val reversedList = finishedOperations.reversed()
        for (operation in reversedList) {
            try {
                // Turns sync back on, since it was switched off when the request was made.
                operation.setShouldSync(true)
                operation.syncLocalDbBasedOnPreviousResult(context)
            } catch (e: LocalDataSyncFailedException) {
                Timber.e("Problem syncing operation")
                throw SmartDriveException("Optimistic sync failed", e)
            }
        }
    }

    @Throws(SmartDriveException::class)
    private fun requestListOfResourcesWithoutDbSync(smartDriveCommunicator: SmartDriveCommunicator, resourceHelper: ResourceHelper): List<AbstractRestFSOperation<*>> {
        val list = mutableListOf<AbstractRestFSOperation<*>>()

        var currentResourceId: String? = resourceId
        var currentETag: String? = eTag
        // Only the first request can list children; every ancestor is fetched as a single
        // resource.
        var shouldCurrentRequestBeAList = shouldRequestChildren
        var shouldRequestMoreParents: Boolean
        do {
            val currentOperation = if(shouldCurrentRequestBeAList) {
                // The non-null assertion holds because the loop only continues with a non-null
                // parent id.
                ListOperation(currentResourceId!!, currentETag,
                        ETagResolution.ETAG_FROM_DB_AS_FALLBACK, accountId, externalFolder, isAutoUpload)
            } else {
                GetResourceOperation(currentResourceId!!, currentETag, accountId, externalFolder, isAutoUpload)
            }
            currentOperation.setShouldSync(false)
            smartDriveCommunicator.performOperation(currentOperation)
            // The parent id from this response becomes the target of the next iteration.
            currentResourceId = getParentResourceIdOfTheResourceFromResponse(currentOperation.result as ResponseInfo?)
            // When this operation syncs later, it notifies the parent's container URI.
            currentOperation.setNotificationOnSyncUris(*arrayOf(getContainerContentUri(currentResourceId)))
            list.add(currentOperation)
            shouldCurrentRequestBeAList = false
            // The caller's eTag applies to the requested resource only, so ancestors are requested
            // without one.
            currentETag = null

            // Keep walking up until the parent is unknown or already stored locally
            shouldRequestMoreParents = currentResourceId != null && resourceHelper.getResourceById(currentResourceId, accountId) == null
        } while (shouldRequestMoreParents)
        return list
    }

    private fun notifyPossibleNewResourceInParent(context: Context) {
        // Notifies the container URI built from the requested resource's own id.
        context.contentResolver.notifyChange(getContainerContentUri(resourceId), null)
    }

    private fun getContainerContentUri(consecutiveResourceId: String?): Uri {
        // Builds the account base URI, then "container", then the id; appendEncodedPath adds the
        // id without escaping it again.
        return Contract.getURI(accountId).buildUpon().appendEncodedPath("container").appendEncodedPath(consecutiveResourceId).build()
    }

    private fun getParentResourceIdOfTheResourceFromResponse(responseInfo: ResponseInfo?): String? {
        // Uses only the first listed parent; the result is null if the response, info or parents
        // are missing or if parents is empty.
        return responseInfo?.info?.parents?.getOrNull(0)?.info?.resourceUri
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel)
    {
        writeString(resourceId)
        writeString(eTag)
        writeParcelable(accountId, flags)
        writeString(externalFolder.absolutePath)
        writeByte(if(shouldRequestChildren) 1 else 0)
        writeByte(if (isAutoUpload) 1 else 0)
    }

    override fun requiresNetwork(): Boolean {
        return true
    }

    companion object CREATOR : Parcelable.Creator<GetResourceWithParentsCompoundOperation> {
        override fun createFromParcel(parcel: Parcel): GetResourceWithParentsCompoundOperation {
            return GetResourceWithParentsCompoundOperation(parcel)
        }

        override fun newArray(size: Int): Array<GetResourceWithParentsCompoundOperation?> {
            return arrayOfNulls(size)
        }
    }
}

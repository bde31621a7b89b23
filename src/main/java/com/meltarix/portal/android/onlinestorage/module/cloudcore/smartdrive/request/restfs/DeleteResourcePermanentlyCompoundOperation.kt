/*
 * Permanently deletes a resource by running two operations one after the other through the same
 * communicator. First, MoveResourcesOperation moves the resource into the trash container,
 * renaming it on conflict. Second, DeleteResourceFromTrashOperation deletes it by the same
 * resourceId. Both operations get the same two notification URIs, one for the resource's own
 * container path and one for the trash container, so watchers of either are notified. In the
 * Parcel, resourceId, trashResourceId and accountId are written in that order and read back in the
 * same order.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import java.util.Objects

/**
 * This operation is used to permanently delete a resource from trash.
 * It requires 2 requests: first is needed to move the resource to trash by its original location
 * and then it is deleted by resource id by using [DeleteResourceFromTrashOperation]
 */
class DeleteResourcePermanentlyCompoundOperation(
    private val resourceId: String,
    private val trashResourceId: String,
    override val accountId: AccountId
) : Parcelable, CompoundOperation {

    /**
     * The read order matches writeToParcel. A null in any slot throws through !!.
     */
    constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()!!,
        input.readParcelable<AccountId>(AccountId::class.java.classLoader)!!
    )

    /**
     * Always true, because both steps send server requests.
     */
    override fun requiresNetwork(): Boolean = true

    override fun performRequest(smartDriveCommunicator: SmartDriveCommunicator) {
        // Index 0 is the container URI for resourceId and index 1 is the one for trashResourceId.
        val notifiyUris = arrayOfNulls<Uri>(2)
        notifiyUris[0] = containerContentUri(resourceId)
        notifiyUris[1] = containerContentUri(trashResourceId)

        // The move must run before the delete, since the second request targets the resource once
        // it is in trash. RENAME is passed so that a name clash in trash does not stop the move.
        val moveToTrashOperation = MoveResourcesOperation(
            arrayOf(resourceId),
            trashResourceId,
            accountId,
            Objects.requireNonNull(TargetOperationConflictResolution.RENAME.value)
        )
        moveToTrashOperation.setNotificationOnSyncUris(*notifiyUris)
        smartDriveCommunicator.performOperation(moveToTrashOperation)

        // Passes resourceId, the same id that was given to the move, not trashResourceId.
        val permanentlyDeleteOperation = DeleteResourceFromTrashOperation(resourceId, accountId)
        permanentlyDeleteOperation.setNotificationOnSyncUris(*notifiyUris)
        smartDriveCommunicator.performOperation(permanentlyDeleteOperation)
    }

    private fun containerContentUri(resourceId: String?): Uri {
        // Appends "container" and the id as already-encoded segments to the account base URI,
        // giving for example base/container/abc.
        return Contract.getURI(accountId).buildUpon()
            .appendEncodedPath("container")
            .appendEncodedPath(resourceId)
            .build()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(trashResourceId)
        parcel.writeParcelable(accountId, flags)
    }

    /**
     * Naming the companion CREATOR gives it the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<DeleteResourcePermanentlyCompoundOperation> {

        override fun createFromParcel(source: Parcel): DeleteResourcePermanentlyCompoundOperation =
            DeleteResourcePermanentlyCompoundOperation(source)

        override fun newArray(size: Int): Array<DeleteResourcePermanentlyCompoundOperation?> =
            arrayOfNulls(size)
    }

}

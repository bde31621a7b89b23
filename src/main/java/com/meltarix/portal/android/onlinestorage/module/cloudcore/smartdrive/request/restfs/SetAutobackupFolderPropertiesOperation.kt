package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.PropertyUpdateBuilder

class SetAutobackupFolderPropertiesOperation : AbstractPatchUpdateResourcePropertyOperation {

    /**
     * Construct an operation for patching custom properties
     * in client namespace: [CUSTOM_PROP_BACKUP_FOLDER] and
     * [CUSTOM_PROP_BACKUP_FOLDER_INDEX].
     *
     * @param accountId            the id of the logged in account
     * @param resourceContainerKey the key of the resource container
     * @param index                the index that needs to be set to the folder
     */
    constructor(accountId: AccountId, resourceContainerKey: String, index: Int) : super(accountId, resourceContainerKey) {
        // Marked automatic so it is distinguished from operations the user triggered.
        setIsAutomaticOperation(true)
        val builder: PropertyUpdateBuilder = builder()
        // Both properties go into the ui:client namespace in one patch; the values are strings, so
        // the index is sent as its decimal text, e.g. 3 becomes "3".
        builder.setPropertyTo(
            "ui:client",
            CUSTOM_PROP_BACKUP_FOLDER,
            "true"
        )
        builder.setPropertyTo(
            "ui:client",
            CUSTOM_PROP_BACKUP_FOLDER_INDEX,
            index.toString()
        )
    }

    /**
     * The patch body is expected to be restored from the parcel by the superclass, not rebuilt
     * here.
     */
    @Suppress("UNUSED")
    private constructor(source: Parcel) : super(source)

    /**
     * Overwriting [AbstractPatchUpdateResourcePropertyOperation] syncLocalDB(...) method in order not
     * to sync the DB for this operation.
     */
    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>
    ) {
        // Nothing needs to be synced for this object
    }

    /**
     * Overwriting [AbstractPatchUpdateResourcePropertyOperation] convertURLsToInternalIds(...) method in order not
     * to sync the DB for this operation.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, ResponsePartialInfoCompact?>?) {
        // Nothing needs to be synced for this object
    }

    companion object {
        const val CUSTOM_PROP_BACKUP_FOLDER = "backupfolder"
        const val CUSTOM_PROP_BACKUP_FOLDER_INDEX = "backupfolderindex"

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = createParcel { SetAutobackupFolderPropertiesOperation(it) }
    }
}

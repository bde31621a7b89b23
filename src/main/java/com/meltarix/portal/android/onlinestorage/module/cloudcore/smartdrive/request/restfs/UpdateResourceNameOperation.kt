/*
 * Renames a resource. The constructor stores the new name under the "ui:fs"/"name" property in the
 * inherited PATCH body. After the request, syncLocalDB reads the name back from the builder,
 * updates the row's name and normalized name in one ContentProvider operation, and then clears the
 * resource's synced status through ResourceHelper. The externalFolder is carried across parceling
 * as an absolute path string, written after the parent's data and read back in the same position.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

import java.io.File

class UpdateResourceNameOperation : AbstractPatchUpdateResourcePropertyOperation {
    private val externalFolder: File

    constructor(resource: String, newName: String, accountId: AccountId, externalFolder: File) : super(accountId, resource) {
        this.externalFolder = externalFolder
        builder().setPropertyTo(NAMESPACE_FILE_INFO, PROPERTY_NAME, newName)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // checkNotNull throws IllegalStateException with this message if the parcel holds no path
        // string at that position.
        externalFolder = File(checkNotNull(parcel.readString()) { "externalFolder path must not be null in Parcel" })
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must follow super.writeToParcel to match the read order in the private constructor.
        parcel.writeString(externalFolder.absolutePath)
    }

    /**
     * The response is not used by this operation, so there is nothing to convert.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, ResponsePartialInfoCompact?>?) {
        // nothing to do.
    }

    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>
    ) {
        // The name update runs first, and only then is the synced status removed for the same
        // resource and account.
        val contentResolver = context.contentResolver
        execute(contentResolver, syncResourceName())
        ResourceHelper.removeResourceSyncedStatus(contentResolver, resourceId, accountId)
    }

    private fun syncResourceName(): List<ContentProviderOperationWrapper> {
        // The name is taken from the builder, not from the response, so the local row ends up with
        // exactly the value sent in the PATCH.
        return listOf(buildUpdateNameOperation(resourceId, builder().getProperty(NAMESPACE_FILE_INFO, PROPERTY_NAME)))
    }

    private fun buildUpdateNameOperation(resourceId: String?, name: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "UPDATING name of $resourceId to: $name",
            ContentProviderOperation.newUpdate(
                Contract.getBaseResourceUri(accountId).buildUpon().appendEncodedPath(resourceId)
                    .build()
            )
                .withValue("name_normalized", ResourceHelper.normalizeFileName(name))
                .withValue("name", name).build(),
            1,
            1
        )
    }

    companion object {
        /**
         * Public constants, so code outside this class can address the same property key.
         */
        const val NAMESPACE_FILE_INFO = "ui:fs"
        const val PROPERTY_NAME = "name"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateResourceNameOperation> {
            override fun createFromParcel(parcel: Parcel): UpdateResourceNameOperation {
                return UpdateResourceNameOperation(parcel)
            }

            override fun newArray(size: Int): Array<UpdateResourceNameOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Sends a PATCH that sets the "description" property in the "ui:photoalbum" namespace of one
 * resource, then writes the same value into that resource's local row. The public constructor
 * stores the new value in the inherited body builder. After the request, syncLocalDB reads the
 * value back out of that builder and runs a single ContentProvider update through execute. The
 * response map is never read, so the local row gets the value that was sent, not anything the
 * server returned. The parcel constructor adds no fields of its own, so all restored state comes
 * from the parent's parcel handling.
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

class UpdateDescriptionOperation : AbstractPatchUpdateResourcePropertyOperation {
    constructor(parcel: Parcel) : super(parcel)

    constructor(resourceId: String, newDescription: String?, accountId: AccountId) : super(accountId, resourceId) {
        builder().setPropertyTo(NAMESPACE_PHOTOALBUM, PROPERTY_NAME, newDescription)
    }

    companion object {
        private const val NAMESPACE_PHOTOALBUM = "ui:photoalbum"
        private const val PROPERTY_NAME = "description"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AbstractPatchUpdateResourcePropertyOperation> {
            override fun createFromParcel(source: Parcel): AbstractPatchUpdateResourcePropertyOperation {
                return UpdateDescriptionOperation(source)
            }

            override fun newArray(size: Int): Array<out AbstractPatchUpdateResourcePropertyOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The response is not used by this operation, so there is nothing to convert.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, ResponsePartialInfoCompact?>?) {
    }

    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>
    ) {
        val contentResolver = context.contentResolver
        execute(contentResolver, syncResourceName())
    }

    private fun syncResourceName(): List<ContentProviderOperationWrapper> {
        // A null resourceId is replaced by an empty string instead of throwing. The description
        // comes from the builder, so it matches what the constructor put there.
        return listOf(buildUpdateDescriptionOperation(resourceId ?: "", builder().getProperty(NAMESPACE_PHOTOALBUM, PROPERTY_NAME)))
    }

    private fun buildUpdateDescriptionOperation(
        resourceId: String,
        description: String
    ): ContentProviderOperationWrapper {

        // The label names the resource and the new value. appendEncodedPath adds the id without
        // encoding it again, so it must already be a valid path segment. Only the description
        // column is written.
        return ContentProviderOperationWrapper(
            "UPDATING description of $resourceId to $description",
            ContentProviderOperation.newUpdate(
                Contract.getBaseResourceUri(accountId).buildUpon()
                    .appendEncodedPath(resourceId).build()
            )
                .withValue("description", description).build(),
            0,
            1
        )

    }
}

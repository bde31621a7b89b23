/*
 * Permanently deletes a trashed resource with a DELETE request on the resource path and no body.
 * After the reply arrives, every returned entry with a non-empty entity string has that string
 * rewritten from a URL to a resource id. The matching local row is then removed through the
 * content resolver. All state, including the Parcel form, is held by the superclass.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

/**
 * This operation is used for permanently deleting a resource from trash. It requires the resource id
 * inside the trash.
 */
class DeleteResourceFromTrashOperation : AbstractResourceOperation<Map<String, ResponsePartialInfoCompact>> {

    /**
     * @param resource the id of the resource to be permanently deleted.
     * @param accountId  the account for which the delete operation is executed
     */
    constructor(resource: String, accountId: AccountId) : super(
        PATH, Method.DELETE, null, accountId, resource
    )

    /**
     * No own fields, so restoring from a Parcel is left entirely to the superclass.
     */
    private constructor(`in`: Parcel) : super(`in`)

    override fun builder(): EmptyBodyBuilder {
        return EmptyBodyBuilder()
    }

    /**
     * A null map is skipped. Only the values are touched: map keys stay as they are, and empty
     * entity strings are left unchanged.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String, ResponsePartialInfoCompact>?) {
        if (responseWithRelativePaths != null) {
            for (resourceInfo in responseWithRelativePaths.values) {
                if (!TextUtils.isEmpty(resourceInfo.getEntityString())) {
                    resourceInfo.entityString = convertToResourceId(resourceInfo.getEntityString())
                }
            }
        }
    }

    override fun syncLocalDB(context: Context,
                             responsePojo: Map<String, ResponsePartialInfoCompact>?,
                             headers: Map<String, String>
    ) {
        val contentResolver = context.contentResolver
        // resourceId!! throws if the superclass holds no id. The delete comes from the shared
        // buildDeleteOperation helper and is applied through the content resolver.
        execute(contentResolver, buildDeleteOperation(resourceId!!))
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteResourceFromTrashOperation> =
            object : Parcelable.Creator<DeleteResourceFromTrashOperation> {
                override fun createFromParcel(`in`: Parcel): DeleteResourceFromTrashOperation {
                    return DeleteResourceFromTrashOperation(`in`)
                }

                override fun newArray(size: Int): Array<DeleteResourceFromTrashOperation?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Path template handed to the superclass together with the resource id given to the
         * constructor.
         */
        @ResourcePath
        const val PATH = "__RESID__"
    }
}

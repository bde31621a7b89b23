/*
 * Empties the trash with a POST request on "__RESID__/empty" for the trash alias resource, sending
 * no body. The reply is not converted. After the request succeeds, the local container table drops
 * every row whose parent_id equals the trash resource id. State and its Parcel form belong to the
 * superclass.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

class EmptyTrashOperation : AbstractResourceOperation<ResponseInfo?> {

    /**
     * trashAliasResource is passed to the superclass as the resource that fills the path, and it
     * is later read back as resourceId for the local delete.
     */
    constructor(trashAliasResource: String, accountId: AccountId) : super(
        PATH,
        Method.POST,
        null,
        accountId,
        trashAliasResource
    )

    /**
     * No extra fields, so restoring from a Parcel is handled entirely by the superclass.
     */
    private constructor(`in`: Parcel) : super(`in`)

    override fun builder(): AbstractBodyBuilder {
        return EmptyBodyBuilder()
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseInfo?) {
        // nothing to do now
    }

    override fun syncLocalDB(context: Context, responsePojo: ResponseInfo?, headers: Map<String, String>) {
        val contentResolver = context.contentResolver
        // Only direct children of the trash are removed, that is, rows whose parent_id matches.
        // Rows nested deeper are outside this selection.
        execute(contentResolver, buildDeleteChildrenOperation(resourceId))
    }

    private fun buildDeleteChildrenOperation(trashResourceId: String?): ContentProviderOperationWrapper {
        // The trash id is bound as a selection argument against parent_id in the account's
        // container table.
        val deleteBuilder = ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                .withSelection("parent_id = ?",
                        arrayOf(trashResourceId))
        return ContentProviderOperationWrapper("DELETE children of $trashResourceId",
                deleteBuilder.build())
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyTrashOperation> =
            object : Parcelable.Creator<EmptyTrashOperation> {
                override fun createFromParcel(`in`: Parcel): EmptyTrashOperation {
                    return EmptyTrashOperation(`in`)
                }

                override fun newArray(size: Int): Array<EmptyTrashOperation?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * The POST targets "<trash id>/empty". This constant is private, unlike the PATH constants
         * of the other operations.
         */
        @ResourcePath
        private const val PATH = "__RESID__/empty"
    }
}

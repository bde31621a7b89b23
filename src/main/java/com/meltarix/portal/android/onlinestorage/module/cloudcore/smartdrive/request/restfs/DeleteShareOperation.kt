/*
 * Removes the sharing of a resource with a DELETE request on "__RESID__/share" and an empty body.
 * No response type is declared, so nothing in the reply is mapped and the URL conversion step does
 * nothing. After the request, every local share row for the resource is deleted through the
 * content resolver. All Parcel state is kept by the superclass.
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
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

class DeleteShareOperation : AbstractRestFSOperation<Any?> {

    /**
     * sharedResourceId is passed to the superclass as the resource that fills the path template.
     */
    constructor(accountId: AccountId, sharedResourceId: String) : super(
            PATH, Method.DELETE, null, accountId, sharedResourceId
    )

    private constructor(`in`: Parcel) : super(`in`)

    override fun getResponseType(typeFactory: TypeFactory): JavaType? {
        // Returning null means no reply body is parsed, which matches the Any? response type.
        return null
    }

    override fun builder(): AbstractBodyBuilder {
        return EmptyBodyBuilder()
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Any?) {
        // nothing to do
    }

    override fun syncLocalDB(context: Context, responsePojo: Any?, headers: Map<String, String>) {
        val contentResolver = context.contentResolver
        // The single share delete is wrapped in a list because execute is given a collection here.
        execute(contentResolver,
                listOf(buildDeleteShareOperation(resourceId)))
    }

    private fun buildDeleteShareOperation(resourceId: String?): ContentProviderOperationWrapper {
        var resourceId = resourceId
        // A null id is replaced so the selection argument array never holds null.
        if (resourceId == null) {
            resourceId = ""
        }
        // Deletes every row in the account's share table whose resource_id equals the id, so all
        // shares of that resource are removed locally, not just one. The id is bound as an
        // argument, not concatenated into the selection.
        val builder = ContentProviderOperation.newDelete(Contract.getBaseResourceShareUri(accountId))
                .withSelection("resource_id = ?",
                        arrayOf(resourceId))
        // The label includes the id, which ties this delete to its resource.
        return ContentProviderOperationWrapper(
                "DELETE SHARES with resourceId: $resourceId", builder.build(), 0, 1)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteShareOperation> =
            object : Parcelable.Creator<DeleteShareOperation> {
                override fun createFromParcel(`in`: Parcel): DeleteShareOperation {
                    return DeleteShareOperation(`in`)
                }

                override fun newArray(size: Int): Array<DeleteShareOperation?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Template whose leading placeholder is filled with the shared resource's id, followed by
         * "/share".
         */
        @ResourcePath
        const val PATH = "__RESID__/share"
    }
}

/*
 * Fetches all shares of an account with a GET on the share path and mirrors them into the local
 * content provider. The body is read as an array of ResponseShareDetail, and
 * convertURLsToInternalIds rewrites the share, resource, parent and child URIs of each entry to
 * resource ids in place. syncLocalDB builds one list that first deletes every stored share of the
 * account. Then, for each share, it inserts the resource, the parent and its link, a thumbnail
 * meta row and the share row, and passes the list to execute.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseResourceInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

import java.util.LinkedList

class SharesOperation : AbstractRestFSOperation<Array<ResponseShareDetail>> {

    constructor(accountId: AccountId) : super(
        PATH, AbstractRestFSOperation.Method.GET, null, accountId, ""
    )

    /**
     * Appends a fixed query string to the base class path so that the thumbnail and props options
     * are requested with the shares.
     */
    override fun getSubstitutedPath() = "${super.getSubstitutedPath()}$SHARES_OPERATION_QUERY_PARAMS"

    constructor(parcel: Parcel) : super(parcel)

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructArrayType(ResponseShareDetail::class.java)
    }

    /**
     * A null response is skipped, but every entry must have a shareURI, a resourceURI and a
     * responseInfo, or !! throws NullPointerException.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Array<ResponseShareDetail>?) {
        responseWithRelativePaths?.forEach { responseShare: ResponseShareDetail ->
            responseShare.shareURI = convertToResourceId(responseShare.shareURI!!)
            responseShare.resourceURI = convertToResourceId(responseShare.resourceURI!!)
            val info: ResponseInfo = responseShare.responseInfo!!
            convertResourceUriToResourceIdInResourceInfo(info.info)
        }
    }

    /**
     * Walks the info tree recursively, converting this node's resourceUri and then each child and
     * parent node. Info with one parent and two children, none nested further, converts four URIs.
     */
    private fun convertResourceUriToResourceIdInResourceInfo(info: ResponseResourceInfo) {
        info.resourceUri = convertToResourceId(info.resourceUri!!)

        info.children.forEach { info: ResponseInfo ->
            convertResourceUriToResourceIdInResourceInfo(info.info)
        }

        info.parents.forEach { info: ResponseInfo ->
            convertResourceUriToResourceIdInResourceInfo(info.info)
        }
    }

    override fun builder(): AbstractBodyBuilder = EmptyBodyBuilder()

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context,
                              shares: Array<ResponseShareDetail>?,
                              headers: Map<String, String>) {
        // The delete-all goes in before every insert, so shares the server no longer returns are
        // dropped while the rows added after it remain.
        val operations = LinkedList<ContentProviderOperationWrapper>()
        // With a null response nothing is added, so execute runs on an empty list and the stored
        // shares stay untouched.
        if (shares != null) {
            operations.add(buildDeleteAllSharesOperation())

            shares.forEach { share: ResponseShareDetail ->
                operations.add(buildInsertResourceOperation(share))

                // Parent rows are built only when a parent exists, which guards the parents[0]
                // access in both helpers below.
                if (share.responseInfo!!.hasParent()) {
                    operations.add(buildInsertParentResourceOperation(share))
                    operations.add(buildUpsertContainerOperation(share))
                }

                // Meta is written only for files whose meta has a non-empty thumbnailURI.
                if (ResourceType.getEnum(share.responseInfo!!.info.resourceType) == ResourceType.FILE) {
                    val meta = share.responseInfo!!.meta
                    if (meta != null && !StringUtils.isEmpty(meta.thumbnailURI)) {
                        operations.add(buildInsertResourceMetaOperation(share))
                    }
                }

                // The share row comes last for each entry, after the resource rows that its
                // resource_id refers to.
                operations.add(SharesHelper.buildInsertShareOperation(accountId, share.resourceURI!!, share))
            }
        }

        val cr = context.contentResolver
        execute(cr, operations)
    }

    private fun buildDeleteAllSharesOperation(): ContentProviderOperationWrapper {
        val operation = ContentProviderOperation.newDelete(
            Contract.getBaseResourceShareUri(accountId)).build()

        return ContentProviderOperationWrapper(
            "DELETE ALL SHARES ",
            operation,
            0,
            Int.MAX_VALUE)
    }

    /**
     * Delegates to ResourceInsertHelper with the inherited orm and account, and !! turns a null
     * result into NullPointerException.
     */
    private fun buildInsertResourceOperation(responseShare: ResponseShareDetail): ContentProviderOperationWrapper {
        return resourceInsertHelper.buildInsertResourceOperation(orm, accountId, responseShare.responseInfo!!)!!
    }

    private fun buildInsertParentResourceOperation(responseShare: ResponseShareDetail): ContentProviderOperationWrapper {
        val insertParentResourceBuilder = ContentProviderOperation.newInsert(Contract.getResourceTryInsertUri(accountId))
        val responseInfo = responseShare.responseInfo
        val parentResourceUri = responseInfo!!.info.parents[0].info.resourceUri
        insertParentResourceBuilder.withValue("resourceURI", parentResourceUri)
        // A parent URI that ContainerHelper recognises as an alias container is typed
        // ALIASCONTAINER, and any other parent is typed CONTAINER.
        if (ContainerHelper.isAliasContainer(parentResourceUri)) {
            insertParentResourceBuilder.withValue("resourceType", ResourceType.ALIASCONTAINER.value)
        } else {
            insertParentResourceBuilder.withValue("resourceType", ResourceType.CONTAINER.value)
        }

        return ContentProviderOperationWrapper(
            "INSERT parent resource ${parentResourceUri}",
            insertParentResourceBuilder.build()
        )
    }

    /**
     * Links the shared resource under its first parent by inserting parent_id and child_id on the
     * container URI with an "upsert" segment appended.
     */
    private fun buildUpsertContainerOperation(responseShare: ResponseShareDetail): ContentProviderOperationWrapper {
        val resourceURI = responseShare.resourceURI
        val responseInfo = responseShare.responseInfo
        val parentResourceUri = responseInfo!!.info.parents[0].info.resourceUri

        return ContentProviderOperationWrapper(
            "INSERT CHILD $resourceURI into parent: $parentResourceUri",
            ContentProviderOperation.newInsert(
                Contract.getBaseResourceContainerUri(accountId)
                    .buildUpon()
                    .appendEncodedPath("upsert")
                    .build()
            )
                .withValue("parent_id", parentResourceUri)
                .withValue("child_id", resourceURI)
                .build()
        )
    }

    /**
     * The caller has already checked that meta and thumbnailURI are present, so only those two
     * columns are filled.
     */
    private fun buildInsertResourceMetaOperation(responseShare: ResponseShareDetail): ContentProviderOperationWrapper {
        val contentValues = ContentValues()
        contentValues.put("thumbnailURI", responseShare.responseInfo!!.meta!!.thumbnailURI)

        contentValues.put("resource_id", responseShare.resourceURI)

        return ContentProviderOperationWrapper(
            "INSERT meta for ${responseShare.resourceURI}",
            ContentProviderOperation.newInsert(Contract.getResourceMetaUpsertUri(accountId)).withValues(contentValues).build())
    }

    companion object {
        private const val SHARES_OPERATION_QUERY_PARAMS = "?option=thumbnails&option=props&fields=ui%3Aclient"
        const val PATH = "share"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SharesOperation> {
            override fun createFromParcel(parcel: Parcel): SharesOperation {
                return SharesOperation(parcel)
            }

            override fun newArray(size: Int): Array<SharesOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Initialised at its declaration, so instances built by either constructor, including ones
     * restored from a Parcel, get their own helper.
     */
    private val resourceInsertHelper = ResourceInsertHelper()
}

/*
 * Loads an album's contents with a GET request and stores the album, its children, their metadata
 * and parent-child links in the local content provider. The constructor asks for paging,
 * thumbnail, metadata, share and property options. After a response, convertURLsToInternalIds
 * rewrites resource URIs into resource ids down the tree, and syncLocalDB turns the response into
 * a batch of content provider operations run through execute.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseResourceInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

open class GetAlbumContentsOperation : AbstractResourceOperation<ResponseInfo> {
    /**
     * This helper builds the resource insert operations for the album and for each child in
     * syncLocalDB.
     */
    private val resourceInsertHelper = ResourceInsertHelper()

    constructor(parcel: Parcel) : super(parcel)

    constructor(accountId: AccountId, albumResourceId: String) : super(PATH, Method.GET, null, accountId, albumResourceId){
        addOption(OPTION.QUERY_OFFSET)
        addOption(OPTION.QUERY_MAX)
        addOption(OPTION.ENABLE_THUMBNAIL)
        addOption(OPTION.ENABLE_METADATA)
        addOption(OPTION.ENABLE_SHARES)
        addOption(OPTION.ENABLE_PROPERTIES)
    }

    override fun builder(): EmptyBodyBuilder  = EmptyBodyBuilder()

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: ResponseInfo?, headers: Map<String, String>) {

        // If there is no album URI, nothing is written, since every container link needs the
        // parent URI.
        if (null == responsePojo || null == responsePojo.info || null == responsePojo.info.resourceUri ) {
            return
        }
        val children = responsePojo.info.children
        // An album with no children returns here, so even the album's own row is not updated.
        if (children.isEmpty()) {
            return
        }

        val resolver: ContentResolver = context.contentResolver
        val operations: MutableList<ContentProviderOperationWrapper?> = ArrayList()

        //update the album info
        operations.add(resourceInsertHelper.buildInsertResourceOperation(orm, accountId,  responsePojo, true))
        //Insert meta data for the parent album
        responsePojo.meta?.let { operations.add(buildInsertMetaOperation(responsePojo)) }

        //update all the children
        for(child: ResponseInfo in children) {

            // Each child adds up to three operations in a row: its resource, its metadata if
            // present, and its link to the album.
            operations.add(resourceInsertHelper
                    .buildInsertResourceOperation(orm, accountId, child))
            child.meta?.let{ operations.add(buildInsertMetaOperation(child)) }
            val childResourceId = child.info.resourceUri
            // Both URIs are force-unwrapped, so a child without a resourceUri throws here before
            // anything runs.
            operations.add(buildUpsertContainerOperation(responsePojo.info.resourceUri!!, childResourceId!!))
        }


        // All operations go to execute together, after the whole list has been built.
        execute(resolver, operations as List<ContentProviderOperationWrapper>)
    }
    private fun buildInsertMetaOperation(responseInfo: ResponseInfo): ContentProviderOperationWrapper? {
        // Returns null when the ORM gives no values for the metadata; resource_id ties the row to
        // its resource.
        val values = orm.toContentValues(responseInfo.meta) ?: return null
        values.put("resource_id", responseInfo.info.resourceUri)
        return ContentProviderOperationWrapper(
                "INSERT meta for " + responseInfo.info.resourceUri,
                ContentProviderOperation.newInsert(Contract.getResourceMetaUpsertUri(accountId))
                        .withValues(values).build())
    }

    private fun buildUpsertContainerOperation(parentResourceId: String, childResourceId: String): ContentProviderOperationWrapper {
        // The container upsert URI is the account's base container URI with "upsert" added as an
        // encoded path segment.
        val uri: Uri = Contract.getBaseResourceContainerUri(accountId)
                .buildUpon().appendEncodedPath("upsert").build()
        return ContentProviderOperationWrapper(
                "INSERT CHILD $childResourceId into album: $parentResourceId",
                ContentProviderOperation.newInsert(uri)
                        .withValue("parent_id", parentResourceId)
                        .withValue("child_id", childResourceId)
                        .build())
    }

    public override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseInfo?) {
        if (responseWithRelativePaths == null)
            return
        val responseResourceInfo: ResponseResourceInfo = responseWithRelativePaths.info
        // Rewrites the URI in place, so this runs once per response; calling it again would
        // convert an id that is already converted.
        responseResourceInfo.resourceUri =
                convertToResourceId(responseResourceInfo.resourceUri!!)
        // Recursion goes down through nested children, so every level of the tree is converted.
        if (responseWithRelativePaths.hasChildren()) {
            for (childResourceInfo: ResponseInfo in responseResourceInfo.children) {
                convertURLsToInternalIds(childResourceInfo)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GetAlbumContentsOperation> {
            override fun createFromParcel(parcel: Parcel): GetAlbumContentsOperation {
                return GetAlbumContentsOperation(parcel)
            }

            override fun newArray(size: Int): Array<GetAlbumContentsOperation?> {
                return arrayOfNulls(size)
            }
        }

        const val PATH = "__RESID__"
    }
}

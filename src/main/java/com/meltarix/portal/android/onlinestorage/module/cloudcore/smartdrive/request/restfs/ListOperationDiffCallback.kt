/*
 * Turns the diff tool's callbacks into queued content-provider operations that bring the local
 * copy of one container in line with a listing response. Each callback looks up the child by its
 * position in responseInfo.info.children, builds operations through helper methods on
 * listOperation, and appends them to the shared operations list. Nothing is executed here; the
 * caller runs the collected list afterwards.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

class ListOperationDiffCallback(
    private val responseInfo: ResponseInfo,
    private val operations: ArrayList<ContentProviderOperationWrapper>,
    private val listOperation: ListOperation,
    private val resourceId: String
) : ListOperationDiffTool.DiffCallback {

    /**
     * The position is the item's index in the new list, which the diff tool builds from
     * responseInfo.info.children in the same order, so it indexes that array directly. One insert
     * queues the resource row, its EXIF data, the parent-child link, its metadata when meta is
     * present, and its share rows.
     */
    override fun onItemInserted(resKey: String?, position: Int) {
        val resourceInfo = responseInfo.info.children[position]
        operations.add(
            listOperation.resourceInsertHelper
                .buildInsertResourceOperation(listOperation.orm, listOperation.accountId, resourceInfo, false)!!
        )
        operations.addAll(listOperation.buildUpsertExifData(resourceInfo))
        operations.add(listOperation.buildUpsertChildOperation(resourceId, resourceInfo))

        if (resourceInfo.meta != null) {
            listOperation.buildInsertMetadataOperation(resourceInfo)?.let { operations.add(it) }
        }
        operations.addAll(listOperation.syncShare(resourceInfo))
    }

    /**
     * A null key queues nothing, because there is no row key to delete by.
     */
    override fun onItemRemoved(resKey: String?) {
        resKey?.let {
            operations.addAll(listOperation.syncDeleteChild(it))
        }
    }

    /**
     * Deleting first and then re-inserting means the queued operations remove the stale child data
     * before the fresh rows from the response are written.
     */
    override fun onItemModified(resKey: String?, position: Int) {
        onItemRemoved(resKey)
        onItemInserted(resKey, position)
    }

    /**
     * Only the metadata operations are rebuilt here; the resource row and its link stay as they
     * are.
     */
    override fun onResourceMetaModified(resKey: String?, position: Int) {
        val resourceInfo = responseInfo.info.children[position]
        operations.addAll(listOperation.syncMeta(resourceInfo))
    }

    /**
     * Only share state is re-synced, so an expiration change does not re-insert the resource.
     */
    override fun onResourceShareModified(resKey: String?, position: Int) {
        val resourceInfo = responseInfo.info.children[position]
        operations.addAll(listOperation.syncShare(resourceInfo))
    }
}

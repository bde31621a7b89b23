/*
 * Turns each change reported by a list diff into content-provider operations, appending them to a
 * list the caller supplies, and reads the current child entries from the response by position. An
 * insert queues a resource row, EXIF data, a parent-child link, optional metadata and share rows.
 * A removal queues deletes by key. A modification queues a removal followed by an insert.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

class ListOperationCreateDiffCallbackClosure internal constructor(
    private val responseInfo: ResponseInfo,
    private val operations: ArrayList<ContentProviderOperationWrapper>,
    private val listOperation: ListOperation,
    private val resourceId: String
) : ListOperationDiffTool.DiffCallback {

    override fun onItemInserted(resKey: String?, position: Int) {
        // position indexes the response's children, so it must refer to the new listing.
        val resourceInfo = responseInfo.info.children.get(position)
        // The built operation is non-null asserted, so a null result throws here.
        operations.add(
            listOperation.resourceInsertHelper.buildInsertResourceOperation(
                listOperation.orm, listOperation.accountId, resourceInfo, false
            )!!
        )
        operations.addAll(listOperation.buildUpsertExifData(resourceInfo))
        // Links the child to resourceId, the parent being listed.
        operations.add(listOperation.buildUpsertChildOperation(resourceId, resourceInfo))
        if (resourceInfo.meta != null) {
            listOperation.buildInsertMetadataOperation(resourceInfo)?.let { operations.add(it) }
        }
        operations.addAll(listOperation.syncShare(resourceInfo))
    }

    override fun onItemModified(resKey: String?, position: Int) {
        // Delete operations are queued before the insert operations so that the rows are replaced,
        // not duplicated; with a null key only the insert runs.
        onItemRemoved(resKey)
        onItemInserted(resKey, position)
    }

    override fun onItemRemoved(resKey: String?) {
        // A null key queues nothing.
        if (resKey != null) {
            operations.addAll(listOperation.syncDeleteChild(resKey))
        }
    }

    override fun onResourceMetaModified(resKey: String?, position: Int) {
        val resourceInfo = responseInfo.info.children[position]
        operations.addAll(listOperation.syncMeta(resourceInfo))
    }

    override fun onResourceShareModified(resKey: String?, position: Int) {
        val resourceInfo = responseInfo.info.children[position]
        operations.addAll(listOperation.syncShare(resourceInfo))
    }
}

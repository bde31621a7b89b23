package com.meltarix.portal.android.onlinestorage.workers

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.Source

/**
 * Offers every source to the transfer queue under the given parent, using the display name
 * and size resolved from its uri, and returns what the queue gave back for each item.
 */
internal class AddSourcesToUploadQueue(
    private val items: List<Source>,
    private val worker: UploadPreparationWorker,
    private val accountId: AccountId,
    private val parentResourceId: String
) {
    /**
     * Returns one entry per source, in the same order as items; an empty list offers nothing and
     * returns an empty list.
     */
    fun invoke(): List<String> {
        return items.map {
            // first is the display name and second the size; both come from the worker's content
            // resolver.
            val displayNameAndSize = worker.resourceHelperWrapper.getDisplayNameAndSizeByUri(worker.contentResolver, it.uri)
            worker.transferQueueHelper.offerUploadItem(
                accountId,
                parentResourceId,
                it,
                displayNameAndSize.first,
                displayNameAndSize.second,
                null
            )
        }
    }
}

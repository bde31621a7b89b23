/*
 * Queues a collection of resources for download in the background. Each call submits one
 * cancellable runnable to the given executor. When the runnable runs, it starts transfers, then
 * offers each resource to the transfer queue helper as a download for the account, then starts
 * transfers again. The external share context and PIN go with each item; the plain entry point
 * passes null.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor
import com.meltarix.portal.android.onlinestorage.transfer.CancellableRunnable

class BulkDownloadEnqueuer {

    companion object {

        /**
         * Tag under which every download runnable is submitted to the executor.
         */
        const val TAG_DOWNLOADS = "downloads"

        fun startAsyncDownload(
            executor: CancellableExecutor,
            items: Collection<Resource>,
            accountId: AccountId
        ) {
            startAsyncDownloadOfExternalShare(executor, items, accountId, null)
        }

        fun startAsyncDownloadOfExternalShare(
            executor: CancellableExecutor,
            items: Collection<Resource>,
            accountId: AccountId,
            shareContextAndPin: ExternalShareContextWithPin?
        ) {
            executor.execute(TAG_DOWNLOADS, DownloadRunnable(items, accountId, shareContextAndPin))
        }

        /**
         * This Runnable inserts a list of download entities in the database.
         */
        @VisibleForTesting
        class DownloadRunnable internal constructor(
            private val items: Collection<Resource>,
            private val account: AccountId,
            private val shareContextAndPin: ExternalShareContextWithPin?
        ) : CancellableRunnable() {

            override fun run() {
                // Transfers are started before and after enqueuing, so the last call happens once
                // every offered item is in the queue, even when the loop was cancelled partway.
                startService()
                enqueueDownloadInDatabase()
                startService()
            }

            private fun enqueueDownloadInDatabase() {
                for (item in items) {
                    // Cancellation is checked before each item, and items already offered stay
                    // queued.
                    if (isCancelled) {
                        break
                    }

                    ComponentProvider.getApplicationComponent().transferQueueHelper.offerDownloadItem(
                        account, item, shareContextAndPin
                    )
                }
            }

            private fun startService() {
                ComponentProvider.getApplicationComponent().transferQueueHelper.startTransfers()
            }
        }
    }
}

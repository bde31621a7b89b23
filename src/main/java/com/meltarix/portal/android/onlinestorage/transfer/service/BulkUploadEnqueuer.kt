/*
 * Queues a list of content sources for upload under a parent resource in the background. Each call
 * submits one cancellable runnable, tagged as an auto or manual upload. The runnable adds a
 * breadcrumb with the batch size. It then reads each source URI's display name and size through
 * the content resolver and offers the item to the transfer queue helper for the account and
 * optional share context. Transfers are started at the end, and also early in large batches.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor
import com.meltarix.portal.android.onlinestorage.transfer.CancellableRunnable
import com.meltarix.portal.android.onlinestorage.transfer.Source

import java.util.Collections

class BulkUploadEnqueuer {

    companion object {

        /**
         * Submission tag chosen when autoUpload is true; otherwise the manual tag is used.
         */
        const val TAG_AUTO_UPLOADS = "autouploads"

        const val TAG_MANUAL_UPLOADS = "manualuploads"

        fun startAsyncUpload(
            executor: CancellableExecutor,
            context: Context,
            parentResource: String,
            sources: List<Source>,
            autoUpload: Boolean,
            accountId: AccountId
        ) {
            // Overload for uploads outside an external share, which passes a null share context.
            startAsyncUpload(executor, context, parentResource, sources, autoUpload, accountId, null)
        }

        fun startAsyncUpload(
            executor: CancellableExecutor,
            context: Context,
            parentResource: String,
            sources: List<Source>,
            autoUpload: Boolean,
            accountId: AccountId,
            shareContextAndPin: ExternalShareContextWithPin?
        ) {
            executor.execute(
                if (autoUpload) TAG_AUTO_UPLOADS else TAG_MANUAL_UPLOADS,
                UploadRunnable(context, parentResource, sources, accountId, shareContextAndPin)
            )
        }

        @VisibleForTesting
        class UploadRunnable(
            private val context: Context,
            private val parentResource: String,
            private val sources: List<Source>,
            private val accountId: AccountId,
            private val shareContextAndPin: ExternalShareContextWithPin?
        ) : CancellableRunnable() {

            override fun run() {
                // An empty list skips the breadcrumb and the queue, but the worker is still
                // started so transfers that are already pending can proceed.
                if (sources.isNotEmpty()) {
                    enqueueUploadInDatabase()
                }

                startWorker()
            }

            private fun enqueueUploadInDatabase() {
                CrashInfo.addBreadcrumb(
                    GenericBreadcrumb(
                        "BulkUploadService.enqueueUploadInDatabase",
                        "transfer",
                        Collections.singletonMap("numberOfElements", sources.size.toString())
                    )
                )

                sources.forEachIndexed { index, source ->
                    if (isCancelled) {
                        // This returns from enqueueUploadInDatabase itself, because forEachIndexed
                        // is inline. Items offered so far stay queued, and run still calls
                        // startWorker afterwards.
                        return
                    }

                    // Yields a pair of display name and size. The size is asserted non-null below,
                    // so a source whose size is null throws there and no later sources are
                    // offered.
                    val displayNameAndSize = ResourceHelper.getDisplayNameAndSizeByUri(context.contentResolver, source.uri)

                    ComponentProvider.getApplicationComponent().transferQueueHelper.offerUploadItem(
                        accountId,
                        parentResource,
                        source,
                        displayNameAndSize.first,
                        displayNameAndSize.second!!,
                        shareContextAndPin
                    )

                    // Large batches start the worker early so transfers begin while the rest is enqueued
                    if (index == 5 && sources.size > 100) {
                        // The index is zero-based. With 150 sources, transfers start right after
                        // the sixth item is offered. With exactly 100 sources, the condition fails
                        // and transfers start only at the end of run.
                        startWorker()
                    }
                }
            }

            private fun startWorker() {
                ComponentProvider.getApplicationComponent().transferQueueHelper.startTransfers()
            }
        }
    }
}

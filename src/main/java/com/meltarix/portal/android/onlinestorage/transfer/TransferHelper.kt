/*
 * Starts bulk downloads and manual uploads on one shared cancellable executor by handing items to
 * BulkDownloadEnqueuer or BulkUploadEnqueuer. Each method first checks that its collection is
 * non-empty; an empty one only logs a warning and enqueues nothing. The account id comes from the
 * account manager's selected account unless an upload caller passes one, and a null selected
 * account throws through !!. The external-share variants also pass the share context with its pin.
 */
package com.meltarix.portal.android.onlinestorage.transfer

import android.content.Context
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin
import com.meltarix.portal.android.onlinestorage.transfer.service.BulkDownloadEnqueuer
import com.meltarix.portal.android.onlinestorage.transfer.service.BulkUploadEnqueuer
import timber.log.Timber

class TransferHelper(
    private val context: Context,
    private val cancellableExecutor: CancellableExecutor,
    private val accountManager: OnlineStorageAccountManager
) {

    fun startDownload(items: Collection<Resource>) {
        if (items.isNotEmpty()) {
            BulkDownloadEnqueuer.startAsyncDownload(cancellableExecutor, items, accountManager.selectedAccountId!!)
        } else {
            Timber.w("Trying to start download with empty list of resources")
        }
    }

    /**
     * Uses the same empty check as startDownload, but the enqueuer also receives the share context
     * and pin for the external resources.
     */
    fun startDownloadOfExternalResource(
        items: Collection<Resource>,
        shareContextAndPin: ExternalShareContextWithPin
    ) {
        if (items.isNotEmpty()) {
            BulkDownloadEnqueuer.startAsyncDownloadOfExternalShare(
                cancellableExecutor, items, accountManager.selectedAccountId!!, shareContextAndPin
            )
        } else {
            Timber.w("Trying to start download with empty list of resources")
        }
    }

    /**
     * The accountId default is evaluated only when the caller omits it, so callers that pass an id
     * do not need a selected account.
     */
    fun startManualUploadIntoSharedFolder(
        items: List<Source>,
        parentResourceId: String,
        shareContextAndPin: ExternalShareContextWithPin,
        accountId: AccountId = accountManager.selectedAccountId!!
    ) {
        if (items.isNotEmpty()) {
            BulkUploadEnqueuer.startAsyncUpload(
                cancellableExecutor, context, parentResourceId, items, false, accountId, shareContextAndPin
            )
        } else {
            Timber.w("Trying to start upload with empty list of resources")
        }
    }

    fun startManualUpload(
        items: List<Source>,
        parentResourceId: String,
        accountId: AccountId = accountManager.selectedAccountId!!
    ) {
        if (items.isNotEmpty()) {
            // This is the same call as the shared-folder upload, without the share context.
            BulkUploadEnqueuer.startAsyncUpload(
                cancellableExecutor, context, parentResourceId, items, false, accountId
            )
        } else {
            Timber.w("Trying to start upload with empty list of resources")
        }
    }
}

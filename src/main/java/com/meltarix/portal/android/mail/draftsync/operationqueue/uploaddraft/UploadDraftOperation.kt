/*
 * Runs a queued upload of one draft revision and turns DraftRepo's UploadDraftResult into an
 * OperationResult for the queue. Failures are split by cause. Network I/O errors put the revision
 * back to PENDING and are retried. Authentication errors set AUTHORIZATION_ERROR and are also
 * retried. Any other sync failure fails with a wrapped exception. When the queue later calls
 * onError, the revision is marked GENERIC_ERROR only if the result carries an exception.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.DraftRepo.UploadDraftResult
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperations
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.IOException

class UploadDraftOperation(
    data: UploadDraftOperationData,
    private val draftRepo: DraftRepo
) : Operation<UploadDraftOperationData>(data) {

    override val type = DraftOperations.UPLOAD_DRAFT

    override fun preQueueStep() {
        // nop
    }

    override suspend fun onExecute(): OperationResult {

        return try {

            // A non-positive account id fails early. The message embeds the data class's toString,
            // so all three ids are logged.
            if (data.accountId < 1) {
                return OperationResult.FAILED("Invalid account id in data $data")
            }

            // The when over the three UploadDraftResult values is the try's value and maps each
            // one directly to the matching queue result.
            when (draftRepo.uploadDraft(data.accountId, data.draftId, data.revisionId)) {
                UploadDraftResult.SUCCESS -> OperationResult.SUCCESS()
                UploadDraftResult.RETRY -> OperationResult.RETRY()
                UploadDraftResult.FAILED -> OperationResult.FAILED()
            }

        } catch (e: DraftSyncException) {
            Timber.e(e, "UploadDraftOperation failed")
            val cause = e.cause
            // Example: a RequestException caused by a socket timeout, which is an IOException,
            // leads to PENDING and RETRY. A cause of FileNotFoundException, which is also an
            // IOException, is excluded and leads to FAILED.
            if (cause is RequestException && cause.cause is IOException && cause.cause !is FileNotFoundException) {
                draftRepo.setDraftRevisionSyncState(data.revisionId, DraftSyncState.PENDING)
                OperationResult.RETRY("IOException while uploading draft")
            } else {
                OperationResult.FAILED("UploadDraftOperation failed", OperationQueueException("UploadDraftOperation", e))
            }
        } catch (e: LoginException) {
            Timber.wtf(e, "UploadDraftOperation failed because of auth error")
            // Auth failures are retried rather than failed, after recording AUTHORIZATION_ERROR on
            // the revision.
            draftRepo.setDraftRevisionSyncState(data.revisionId, DraftSyncState.AUTHORIZATION_ERROR)
            OperationResult.RETRY("AuthenticatorException while uploading draft")
        }
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.e("Error: %s", operationResult)
        // Results without an exception leave the revision's sync state as it is.
        if (operationResult.exception != null) {
            draftRepo.setDraftRevisionSyncState(data.revisionId, DraftSyncState.GENERIC_ERROR)
        }
    }
}

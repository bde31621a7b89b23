/*
 * Runs a queued deletion of a list of drafts for one account by passing the ids to
 * DraftRepo.executeDeleteDraft. A non-positive account id fails the operation before the
 * repository is touched. A DraftSyncException or LoginException becomes a FAILED result, and in
 * both cases the same drafts are marked not hidden first. The queue's onError hook only logs the
 * result.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperations
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import timber.log.Timber

/**
 * Deletes drafts via sync
 */
class DeleteDraftsOperation(
    data: DeleteDraftsOperationData,
    private val draftRepo: DraftRepo
) : Operation<DeleteDraftsOperationData>(data) {

    override val type = DraftOperations.DELETE_DRAFT

    override fun preQueueStep() {
        // nop
    }

    override suspend fun onExecute(): OperationResult {
        return try {
            // An account id of 0 or below returns FAILED from inside the try, so neither catch
            // branch runs and no draft flags change.
            if (data.accountId < 1) {
                return OperationResult.FAILED("Invalid account id in data $data")
            }

            draftRepo.executeDeleteDraft(data.draftIds, data.accountId)

            OperationResult.SUCCESS()
        } catch (e: DraftSyncException) {
            Timber.e(e, "DeleteDraftsOperation failed")
            // Clears the hidden flag on every id in the list, because the delete as a whole is
            // treated as failed.
            draftRepo.setDraftItemNotHidden(data.draftIds, data.accountId)
            OperationResult.FAILED("DeleteDraftsOperation failed", OperationQueueException("DeleteDraftException", e))
        } catch (e: LoginException) {
            Timber.wtf(e, "DeleteDraftsOperation failed because of LoginException")
            draftRepo.setDraftItemNotHidden(data.draftIds, data.accountId)
            // Unlike the sync-failure branch, this result carries no exception, only a message.
            OperationResult.FAILED("LoginException while deleting drafts")
        }
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
    }
}

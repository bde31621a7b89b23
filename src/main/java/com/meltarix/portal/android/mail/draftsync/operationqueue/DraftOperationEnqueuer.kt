/*
 * Turns draft upload and delete requests into queued operations, then wakes the draft sync worker
 * so the queue gets processed. Each enqueue method builds the operation data and asks the factory
 * for the matching operation. It adds that operation to the shared OperationQueue and then calls
 * triggerDraftOperations. The operation is therefore already in the queue before the worker is
 * scheduled.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker
import com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope
import com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts.DeleteDraftsOperationData
import com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft.UploadDraftOperationData
import com.meltarix.portal.android.mail.operationqueue.OperationQueue

@DraftSyncScope
class DraftOperationEnqueuer constructor(
    private val draftOperationFactory: DraftOperationFactory,
    private val queue: OperationQueue,
    private val enqueuer: DraftSyncWorker.Enqueuer
) {

    fun enqueueUploadDraftOperation(accountId: Long, draftId: Long, revisionId: Long) {
        val data = UploadDraftOperationData(
            accountId = accountId,
            draftId = draftId,
            revisionId = revisionId
        )
        queue.addToQueue(draftOperationFactory.createUploadDraftOperation(data), false)
        triggerDraftOperations()
    }

    fun enqueueDeleteDraftOperation(accountId: Long, draftIds: List<Long>) {
        val data = DeleteDraftsOperationData(
            accountId = accountId,
            draftIds = draftIds
        )
        queue.addToQueue(draftOperationFactory.createDeleteDraftOperation(data), false)
        triggerDraftOperations()
    }

    /**
     * Schedules the worker through DraftSyncWorker.Enqueuer with plain enqueue, not the
     * network-constrained variant that RetryCommandsScheduler uses.
     */
    fun triggerDraftOperations() {
        enqueuer.enqueue()
    }
}

/*
 * Answers the operation queue's retry callback by scheduling the draft sync worker with a network
 * constraint, unlike DraftOperationEnqueuer's plain trigger.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker
import com.meltarix.portal.android.mail.operationqueue.OperationQueue

class RetryCommandsScheduler(private val enqueuer: DraftSyncWorker.Enqueuer) : OperationQueue.RetryOperationsCallback {

    override fun onRetryNeeded() {
        enqueuer.enqueueWithNetworkConstraint()
    }
}

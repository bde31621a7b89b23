/*
 * Base for queued work holding typed data and an id; onExecute runs it, onError handles a failed
 * result.
 */
package com.meltarix.portal.android.mail.operationqueue

import com.meltarix.portal.android.mail.operationqueue.graph.GraphMember

abstract class Operation<T : OperationData>(val data: T) : GraphMember {

    abstract val type: OperationType

    /**
     * Stays 0 until OperationFactory copies the stored entity's id onto it.
     */
    var id: Long = 0L

    abstract suspend fun onExecute(): OperationResult

    abstract suspend fun onError(operationResult: OperationResult)

    @Throws(OperationQueueException::class, InterruptedException::class)
    abstract fun preQueueStep()
}

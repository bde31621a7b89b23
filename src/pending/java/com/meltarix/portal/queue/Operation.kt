/*
 * Base class for queued operations that hold an OperationData payload and expose its folder ids as
 * graph-member properties; subclasses define the type, a pre-queue step, execution returning a
 * result, and error handling given a result.
 */
package com.meltarix.portal.queue

import android.content.OperationApplicationException
import android.os.RemoteException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.queue.graph.GraphMember

abstract class Operation<out T : OperationData>(val data: T) : GraphMember {

    override val srcFolder: Long
        get() = data.sourceFolderId
    override val destFolderId: Long
        get() = data.destinationFolderId

    abstract val type: OperationType
    @Throws(OperationApplicationException::class, RemoteException::class)
    abstract fun preQueueStep()
    @Throws(CommandException::class)
    abstract fun onExecute(): OperationResult
    @Throws(OperationApplicationException::class, RemoteException::class)
    abstract fun onError(operationResult: OperationResult)
    /**
     * Starts at 0 and is mutable, so it can be assigned after construction.
     */
    var id: Long = 0
}

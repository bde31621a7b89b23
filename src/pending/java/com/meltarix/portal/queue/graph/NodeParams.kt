/*
 * Holds a node's timestamp, operation, mutable status and failure count, exposing the operation's
 * source and destination folders.
 */
package com.meltarix.portal.queue.graph

import com.meltarix.portal.queue.Operation

data class NodeParams(
    val timeStamp: Long,
    val operation: Operation<*>,
    var nodeStatus: NodeStatus = NodeStatus.PENDING,
    var failedExecutions: Int = 0
) {
    val source: Long
        get() = operation.srcFolder
    val destination: Long
        get() = operation.destFolderId
}

package com.meltarix.portal.android.mail.operationqueue.graph

import com.meltarix.portal.android.mail.operationqueue.Operation

/**
 * Params of one node in the operation graph
 */
data class NodeParams(
    val id: Long,
    val operation: Operation<*>,
    var nodeStatus: NodeStatus = NodeStatus.PENDING,
    var failedExecutions: Int = 0
)

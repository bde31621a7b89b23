package com.meltarix.portal.android.mail.operationqueue.graph

/**
 * Any node always moves in the following direction through states:
 *
 * 1. All operations start from [PENDING].
 * 2. Within [OperationGraph.getNextNodeToWorkOn] a node is transitioned to [IN_PROGRESS] and its processing starts.
 * 3. After processing the node [TEMPORARY_FAILED], [FAILED] or [FINISHED] is reached.
 * 4. If a node failed temporarily, it is [PENDING] again once the nodes get reset.
 *
 * There is no automatic retry for a [FAILED] node.
 */
enum class NodeStatus {
    /**
     * Neither processing nor successful processing has happened.
     */
    PENDING,

    /**
     * Processing has started for the node but not finished yet.
     */
    IN_PROGRESS,

    /**
     * Processing has finished successfully and the node will not be processed again.
     */
    FINISHED,

    /**
     * The node failed temporarily and becomes pending again when the nodes get reset.
     */
    TEMPORARY_FAILED,

    /**
     * The node failed and it will not be processed automatically again.
     */
    FAILED
}

package com.meltarix.portal.android.mail.operationqueue.graph

/**
 * Nodes within the operation graph that is used to parallelize processing of operations.
 */
data class Node(val nodeParams: NodeParams) {

    private val _otherNodesWaitingForThisNode: MutableList<Node> = mutableListOf()
    private val _nodesThisNodeIsWaitingFor: MutableList<Node> = mutableListOf()

    val otherNodesWaitingForThisNode get() = _otherNodesWaitingForThisNode.toSet()
    val nodesThisNodeIsWaitingFor get() = _nodesThisNodeIsWaitingFor.toSet()

    /**
     * Duplicates are skipped, so adding the same edge twice keeps a single entry.
     */
    fun waitForNode(nodeToWaitFor: Node) {
        if (!_nodesThisNodeIsWaitingFor.contains(nodeToWaitFor)) {
            _nodesThisNodeIsWaitingFor.add(nodeToWaitFor)
        }
    }

    fun addNodeWaitingForMe(nodeWaitingForUs: Node) {
        if (!_otherNodesWaitingForThisNode.contains(nodeWaitingForUs)) {
            _otherNodesWaitingForThisNode.add(nodeWaitingForUs)
        }
    }

    /**
     * Only clears the other side of each edge; this node's own lists stay unchanged.
     */
    fun removeWaits() {
        _otherNodesWaitingForThisNode.forEach { node -> node.stopWaitingFor(this) }
    }

    private fun stopWaitingFor(node: Node) {
        _nodesThisNodeIsWaitingFor.remove(node)
    }

    /**
     * A pending node becomes ready only once every node it waits for has been removed.
     */
    fun isReadyForExecution() = nodeParams.nodeStatus == NodeStatus.PENDING && _nodesThisNodeIsWaitingFor.isEmpty()

    // A node may fail at most 3 times before it is no longer retried
    fun retryAllowed() = nodeParams.failedExecutions < 3
}

/*
 * Represents one queued operation as a graph node with links in both directions: the nodes it must
 * wait for and the nodes waiting on it. OperationGraph sets both sides when adding a node, and
 * removeWaits releases dependents. A node becomes runnable once it is PENDING with nothing left to
 * wait for.
 */
package com.meltarix.portal.queue.graph

data class Node(
    val nodeParams: NodeParams
) {
    private val _otherNodesWaitingForThisNode: MutableList<Node> = mutableListOf()
    private val _nodesThisNodeIsWaitingFor: MutableList<Node> = mutableListOf()

    val otherNodesWaitingForThisNode: Set<Node>
        get() {
            return _otherNodesWaitingForThisNode.toSet()
        }

    val nodesThisNodeIsWaitingFor: Set<Node>
        get() {
            return _nodesThisNodeIsWaitingFor.toSet()
        }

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

    fun removeWaits() {
        // Drops this node from each dependent's waiting list, so a dependent with no other waits
        // becomes ready.
        otherNodesWaitingForThisNode.forEach { it.stopWaitingFor(this) }
    }

    private fun stopWaitingFor(node: Node) {
        _nodesThisNodeIsWaitingFor.remove(node)
    }

    fun isReadyForExecution(): Boolean {
        return nodeParams.nodeStatus == NodeStatus.PENDING && _nodesThisNodeIsWaitingFor.isEmpty()
    }

    // at most 3 failed executions
    fun retryAllowed(): Boolean {
        return nodeParams.failedExecutions < 3
    }
}

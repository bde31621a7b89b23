/*
 * Keeps queued operations, as one injected singleton, in a dependency graph so that operations
 * touching the same folders run in timestamp order. addNode links a new node against every
 * existing one, and getNextNodeToWorkOn hands out the oldest runnable node marked IN_PROGRESS.
 * removeNode releases dependents, and resetNodes makes temporarily failed and retry-capped nodes
 * eligible again. Timestamps act as unique node keys.
 */
package com.meltarix.portal.queue.graph

import com.meltarix.portal.queue.OperationType

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OperationGraph @Inject constructor(){

    private val _nodeList: MutableList<Node> = mutableListOf()

    /**
     * Operations of these types get the extra ordering rules in handleExistingNode; all others
     * only wait on earlier nodes.
     */
    private val criticalTypes: List<OperationType> = listOf(OperationType.MOVE, OperationType.DELETE, OperationType.SET_SPAM)

    val nodeList: Set<Node>
        get() {
            return _nodeList.toSet()
        }

    private val lock = Any()

    fun isEmpty(): Boolean = _nodeList.isEmpty()

    @Throws(IllegalArgumentException::class)
    fun addNode(nodeParams: NodeParams): Node {
        synchronized(lock) {
            val node = Node(nodeParams)
            val otherNodesWaitingForThisNode = mutableSetOf<Node>()
            val nodesThisNodeIsWaitingFor = mutableSetOf<Node>()
            if (_nodeList.any { it.nodeParams.timeStamp == nodeParams.timeStamp }) {
                throw IllegalArgumentException("Node with timestamp ${nodeParams.timeStamp} has already been added to the queue")
            }
            for (existingNode in _nodeList) {
                handleExistingNode(nodeParams, existingNode, otherNodesWaitingForThisNode, nodesThisNodeIsWaitingFor)
            }
            // Links are collected first and applied after the node is listed, setting both
            // directions for each pair so readiness checks and removeWaits agree.
            _nodeList.add(node)
            otherNodesWaitingForThisNode.forEach {
                it.waitForNode(node)
                node.addNodeWaitingForMe(it)
            }
            nodesThisNodeIsWaitingFor.forEach {
                it.addNodeWaitingForMe(node)
                node.waitForNode(it)
            }
            return node
        }
    }

    private fun handleExistingNode(nodeParams: NodeParams, existingNode: Node, otherNodesWaitingForThisNode: MutableSet<Node>, nodesThisNodeIsWaitingFor: MutableSet<Node>) {
        // Example: an existing MOVE from folder 5 to 7 at time 10 and a new MOVE out of folder 7
        // at time 20 make the new node wait, since the existing destination equals the new source
        // and 10 < 20.
        if (criticalTypes.contains(nodeParams.operation.type)) {
            if (doesExistingNodeNeedToWaitForNewMoveNode(nodeParams, existingNode)) {
                otherNodesWaitingForThisNode.add(existingNode)
            }
            if (doesNewMoveNodeNeedToWaitForExistingNode(nodeParams, existingNode)) {
                nodesThisNodeIsWaitingFor.add(existingNode)
            }
            if (doesExistingNonMoveNodeNeedToWaitForNewMoveNode(nodeParams, existingNode)) {
                otherNodesWaitingForThisNode.add(existingNode)
            }
        } else {
            // Example: a non-critical node on folder 7 at time 20 waits for an existing node at
            // time 10 whose source or destination is 7.
            if (doesNewNodeNeedToWaitForExistingNode(nodeParams, existingNode)) {
                nodesThisNodeIsWaitingFor.add(existingNode)
            }
        }
    }

    private fun doesNewNodeNeedToWaitForExistingNode(nodeParams: NodeParams, existingNode: Node): Boolean {
        return (existingNode.nodeParams.source == nodeParams.source || existingNode.nodeParams.destination == nodeParams.source)
            && existingNode.nodeParams.timeStamp < nodeParams.timeStamp
    }

    private fun doesExistingNodeNeedToWaitForNewMoveNode(nodeParams: NodeParams, existingNode: Node): Boolean {
        // With >=, an existing node at the same or a later timestamp, whose source is the new
        // node's destination, waits for the new node.
        return existingNode.nodeParams.source == nodeParams.destination
            && existingNode.nodeParams.timeStamp >= nodeParams.timeStamp
    }

    private fun doesExistingNonMoveNodeNeedToWaitForNewMoveNode(nodeParams: NodeParams, existingNode: Node): Boolean {
        return existingNode.nodeParams.source == nodeParams.source
            && !criticalTypes.contains(existingNode.nodeParams.operation.type)
            && existingNode.nodeParams.timeStamp >= nodeParams.timeStamp
    }

    private fun doesNewMoveNodeNeedToWaitForExistingNode(nodeParams: NodeParams, existingNode: Node): Boolean {
        return (existingNode.nodeParams.destination == nodeParams.source)
            && existingNode.nodeParams.timeStamp < nodeParams.timeStamp
    }

    fun getNextNodeToWorkOn(): Node? {
        synchronized(lock) {
            // Among ready nodes under the retry cap the oldest timestamp wins; setting IN_PROGRESS
            // under the lock stops a second caller from receiving the same node.
            val node = nodeList
                .filter { it.isReadyForExecution() }
                .filter { it.retryAllowed() }
                .minByOrNull { it.nodeParams.timeStamp }
            node?.nodeParams?.nodeStatus = NodeStatus.IN_PROGRESS
            return node
        }
    }

    fun isRetryCappingHit(): Boolean {
        synchronized(lock) {
            return nodeList
                .any { it.retryAllowed().not() }
        }
    }

    fun removeNode(node: Node) { // node = operation to delete
        synchronized(lock) {
            // Dependents are released before the node is dropped so none keeps waiting on a node
            // no longer in the list.
            node.removeWaits()
            _nodeList.remove(node)
        }
    }

    fun resetNodes() {
        synchronized(lock) {
            _nodeList
                .filter { it.nodeParams.nodeStatus == NodeStatus.TEMPORARY_FAILED }
                .forEach { it.nodeParams.nodeStatus = NodeStatus.PENDING }
            // Clearing counts at or above 3 lifts the cap checked by retryAllowed and
            // isRetryCappingHit.
            _nodeList
                .filter { it.nodeParams.failedExecutions >= 3 }
                .forEach { it.nodeParams.failedExecutions = 0 }
        }
    }
}

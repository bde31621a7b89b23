package com.meltarix.portal.android.mail.operationqueue.graph

import com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope

/**
 * The actual operation "queue" is not made up of list but a graph structure that manges to identify all nodes that have
 * dependencies towards another node. Those kind of dependencies make sure, that commands are executed in the correct
 * order. But those dependencies do not make sure that everything gets executed in a single serial manner. As soon as
 * an operation has no dependencies to all the other commands that are in this queue, it can be processed at a point
 * of time that is independent from other commands, therefore in parallel to them.
 */
@OperationQueueScope
class OperationGraph(private val dependencyHandler: GraphDependencyHandler) {

    private val _nodeList = mutableListOf<Node>()

    private val lock = Any()

    val nodeList get() = synchronized(lock) { _nodeList.toSet() }

    fun isEmpty() = synchronized(lock) { _nodeList.isEmpty() }

    @Throws(IllegalArgumentException::class)
    fun addNode(nodeParams: NodeParams): Node {
        // The list and all edge lists are changed under one lock, so inserts and lookups never
        // interleave.
        synchronized(lock) {
            val newNode = Node(nodeParams)
            val setOfNodesWaitingForThisNode = mutableSetOf<Node>()
            val setOfNodesThisNodeIsWaitingFor = mutableSetOf<Node>()

            // Read in all the dependencies to the nodes already in queue, don't actually set them yet

            // A node id may only be added once
            require(_nodeList.none { nodeParams.id == it.nodeParams.id }) {
                "Node with id ${nodeParams.id} has already been added to the queue"
            }

            // Dependencies are collected from the existing nodes before the new node is added, so
            // it is never compared with itself.
            _nodeList.forEach { existingNode ->
                // Find out the dependency.
                val (nodesWaitingForNewNode, nodesNewNodeWaitsFor) =
                    dependencyHandler.handleExistingNode(
                        nodeParams = nodeParams,
                        existingNode = existingNode
                    )
                // Add them to the overall set
                setOfNodesWaitingForThisNode.addAll(nodesWaitingForNewNode)
                setOfNodesThisNodeIsWaitingFor.addAll(nodesNewNodeWaitsFor)
            }
            // Add the node, so it is taken into account for all further inserts of new operations.
            _nodeList.add(newNode)
            // Now also express the dependencies to other nodes
            setOfNodesWaitingForThisNode.forEach { existingNode ->
                existingNode.waitForNode(newNode)
                // Edges are written on both nodes so removeNode can later release the waiting
                // nodes.
                newNode.addNodeWaitingForMe(existingNode)
            }
            setOfNodesThisNodeIsWaitingFor.forEach { existingNode ->
                existingNode.addNodeWaitingForMe(newNode)
                newNode.waitForNode(existingNode)
            }
            return newNode
        }
    }

    /**
     * Picks the lowest id among ready nodes under the retry limit and marks it IN_PROGRESS inside
     * the lock, so two callers never get the same node.
     */
    fun getNextNodeToWorkOn(): Node? {
        synchronized(lock) {
            return nodeList.filter { node -> node.isReadyForExecution() }
                .filter { node -> node.retryAllowed() }
                .minByOrNull { node -> node.nodeParams.id }
                ?.apply { nodeParams.nodeStatus = NodeStatus.IN_PROGRESS }
        }
    }

    /**
     * True when any node has failed three or more times.
     */
    fun isRetryCappingHit(): Boolean {
        synchronized(lock) {
            return nodeList.any { n -> !n.retryAllowed() }
        }
    }

    /**
     * Released waiters may become ready at once; the removed node no longer shows in nodeList.
     */
    fun removeNode(node: Node) {
        synchronized(lock) {
            node.removeWaits()
            _nodeList.remove(node)
        }
    }

    /**
     * Temporary failures go back to PENDING, and any count of three or more returns to zero so
     * capped nodes can run again.
     */
    fun resetNodes() {
        synchronized(lock) {
            nodeList.filter { n -> n.nodeParams.nodeStatus == NodeStatus.TEMPORARY_FAILED }
                .forEach { n -> n.nodeParams.nodeStatus = NodeStatus.PENDING }
            nodeList.filter { n -> n.nodeParams.failedExecutions >= 3 }
                .forEach { n -> n.nodeParams.failedExecutions = 0 }
        }
    }
}

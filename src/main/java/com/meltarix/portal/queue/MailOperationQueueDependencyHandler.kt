/*
 * Decides ordering links between a newly added mail operation and one existing node in the
 * operation graph. It compares the folder ids in both operations' MailOperationData and their node
 * ids, and returns two sets of existing nodes wrapped in NodeDependencies. Moves, deletes and spam
 * marking are checked against three rules; every other type is checked against one.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler
import com.meltarix.portal.android.mail.operationqueue.graph.Node
import com.meltarix.portal.android.mail.operationqueue.graph.NodeDependencies
import com.meltarix.portal.android.mail.operationqueue.graph.NodeParams

class MailOperationQueueDependencyHandler : GraphDependencyHandler {

    /**
     * These types take mail out of a source folder, so they get the extra ordering checks.
     */
    private val criticalTypes = listOf(
        MailOperations.MOVE,
        MailOperations.DELETE,
        MailOperations.SET_SPAM
    )

    /**
     * Both operation data objects are cast to MailOperationData, and any other data type throws.
     * The returned sets hold at most this one existing node.
     */
    override fun handleExistingNode(nodeParams: NodeParams, existingNode: Node): NodeDependencies {
        val nodeData = nodeParams.operation.data as MailOperationData
        val nodesToDelay = mutableSetOf<Node>()
        val nodesDependingOnMe = mutableSetOf<Node>()

        if (criticalTypes.contains(nodeParams.operation.type)) {
            if (doesExistingNodeNeedToWaitForNewMoveNode(nodeParams, existingNode, nodeData)) {
                nodesToDelay.add(existingNode)
            }

            if (doesNewMoveNodeNeedToWaitForExistingNode(nodeParams, existingNode, nodeData)) {
                nodesDependingOnMe.add(existingNode)
            }

            if (doesExistingNonMoveNodeNeedToWaitForNewMoveNode(nodeParams, existingNode, nodeData)) {
                nodesToDelay.add(existingNode)
            }
        } else {
            // For example, an existing MOVE with id 3 from folder A to B and a new SET_FLAG with
            // id 5 on folder B: A is not B, but the existing destination B equals the new source B
            // and 3 < 5, so the existing node is added.
            if (doesNewNodeNeedToWaitForExistingNode(nodeParams, existingNode, nodeData)) {
                nodesDependingOnMe.add(existingNode)
            }
        }

        return NodeDependencies(nodesToDelay, nodesDependingOnMe)
    }

    private fun doesNewNodeNeedToWaitForExistingNode(nodeParams: NodeParams, existingNode: Node, nodeData: MailOperationData): Boolean {
        val existingNodeParams = existingNode.nodeParams
        val existingNodeData = existingNodeParams.operation.data as MailOperationData

        return (existingNodeData.sourceFolderId == nodeData.sourceFolderId ||
            existingNodeData.destinationFolderId == nodeData.sourceFolderId) &&
            existingNodeParams.id < nodeParams.id
    }

    /**
     * For example, a new MOVE with id 5 into folder B and an existing node with id 7 whose source
     * is B: since 7 >= 5, the existing node goes into nodesToDelay. An equal id also matches.
     */
    private fun doesExistingNodeNeedToWaitForNewMoveNode(nodeParams: NodeParams, existingNode: Node, nodeData: MailOperationData): Boolean {
        val existingNodeParams = existingNode.nodeParams
        val existingNodeData = existingNodeParams.operation.data as MailOperationData

        return existingNodeData.sourceFolderId == nodeData.destinationFolderId &&
            existingNodeParams.id >= nodeParams.id
    }

    /**
     * This only applies when both nodes share a source folder and the existing node is not itself
     * a move, delete or spam operation.
     */
    private fun doesExistingNonMoveNodeNeedToWaitForNewMoveNode(nodeParams: NodeParams, existingNode: Node, nodeData: MailOperationData): Boolean {
        val existingNodeParams = existingNode.nodeParams
        val existingNodeData = existingNodeParams.operation.data as MailOperationData

        return existingNodeData.sourceFolderId == nodeData.sourceFolderId &&
            !criticalTypes.contains(existingNodeParams.operation.type) &&
            existingNodeParams.id >= nodeParams.id
    }

    /**
     * An older node (lower id) that moves mail into the folder this new operation reads from is
     * returned as a dependency.
     */
    private fun doesNewMoveNodeNeedToWaitForExistingNode(nodeParams: NodeParams, existingNode: Node, nodeData: MailOperationData): Boolean {
        val existingNodeParams = existingNode.nodeParams
        val existingNodeData = existingNodeParams.operation.data as MailOperationData

        return existingNodeData.destinationFolderId == nodeData.sourceFolderId &&
            existingNodeParams.id < nodeParams.id
    }
}

/*
 * Decides the ordering edges between a newly queued draft operation and one node already in the
 * operation graph. For that existing node, handleExistingNode returns two sets: incoming holds
 * nodes the new operation must wait for, and outgoing holds nodes that must wait for it. Only
 * uploads and deletes get edges. An upload is ordered against uploads of the same draft by
 * revision, and against deletes that list its draft. A new delete waits for uploads of any draft
 * it lists.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope
import com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts.DeleteDraftsOperationData
import com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft.UploadDraftOperationData
import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler
import com.meltarix.portal.android.mail.operationqueue.graph.Node
import com.meltarix.portal.android.mail.operationqueue.graph.NodeDependencies
import com.meltarix.portal.android.mail.operationqueue.graph.NodeParams

@DraftSyncScope
class DraftOperationQueueDependencyHandler : GraphDependencyHandler {

    /**
     * Any new operation whose type is outside this list, such as REFRESH_DRAFTS, gets empty
     * dependency sets.
     */
    private val criticalTypes = listOf(DraftOperations.UPLOAD_DRAFT, DraftOperations.DELETE_DRAFT)

    override fun handleExistingNode(nodeParams: NodeParams, existingNode: Node): NodeDependencies {
        val outgoingDependencies = mutableSetOf<Node>()
        val incomingDependencies = mutableSetOf<Node>()

        if (criticalTypes.contains(nodeParams.operation.type)) {
            val paramsData = nodeParams.operation.data
            // The two checks below never both hold for the same existing node, so a new upload
            // gets at most one edge to it.
            if (paramsData is UploadDraftOperationData) {
                if (doesNewUploadOperationNeedToWaitForExistingNode(nodeParams, existingNode)) {
                    incomingDependencies.add(existingNode)
                }
                if (doesExistingNodeNeedToWaitForNewUploadOperation(nodeParams, existingNode)) {
                    outgoingDependencies.add(existingNode)
                }
            } else if (paramsData is DeleteDraftsOperationData && doesNewDeleteOperationNeedToWaitForExistingNode(existingNode, nodeParams.operation.data as DeleteDraftsOperationData)) {
                incomingDependencies.add(existingNode)
            }
        }

        return NodeDependencies(outgoingDependencies, incomingDependencies)
    }

    /**
     * Example: with an existing upload of draft 7 at revision 3, a new upload of draft 7 at
     * revision 3 or 5 waits for it, since equal revisions count too. A different draftId or a
     * non-upload node returns false.
     */
    private fun doesNewUploadOperationNeedToWaitForExistingNode(
        newUploadLoadParams: NodeParams,
        existingNode: Node
    ): Boolean {
        val existingNodeType = existingNode.nodeParams.operation.type
        if (existingNodeType == DraftOperations.UPLOAD_DRAFT) {
            val uploadDraftOperationData = newUploadLoadParams.operation.data as UploadDraftOperationData
            val existingNodeUploadDraftOperationData = existingNode.nodeParams.operation.data as UploadDraftOperationData
            if (existingNodeUploadDraftOperationData.draftId == uploadDraftOperationData.draftId &&
                existingNodeUploadDraftOperationData.revisionId <= uploadDraftOperationData.revisionId
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Example: a new upload of draft 7 at revision 3 goes before an existing upload of draft 7 at
     * revision 5, and before an existing delete whose draftIds include 7.
     */
    private fun doesExistingNodeNeedToWaitForNewUploadOperation(
        newUploadNodeParams: NodeParams,
        existingNode: Node
    ): Boolean {
        val uploadDraftOperationData = newUploadNodeParams.operation.data as UploadDraftOperationData
        val existingNodeType = existingNode.nodeParams.operation.type
        if (existingNodeType == DraftOperations.UPLOAD_DRAFT) {
            val existingNodeUploadDraftOperationData = existingNode.nodeParams.operation.data as UploadDraftOperationData
            return existingNodeUploadDraftOperationData.draftId == uploadDraftOperationData.draftId &&
                existingNodeUploadDraftOperationData.revisionId > uploadDraftOperationData.revisionId
        } else if (existingNodeType == DraftOperations.DELETE_DRAFT) {
            val existingNodeDeleteDraftsOperationData = existingNode.nodeParams.operation.data as DeleteDraftsOperationData
            return existingNodeDeleteDraftsOperationData.draftIds.contains(uploadDraftOperationData.draftId)
        }

        return false
    }

    /**
     * Example: a new delete of drafts [4, 7] waits for an existing upload of draft 7, while an
     * existing delete never adds an edge.
     */
    private fun doesNewDeleteOperationNeedToWaitForExistingNode(
        existingNode: Node,
        deleteDraftOperationData: DeleteDraftsOperationData
    ): Boolean {
        val existingNodeType = existingNode.nodeParams.operation.type
        if (existingNodeType == DraftOperations.UPLOAD_DRAFT) {
            val existingNodeUploadDraftOperationData = existingNode.nodeParams.operation.data as UploadDraftOperationData
            return deleteDraftOperationData.draftIds.contains(existingNodeUploadDraftOperationData.draftId)
        }

        return false
    }
}

package com.meltarix.portal.android.mail.operationqueue.graph

/**
 * If a new operation is given to the processor, some graph specific dependencies get calculated. This is handled
 * by this interface. If a new node should get added, there are two things a good dependency handler should do: find
 * out which nodes are waiting for the new node and find out which existing nodes the new node has to wait for.
 */

interface GraphDependencyHandler {
    /**
     * Calculates the dependencies between the new node and one of the already added nodes.
     *
     * @param nodeParams params for new node that is added right now.
     * @param existingNode an already added node
     *
     * @return the relationships between the new node and existing nodes. A left sided entry means "this is
     *  waiting for the new node", a right sided entry means "the new node is waiting for me".
     */
    fun handleExistingNode(nodeParams: NodeParams, existingNode: Node): NodeDependencies
}

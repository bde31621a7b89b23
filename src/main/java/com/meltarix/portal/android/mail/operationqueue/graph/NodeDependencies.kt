package com.meltarix.portal.android.mail.operationqueue.graph

/**
 * Simple data class to create a tuple to return the dependencies of an existing node towards an added operation.
 */
data class NodeDependencies(val otherNodesWaitingForThisNode: Set<Node>, val nodesThisNodeIsWaitingFor: Set<Node>)

package com.meltarix.portal.android.mail.operationqueue.graph

/**
 * Marker interface for members of the operation graph.
 */
interface GraphMember

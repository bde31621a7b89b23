/*
 * States of a queued node; only PENDING nodes get picked to run.
 */
package com.meltarix.portal.queue.graph

enum class NodeStatus {
    PENDING,
    IN_PROGRESS,
    FINISHED,
    TEMPORARY_FAILED,
    FAILED
}

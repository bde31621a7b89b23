/*
 * Payload contract where only sourceFolderId lacks a default.
 */
package com.meltarix.portal.queue

interface OperationData {
    val sourceFolderId: Long
    val destinationFolderId: Long
        get() = -300L
    val priority: OperationPriority
        get() = OperationPriority.NORMAL
}

/*
 * Three priority levels an operation can have: first, normal, last.
 */
package com.meltarix.portal.queue

enum class OperationPriority {
    FIRST,
    NORMAL,
    LAST
}

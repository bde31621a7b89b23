/*
 * Ordering levels for operations; NORMAL is the OperationData default.
 */
package com.meltarix.portal.android.mail.operationqueue

enum class OperationPriority {
    FIRST,
    NORMAL,
    LAST
}

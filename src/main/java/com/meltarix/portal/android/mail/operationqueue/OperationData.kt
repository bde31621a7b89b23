/*
 * Marks operation payloads; each is normal priority unless it overrides this.
 */
package com.meltarix.portal.android.mail.operationqueue

interface OperationData {

    val priority: OperationPriority
        get() = OperationPriority.NORMAL
}

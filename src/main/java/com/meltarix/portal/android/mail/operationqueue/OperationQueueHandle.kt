package com.meltarix.portal.android.mail.operationqueue

import com.meltarix.portal.android.mail.operationqueue.di.OperationQueueInjectionComponent

/**
 * A way to store instance of OperationQueueInjectionComponent externally so that it can be retrieved later.
 */
class OperationQueueHandle(private val component: OperationQueueInjectionComponent) {

    val operationQueue: OperationQueue
        get() {
            return component.getOperationQueueInstance()
        }
}

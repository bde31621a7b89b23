package com.meltarix.portal.android.mail.operationqueue.di

import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.operationqueue.OperationQueueComponent
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter
import dagger.Component

/**
 * Dagger component with all dependencies to work with the queue. It exposes the OperationQueue instance.
 */
@OperationQueueScope
@Component(modules = [OperationQueueInjectionModule::class])
interface OperationQueueInjectionComponent : OperationQueueComponent {

    /**
     * Scoped to OperationQueueScope, so every call on one component returns the same queue.
     */
    fun getOperationQueueInstance(): OperationQueue

    /**
     * Returns the adapter passed into the module, not a new one.
     */
    fun getOperationQueueModuleAdapter(): OperationQueueModuleAdapter
}

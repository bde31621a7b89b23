package com.meltarix.portal.android.mail.operationqueue

import android.content.Context
import com.meltarix.portal.android.mail.operationqueue.di.DaggerOperationQueueInjectionComponent
import com.meltarix.portal.android.mail.operationqueue.di.OperationQueueInjectionComponent
import com.meltarix.portal.android.mail.operationqueue.di.OperationQueueInjectionModule
import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler
import java.util.Objects

class OperationQueueModule {
    /**
     * Create Instance of the operation queue.
     *
     * @param context app context
     * @param moduleAdapter callback adapter for logs and breadcrumbs
     * @param dependencyHandler adapter to determine dependencies of Nodes
     * @param operationFactory factory that builds operation based on operation params (db model)
     * @param retryOperationsCallback callback for trigger immediately retry all waiting operations.
     * @param operationQueueConfiguration configuration
     *
     * @return initialized that has additional methods like close/pause queue
     */
    companion object {
        @JvmStatic
        fun createInstance(
            context: Context,
            moduleAdapter: OperationQueueModuleAdapter,
            operationFactory: OperationFactory,
            dependencyHandler: GraphDependencyHandler,
            retryOperationsCallback: OperationQueue.RetryOperationsCallback,
            operationQueueConfiguration: OperationQueueConfiguration,
        ): OperationQueueHandle {
            // Each call builds a fresh component, so objects scoped to it are not shared between
            // two created queues.
            val component: OperationQueueInjectionComponent =
                DaggerOperationQueueInjectionComponent.builder().operationQueueInjectionModule(
                    OperationQueueInjectionModule(
                        context,
                        moduleAdapter,
                        operationFactory,
                        dependencyHandler,
                        retryOperationsCallback,
                        operationQueueConfiguration,
                    )
                ).build()
            // Fails fast with NullPointerException rather than handing out a handle around a null
            // component.
            return OperationQueueHandle(Objects.requireNonNull(component))
        }
    }
}

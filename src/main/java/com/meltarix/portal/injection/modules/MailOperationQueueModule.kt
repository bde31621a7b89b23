/*
 * Builds the main mail operation queue and its helpers as singletons.
 * provideMainOperationQueueHandle creates the handle through OperationQueueModule.createInstance,
 * using the RetryOperationsScheduler made by provideRetryOperationsScheduler.
 * provideMainOperationQueue then takes the queue out of that handle and attaches a connectivity
 * check, so the injected OperationQueue is the handle's own queue.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.operationqueue.OperationQueueConfiguration
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModule
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.queue.MailOperationFactory
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter
import com.meltarix.portal.ui.SpinnerStateManager
import com.meltarix.portal.worker.RetryOperationsScheduler
import com.meltarix.portal.worker.RetryOperationsWorker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Binds the app's main mail operation queue (flags, moves, deletes, folder refreshes), built by
 * the operation queue module on its own "operation_store" store.
 */
@Module
internal class MailOperationQueueModule {

    @Provides
    @Singleton
    fun provideMainOperationQueueHandle(
        context: Context,
        mailOperationFactory: MailOperationFactory,
        dependencyHandler: MailOperationQueueDependencyHandler,
        retryOperationsScheduler: RetryOperationsScheduler,
        mailOperationQueueModuleAdapter: MailOperationQueueModuleAdapter
    ): OperationQueueHandle {
        // Arguments follow createInstance's order, which differs from this method's parameter
        // order: the module adapter comes before the operation factory.
        return OperationQueueModule.createInstance(
            context,
            mailOperationQueueModuleAdapter,
            mailOperationFactory,
            dependencyHandler,
            retryOperationsScheduler,
            OperationQueueConfiguration("operation_store")
        )
    }

    @Provides
    @Singleton
    fun provideMainOperationQueue(
        operationQueueHandle: OperationQueueHandle,
        connectivityManagerWrapper: ConnectivityManagerWrapper
    ): OperationQueue {
        // The queue is read from the singleton handle, so code that injects the handle and code
        // that injects OperationQueue work on the same queue.
        val operationQueue = operationQueueHandle.operationQueue
        // Operations only run while connectivityManagerWrapper reports an internet connection.
        operationQueue.setExecutingConstraint { connectivityManagerWrapper.isConnectedToInternet() }
        // The constraint is set once, when the singleton is first provided, and before the queue
        // reaches any consumer. The lambda reads connectivity each time it is invoked, not once
        // here.
        return operationQueue
    }

    @Provides
    @Singleton
    fun provideRetryOperationsScheduler(
        retryOperationsWorkerEnqueuer: RetryOperationsWorker.Enqueuer,
        timeRetriever: TimeRetriever
    ): RetryOperationsScheduler {
        // A single scheduler instance, which provideMainOperationQueueHandle above receives.
        return RetryOperationsScheduler(retryOperationsWorkerEnqueuer, timeRetriever)
    }

    @Provides
    @Singleton
    fun providesSpinnerStateManager(): SpinnerStateManager {
        // There is one SpinnerStateManager per component because of @Singleton; it takes no
        // dependencies.
        return SpinnerStateManager()
    }
}

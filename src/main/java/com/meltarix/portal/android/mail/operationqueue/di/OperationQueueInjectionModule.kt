/*
 * Provides the operation queue's dependencies. Most bindings simply return the values passed to
 * the constructor. Every binding is annotated with OperationQueueScope, so a component using this
 * module makes one instance of each. One six-thread executor backs both the RxJava scheduler and
 * the coroutine dispatcher. The Room database is named after the configured queue, and the DAO
 * comes from that database.
 */
package com.meltarix.portal.android.mail.operationqueue.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.operationqueue.OperationFactory
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.operationqueue.OperationQueueConfiguration
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter
import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDao
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Dagger module with dependencies used for all operation a queue worker.
 */
@Module
class OperationQueueInjectionModule(
    private val context: Context,
    private val moduleAdapter: OperationQueueModuleAdapter,
    private val operationFactory: OperationFactory,
    private val dependencyHandler: GraphDependencyHandler,
    private val retryOperationsCallback: OperationQueue.RetryOperationsCallback,
    private val operationQueueConfiguration: OperationQueueConfiguration
) {

    /**
     * Built together with the module and shared by both named bindings, so RxJava work and
     * coroutine work run on the same six threads.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(6)

    @OperationQueueScope
    @Provides
    fun provideContext(): Context = context

    @OperationQueueScope
    @Provides
    fun provideOperationQueueModulesAdapter(): OperationQueueModuleAdapter = moduleAdapter

    @OperationQueueScope
    @Provides
    @Named(OPERATION_QUEUE_NAMED_SCHEDULER)
    fun provideOperationQueueSchedulerAppCoreOperationQueue(): Scheduler = Schedulers.from(executor)

    /**
     * The dispatcher wraps the same executor as the scheduler, so the two never add threads beyond
     * the pool's six.
     */
    @OperationQueueScope
    @Provides
    @Named(OPERATION_QUEUE_NAMED_DISPATCHER)
    fun provideOperationQueueDispatcherAppCoreOperationQueue(): CoroutineDispatcher = executor.asCoroutineDispatcher()

    @Provides
    @OperationQueueScope
    fun provideOperationStoreDatabase(context: Context): OperationStoreDatabase {
        // Each queue name gets its own database file, for example "mail" gives "mail.db", so
        // queues with different names keep their stored operations apart.
        val queueName = operationQueueConfiguration.queueName
        val filename = "$queueName.db"
        return Room.databaseBuilder(context, OperationStoreDatabase::class.java, filename).build()
    }

    @Provides
    @OperationQueueScope
    fun provideOperationStoreDaoBinding(database: OperationStoreDatabase): OperationStoreDao {
        // The database is scoped, so every injection of the DAO uses that one database instance.
        return database.commandStoreDao()
    }

    @OperationQueueScope
    @Provides
    fun provideOperationFactoryBinding(): OperationFactory = operationFactory

    @OperationQueueScope
    @Provides
    fun provideGraphDependencyHandlerBinding(): GraphDependencyHandler = dependencyHandler

    @OperationQueueScope
    @Provides
    fun provideRetryOperationsCallbackBinding(): OperationQueue.RetryOperationsCallback = retryOperationsCallback

    companion object {
        /**
         * Qualifier keys that tell the scheduler and dispatcher bindings apart.
         */
        const val OPERATION_QUEUE_NAMED_SCHEDULER = "operation-queue-scheduler"
        const val OPERATION_QUEUE_NAMED_DISPATCHER = "operation-queue-dispatcher"
    }
}

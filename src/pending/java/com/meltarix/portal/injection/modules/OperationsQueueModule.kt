/*
 * Dagger module for the operation queue, supplying a named RxJava Scheduler, a Room database in
 * operation_store.db, and that database's DAO.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.queue.persistence.OperationStoreDao
import com.meltarix.portal.queue.persistence.OperationStoreDatabase
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named

@Module
class OperationsQueueModule {
    @Provides
    @Named(OPERATION_QUEUE_NAMED_SCHEDULER)
    internal fun provideOperationQueueScheduler(): Scheduler =
        Schedulers.from(Executors.newFixedThreadPool(6))

    @Provides
    internal fun provideDatabase(context: Context): OperationStoreDatabase =
        Room.databaseBuilder(context, OperationStoreDatabase::class.java, "operation_store.db")
            .build()

    /**
     * Taken from the injected database rather than built separately.
     */
    @Provides
    internal fun provideOperationStoreDao(database: OperationStoreDatabase): OperationStoreDao = database.commandStoreDao()

    companion object {
        const val OPERATION_QUEUE_NAMED_SCHEDULER = "operation-queue-scheduler"
    }
}

/*
 * Dagger module that gives the draft-sync graph its dependencies. It takes a Context and a module
 * adapter from outside and builds everything else from them. Scoped bindings, such as the Room
 * database, its DAOs, the operation queue and the time retriever, exist once per component. The
 * operation queue is built in two steps: first a handle is created, then its queue gets a
 * connectivity constraint. File directories and SharedPreferences are created fresh each time they
 * are requested.
 */
package com.meltarix.portal.android.mail.draftsync.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.migration.Migration
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.draftsync.DraftDatabase
import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.MIGRATION_1_2
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationFactory
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueDependencyHandler
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueModuleAdapter
import com.meltarix.portal.android.mail.draftsync.operationqueue.RetryCommandsScheduler
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.operationqueue.OperationQueueConfiguration
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModule
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import dagger.Module
import dagger.Provides
import java.io.File

@Module
class DraftSyncInjectionModule(
    private val context: Context,
    private val moduleAdapter: DraftSyncModuleAdapter
) {

    /**
     * Every schema migration is listed here and passed to the database builder; a schema version
     * change needs its migration added to this array.
     */
    private val ALL_MIGRATIONS: Array<Migration> = arrayOf(MIGRATION_1_2)

    @Provides
    fun provideDraftSyncModulesAdapter(): DraftSyncModuleAdapter {
        return moduleAdapter
    }

    @Provides
    fun provideContext(): Context {
        return context
    }

    /**
     * Scoped, so every DAO in the component shares one database instance named "drafts".
     */
    @Provides
    @DraftSyncScope
    fun provideDraftsDatabase(context: Context): DraftDatabase {
        return Room.databaseBuilder(context, DraftDatabase::class.java, "drafts")
            .addMigrations(*ALL_MIGRATIONS)
            .build()
    }

    @Provides
    @DraftSyncScope
    fun provideDraftsDao(db: DraftDatabase): DraftDao {
        return db.draftDao()
    }

    @Provides
    @DraftSyncScope
    fun provideDraftAttachmentDao(db: DraftDatabase): DraftAttachmentDao {
        return db.draftAttachmentDao()
    }

    @Provides
    fun provideDraftDirectory(context: Context): File {
        // Android's getDir creates the directory if it is missing and makes it private to the app.
        return context.getDir("drafts", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideBodyDirectory(draftDirectory: File): File {
        // The File constructor only builds a path; the "bodies" directory is not created here.
        return File(draftDirectory, "bodies")
    }

    @Provides
    fun provideAttachmentDirectory(draftDirectory: File): File {
        // As with bodies, "attachments" is only a path under the drafts directory and is not
        // created here.
        return File(draftDirectory, "attachments")
    }

    @Provides
    fun provideDraftSyncPreferences(context: Context): SharedPreferences {
        // Preferences are stored in a private "draft_sync" file.
        return context.getSharedPreferences("draft_sync", Context.MODE_PRIVATE)
    }

    @Provides
    @DraftSyncScope
    fun provideDraftOperationQueueHandle(
        context: Context,
        draftOperationFactory: DraftOperationFactory,
        dependencyHandler: DraftOperationQueueDependencyHandler,
        retryCommandsScheduler: RetryCommandsScheduler,
        draftOperationQueueModuleAdapter: DraftOperationQueueModuleAdapter
    ): OperationQueueHandle {
        // The queue stores its operations under "draft_operation_store"; the factory, dependency
        // handler and retry scheduler are passed into it.
        return OperationQueueModule.createInstance(
            context,
            draftOperationQueueModuleAdapter,
            draftOperationFactory,
            dependencyHandler,
            retryCommandsScheduler,
            OperationQueueConfiguration("draft_operation_store")
        )
    }

    @Provides
    @DraftSyncScope
    fun provideDraftOperationQueue(
        operationQueueHandle: OperationQueueHandle,
        connectivityManagerWrapper: ConnectivityManagerWrapper
    ): OperationQueue {
        val operationQueue = operationQueueHandle.operationQueue
        // The lambda is handed to the queue, so connectivity is checked whenever the queue checks
        // the constraint, not once at setup.
        operationQueue.setExecutingConstraint { connectivityManagerWrapper.isConnectedToInternet() }
        return operationQueue
    }

    /**
     * Scoped, so every class in the component shares one TimeRetriever.
     */
    @Provides
    @DraftSyncScope
    fun provideTimeRetriever(): TimeRetriever {
        return TimeRetriever()
    }
}

/*
 * Supplies the track-and-trace dependency graph through Dagger providers. The context, module
 * adapter and mail database given to the constructor are handed out as they are. The Room
 * database, its DAOs and the IO dispatcher are created inside TrackAndTraceScope, so each scoped
 * component keeps one instance of each. Every DAO provider takes the scoped database as its
 * argument, so all DAOs come from the same database instance.
 */
package com.meltarix.portal.android.mail.trackandtrace.di

import android.content.Context

import androidx.room.Room

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter
import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Module
class TrackAndTraceInjectionModule(
    private val context: Context,
    private val moduleAdapter: TrackAndTraceModuleAdapter,
    private val mailDatabase: MailDatabase
) {

    @Provides
    fun provideContext() = context

    @Provides
    fun provideTrackAndTraceModulesAdapter() = moduleAdapter

    @TrackAndTraceScope
    @Provides
    fun provideTrackAndTraceDatabase(context: Context): TrackAndTraceDatabase {
        // Builds track_and_trace_v3.db and tries the listed migrations first.
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
        // covers a version change, and the stored orders and shipments are lost when that happens.
        return Room.databaseBuilder(
            context, TrackAndTraceDatabase::class.java, "track_and_trace_v3.db"
        ).addMigrations(*TrackAndTraceDatabase.ALL_MIGRATIONS).fallbackToDestructiveMigration()
            .build()
    }

    @TrackAndTraceScope
    @Provides
    fun provideGenericOrderDao(db: TrackAndTraceDatabase): GenericOrderDao {
        return db.genericOrderDao()
    }

    @TrackAndTraceScope
    @Provides
    fun provideGenericOrderMetaDao(db: TrackAndTraceDatabase): GenericOrderMetaDao {
        return db.genericOrderMetaDao()
    }

    @TrackAndTraceScope
    @Provides
    fun provideShipmentDao(db: TrackAndTraceDatabase): ShipmentDao {
        return db.shipmentDao()
    }

    @TrackAndTraceScope
    @Provides
    fun provideGenericOrderShipmentCrossRefDao(db: TrackAndTraceDatabase): GenericOrderShipmentCrossRefDao {
        return db.genericOrderShipmentCrossRefDao()
    }

    @TrackAndTraceScope
    @Provides
    fun provideFolderMetaDao(db: TrackAndTraceDatabase): FolderMetaDao {
        return db.folderMetaDao()
    }

    @TrackAndTraceScope
    @Provides
    fun provideTrackingDao(db: TrackAndTraceDatabase): TrackingDao {
        return db.trackingDao()
    }

    /**
     * Scoped, so the whole component shares Dispatchers.IO as its background dispatcher.
     */
    @TrackAndTraceScope
    @Provides
    fun provideBackgroundDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Unscoped, so every injection point gets a new single-thread executor. Tasks submitted to one
     * of these executors run one at a time, in the order they were submitted.
     */
    @Provides
    fun provideSingleThreadedExecutorService(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    @Provides
    fun provideMailDatabase() = mailDatabase

    companion object {
        const val TRACK_AND_TRACE_SINGLE_THREAD_EXECUTOR_SERVICE =
            "track-and-trace-single-threaded-executor-service"
    }
}

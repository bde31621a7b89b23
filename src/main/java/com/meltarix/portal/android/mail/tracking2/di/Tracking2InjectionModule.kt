/*
 * Builds the tracking graph. A Room database yields the DAO behind EventStorage, and
 * EventCollector receives that storage together with the set of payload enrichers. Scheduler
 * receives the Sender and the event storage. Storage and Scheduler each depend on the other, so
 * each receives its partner through dagger.Lazy, which lets one be constructed before the other
 * exists. Every provider here carries @Tracking2Scope.
 */
package com.meltarix.portal.android.mail.tracking2.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.Tracking2Scope
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider
import com.meltarix.portal.android.mail.tracking2.internal.ScreenViewTracker
import com.meltarix.portal.android.mail.tracking2.internal.collector.EventCollector
import com.meltarix.portal.android.mail.tracking2.internal.enricher.AccountSettingsEnricher
import com.meltarix.portal.android.mail.tracking2.internal.enricher.AppSettingsEnricher
import com.meltarix.portal.android.mail.tracking2.internal.enricher.ClientEventDataEnricher
import com.meltarix.portal.android.mail.tracking2.internal.enricher.MobileDeviceInfoEnricher
import com.meltarix.portal.android.mail.tracking2.internal.enricher.VariantInfoEnricher
import com.meltarix.portal.android.mail.tracking2.internal.enricher.VisitInfoDataEnricher
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDao
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDatabase
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal class Tracking2InjectionModule {

    /**
     * The scoped TimeProvider is handed to the client event enricher, the storage and the
     * scheduler, so all three read time through one instance.
     */
    @Tracking2Scope
    @Provides
    fun provideTimeProvider(): TimeProvider {
        return TimeProvider()
    }

    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideMobileDeviceInfoEnricher(moduleAdapter: Tracking2ModuleAdapter): PayloadEnricher {
        return MobileDeviceInfoEnricher(moduleAdapter)
    }

    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideClientEventDataEnricher(
        moduleAdapter: Tracking2ModuleAdapter,
        timeProvider: TimeProvider
    ): PayloadEnricher {
        return ClientEventDataEnricher(moduleAdapter, timeProvider)
    }

    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideVisitInfoDataEnricher(visitTracker: VisitTracker): PayloadEnricher {
        return VisitInfoDataEnricher(visitTracker)
    }

    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideAccountSettingsEnricher(moduleAdapter: Tracking2ModuleAdapter): PayloadEnricher {
        return AccountSettingsEnricher(moduleAdapter)
    }

    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideAppSettingsEnricher(moduleAdapter: Tracking2ModuleAdapter): PayloadEnricher {
        return AppSettingsEnricher(moduleAdapter)
    }

    /**
     * Binds Dispatchers.IO for any class in this graph that asks for a plain CoroutineDispatcher.
     */
    @Tracking2Scope
    @Provides
    fun getBackgroundDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Opens tracking.db through the given context and spreads ALL_MIGRATIONS into the vararg. With
     * no destructive fallback set, an upgrade that lacks a matching migration makes Room throw
     * instead of dropping stored data.
     */
    @Tracking2Scope
    @Provides
    fun provideTrackingDatabase(context: Context): TrackingDatabase {
        return Room.databaseBuilder(context, TrackingDatabase::class.java, "tracking.db")
            .addMigrations(*TrackingDatabase.ALL_MIGRATIONS)
            .build()
    }

    /**
     * The DAO comes from the scoped database, so storage reads and writes go through a single Room
     * instance.
     */
    @Tracking2Scope
    @Provides
    fun provideTrackingDao(db: TrackingDatabase): TrackingDao {
        return db.trackingDao()
    }

    /**
     * Scheduler arrives as Lazy, so EventStorage can be built before any Scheduler exists; the
     * scheduler is only created on the first get().
     */
    @Tracking2Scope
    @Provides
    fun provideStorage(
        dao: TrackingDao,
        remoteConfigsRepository: RemoteConfigsRepository,
        timeProvider: TimeProvider,
        scheduler: Lazy<Scheduler>
    ): Storage {
        return EventStorage(dao, remoteConfigsRepository, timeProvider, scheduler)
    }

    /**
     * EventStorage is Lazy here for the same reason: storage and scheduler need each other, and
     * eager injection on both sides would form a cycle.
     */
    @Tracking2Scope
    @Provides
    fun provideScheduler(
        sender: Sender,
        eventStorage: Lazy<EventStorage>,
        moduleAdapter: Tracking2ModuleAdapter,
        remoteConfigsRepository: RemoteConfigsRepository,
        timeProvider: TimeProvider
    ): Scheduler {
        return Scheduler(sender, eventStorage, moduleAdapter, remoteConfigsRepository, timeProvider)
    }

    /**
     * ScreenViewTracker is created inline, so this collector holds its own instance and nothing
     * else in the graph can inject it.
     */
    @Tracking2Scope
    @Provides
    fun provideCollector(
        storage: Storage,
        enricherSet: Set<@JvmSuppressWildcards PayloadEnricher>,
        remoteConfigsRepository: RemoteConfigsRepository
    ): Collector {
        return EventCollector(ScreenViewTracker(), enricherSet, storage, remoteConfigsRepository)
    }

    /**
     * VariantInfoEnricher arrives already built and is passed unchanged into the enricher set.
     */
    @Tracking2Scope
    @Provides
    @IntoSet
    fun provideVariantInfoEnricher(moduleAdapter: VariantInfoEnricher): PayloadEnricher {
        return moduleAdapter
    }

    /**
     * Returns VisitTracker through the narrower VisitIdProvider type, and this is what
     * provideVisitIdProvider exposes to callers of the component.
     */
    @Tracking2Scope
    @Provides
    fun provideVisitIdProvider(visitTracker: VisitTracker): VisitIdProvider {
        return visitTracker
    }
}

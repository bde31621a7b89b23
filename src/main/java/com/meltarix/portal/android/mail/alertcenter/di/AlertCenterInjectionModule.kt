/*
 * Supplies the alert center bindings. The adapter and tracker come from lazy providers passed in
 * at construction, and the network communicator provider comes from the authentication component.
 * The Room database and the repository are built here. Bindings marked with AlertCenterScope are
 * created once per component, so the database and the repository tree built from it are shared by
 * every injection from that component.
 */
package com.meltarix.portal.android.mail.alertcenter.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.alertcenter.config.AlertCenterFixedConfig
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterDataRepositoryImpl
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepositoryImpl
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterUpdatesRepositoryImpl
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AppUpdateNotificationProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Wrapping the adapter and tracker in dagger.Lazy delays creating them until their scoped provider
 * is first called.
 */
@Module
class AlertCenterInjectionModule(
        private val moduleAdapter: dagger.Lazy<AlertCenterModuleAdapter>,
        private val tracker: dagger.Lazy<Tracker>
) {
    @AlertCenterScope
    @Provides
    fun getModuleAdapter(): AlertCenterModuleAdapter =
            moduleAdapter.get()

    @Provides
    fun provideAlertCenterNetworkCommunicatorProvider(): NetworkCommunicatorProvider =
            AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()

    @AlertCenterScope
    @Provides
    fun provideTracker(): Tracker =
            tracker.get()

    /**
     * One Room instance per component opens the database named alertcenter. The upgrade from
     * version 1 to 2 uses the listed migration, and upgrades with no migration path fall back to
     * destructive migration.
     */
    @AlertCenterScope
    @Provides
    fun provideAlertCenterDatabaseBinding(context: Context): AlertCenterDatabase =
            Room.databaseBuilder(
                    context, AlertCenterDatabase::class.java, "alertcenter"
            ).addMigrations(
                    AlertCenterDatabase.MIGRATION_1_2
            ).fallbackToDestructiveMigration(
                    false
            ).build()

    /**
     * Builds the repository from two parts. The data part pairs the unread-count DAO with the
     * network communicator, and the updates part pairs the adapter and app-update provider with
     * the update-alert DAO. Both DAOs come from the same scoped database.
     */
    @AlertCenterScope
    @Provides
    fun provideAlertCenterRepositoryBinding(
            alertCenterCommunicator: AlertCenterCommunicator,
            alertCenterDatabase: AlertCenterDatabase,
            alertCenterModuleAdapter: AlertCenterModuleAdapter,
            alertCenterFixedConfig: AlertCenterFixedConfig,
            appUpdateNotificationProvider: AppUpdateNotificationProvider
    ): AlertCenterRepository {
        return AlertCenterRepositoryImpl(
                AlertCenterDataRepositoryImpl(
                        alertCenterDatabase.alertCenterUnreadCountDao(),
                        alertCenterCommunicator
                ),
                AlertCenterUpdatesRepositoryImpl(
                        alertCenterModuleAdapter,
                        appUpdateNotificationProvider,
                        alertCenterDatabase.alertCenterUpdateAlertDao()
                ),
                alertCenterFixedConfig
        )
    }

    /**
     * Unscoped: each request returns Dispatchers.IO, the shared pool meant for blocking disk and
     * network work.
     */
    @Provides
    fun provideAlertCenterCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO
}

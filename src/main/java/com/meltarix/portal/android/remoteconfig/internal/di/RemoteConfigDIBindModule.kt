/*
 * Maps the remote-config module's interfaces to their implementations with @Binds, so Dagger hands
 * out the implementation wherever the interface is requested, with no wrapping code. The interface
 * is never implemented; Dagger reads each abstract method's parameter as the source and its return
 * type as the exposed binding. Each implementation must itself be injectable in the component, for
 * example through an @Inject constructor.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.remoteconfig.RemoteConfigDebugSettings
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.android.remoteconfig.debug.DebugOverrideApiImpl
import com.meltarix.portal.android.remoteconfig.debug.RemoteConfigDebugOverrideApi
import com.meltarix.portal.android.remoteconfig.internal.DebugRemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.internal.data.LocalConfigsCleaner
import com.meltarix.portal.android.remoteconfig.internal.data.local.DataStoreProvider
import com.meltarix.portal.android.remoteconfig.internal.data.local.DataStoreProviderImpl
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore
import com.meltarix.portal.android.remoteconfig.internal.data.local.UpdateUserConfigImpl
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSource
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSourceImpl
import com.meltarix.portal.android.remoteconfig.internal.doamin.SyncAllConfigurationsUseCaseImpl
import com.meltarix.portal.android.remoteconfig.internal.periodicsync.RemoteConfigurationAppLifecycleObserver
import dagger.Binds
import dagger.Module

@Module
internal interface RemoteConfigDIBindModule {

    @Binds
    fun bindNetworkDataSource(networkDataSourceImpl: NetworkDataSourceImpl): NetworkDataSource

    @Binds
    fun bindUpdateUserConfig(updateUserConfigImpl: UpdateUserConfigImpl): UpdateUserConfig

    @Binds
    fun bindSyncAllConfigurationsUseCase(
        syncAllConfigurationsUseCaseImpl: SyncAllConfigurationsUseCaseImpl
    ): SyncAllConfigurationsUseCase

    /**
     * Requests for RemoteConfigsRepository receive DebugRemoteConfigsRepository, so every consumer
     * reads configs through that class.
     */
    @Binds
    fun bindRemoteConfigsRepository(
        debugRemoteConfigsRepository: DebugRemoteConfigsRepository
    ): RemoteConfigsRepository

    /**
     * LocalConfigsCleaner is exposed under the account manager package's CleanAccountData type.
     */
    @Binds
    fun bindCleanAccountData(localConfigsCleaner: LocalConfigsCleaner): CleanAccountData

    @Binds
    fun bindDataStoreProvider(dataStoreProviderImpl: DataStoreProviderImpl): DataStoreProvider

    /**
     * This is an unqualified LifecycleObserver binding: any plain LifecycleObserver injected in
     * this component is the remote-config observer, and a second unqualified one would clash.
     */
    @Binds
    fun bindLifecycleObserver(
        remoteConfigurationAppLifecycleObserver: RemoteConfigurationAppLifecycleObserver
    ): LifecycleObserver

    @Binds
    fun bindRemoteConfigDebugSettings(remoteConfigDebugDataStore: RemoteConfigDebugDataStore): RemoteConfigDebugSettings

    @Binds
    fun bindDebugOverrideApi(debugOverrideApiImpl: DebugOverrideApiImpl): RemoteConfigDebugOverrideApi
}

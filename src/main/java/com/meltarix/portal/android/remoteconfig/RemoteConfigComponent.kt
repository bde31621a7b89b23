/*
 * Lists what callers can get from the remote-config graph: the repository, sync and update use
 * cases, debug settings and override API, an account-data cleaner and a lifecycle observer.
 */
package com.meltarix.portal.android.remoteconfig

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.remoteconfig.debug.RemoteConfigDebugOverrideApi
import com.meltarix.portal.android.remoteconfig.internal.doamin.SyncUserConfigUseCase

interface RemoteConfigComponent {
    fun remoteConfigDebugOverrideApi(): RemoteConfigDebugOverrideApi
    fun provideRemoteConfigsRepository(): RemoteConfigsRepository
    fun provideSyncAllConfigurationsUseCase(): SyncAllConfigurationsUseCase
    fun provideSyncUserConfigurationsUseCase(): SyncUserConfigUseCase
    fun provideCleanAccountData(): CleanAccountData
    /**
     * Returned as a plain LifecycleObserver, so callers can register it without knowing its
     * concrete type.
     */
    fun provideLifecycleObserver(): LifecycleObserver
    fun provideRemoteConfigDebugSettings(): RemoteConfigDebugSettings
    fun provideUpdateUserConfig(): UpdateUserConfig
}

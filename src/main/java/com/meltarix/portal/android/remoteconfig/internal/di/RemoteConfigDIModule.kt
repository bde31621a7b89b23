/*
 * Supplies the remote-config graph's concrete objects: the IO dispatcher, bridges to the account
 * and authentication components, the ConfixService Retrofit interface, JSON settings, preference
 * stores and a debug-settings flag. Because it includes the bind and handler modules, installing
 * this one module also brings in the interface bindings and the parser map.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.ConfixSettings
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixService
import com.meltarix.portal.android.remoteconfig.internal.data.network.RetrofitServiceFactory
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

@Module(includes = [RemoteConfigDIBindModule::class, ConfigHandlersModule::class])
internal class RemoteConfigDIModule {

    /**
     * Unqualified, so every CoroutineDispatcher injected in this graph is Dispatchers.IO.
     */
    @Provides
    fun provideBackgroundDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Unscoped, so it fetches from the other component's static accessor on each request.
     */
    @Provides
    fun provideAccountManager(): AccountManager {
        return AccountModule.accountInjectionComponent.provideAccountManager()
    }

    @Provides
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider {
        return AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
    }

    @Provides
    @RemoteConfigScope
    fun provide(
        retrofitServiceFactory: RetrofitServiceFactory,
        confixSettings: ConfixSettings,
        @Suppress("UNUSED_PARAMETER")
        remoteConfigDebugDataStore: RemoteConfigDebugDataStore
    ): ConfixService {
        // Scoped, so the Retrofit service and the base URL read from ConfixSettings stay fixed for
        // the scope's lifetime; a changed base URL takes effect only in a new scope.
        return retrofitServiceFactory.create(
            baseUrl = confixSettings.baseUrl,
            serviceType = ConfixService::class.java
        )
    }

    @Provides
    fun provideJson(): Json {
        return Json {
            // Payload fields that the models don't declare are skipped instead of failing
            // decoding.
            ignoreUnknownKeys = true
        }
    }

    @RemoteConfigScope
    @Provides
    fun provideRemoteConfigDebugDataStore(appContext: Context): DataStore<Preferences> {
        return appContext.remoteConfigDebugDataStore
    }

    @RemoteConfigScope
    @Provides
    fun provideDebugOverridesDataStore(appContext: Context): DataStore<Preferences> {
        return appContext.debugOverridesDataStore
    }

    @Provides
    fun provideIsDebugBuild(appContext: Context): Boolean {
        return appContext.isDebugSettingsEnabled()
    }

    /**
     * The provider is unscoped, so this reads the preference on each injection; it yields false
     * when the preference has never been written.
     */
    private fun Context.isDebugSettingsEnabled(): Boolean {
        return getSharedPreferences("GeneralPreferencePreferences", Context.MODE_PRIVATE)
            .getBoolean("debug_settings_visible", false)
    }
}

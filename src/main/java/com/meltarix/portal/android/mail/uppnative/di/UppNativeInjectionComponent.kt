/*
 * Wires the UppNative Dagger subcomponent. A parent passes external objects in through the
 * builder, the binding module maps the repository interface to its implementation, and the
 * provision module creates the token provider, the preferences store and the feature config. The
 * store and the config are scoped, so one instance exists per built component. A new token
 * provider is made for each request. The component injects UppNativeActivity and, through its
 * parent interface, hands out the feature config.
 */
package com.meltarix.portal.android.mail.uppnative.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider
import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfigDataStore
import com.meltarix.portal.android.mail.uppnative.data.repositories.UppNativeRepository
import com.meltarix.portal.android.mail.uppnative.data.repositories.UppNativeRepositoryImpl
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import okhttp3.OkHttpClient

/**
 * Bindings marked with this scope are cached for the lifetime of one built component, not for the
 * whole app.
 */
@UppNativeScope
@Subcomponent(
    modules = [
        UppNativeInjectionComponent.UppNativeBindingModule::class,
        UppNativeInjectionComponent.UppNativeProvisionModule::class,
    ],
)
interface UppNativeInjectionComponent : UppNativeComponent {
    /**
     * Fills the activity's injected members from this graph.
     */
    fun inject(activity: UppNativeActivity)

    /**
     * Every BindsInstance setter takes a non-null value and must be called before build. Dagger
     * refuses to build while one of them is unset.
     */
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun appContext(appContext: Context): Builder

        @BindsInstance
        fun okHttpClient(okHttpClient: OkHttpClient): Builder

        @BindsInstance
        fun headerProvider(headerProvider: HeaderProvider): Builder

        @BindsInstance
        fun accountManager(accountManager: AccountManager): Builder

        @BindsInstance
        fun networkCommunicatorProvider(networkCommunicatorProvider: NetworkCommunicatorProvider): Builder

        @BindsInstance
        fun ottClient(ottClient: OttClient): Builder

        @BindsInstance
        fun moduleAdapter(moduleAdapter: UppNativeModuleAdapter): Builder

        @BindsInstance
        fun anaDispatcher(anaDispatcher: AnaDispatcher): Builder

        @BindsInstance
        fun anaGeneralResolver(anaGeneralResolver: AnaGeneralResolver): Builder

        @BindsInstance
        fun visitIdProvider(visitIdProvider: VisitIdProvider): Builder

        @BindsInstance
        fun remoteConfigsRepository(remoteConfigsRepository: RemoteConfigsRepository): Builder

        fun build(): UppNativeInjectionComponent
    }

    @Module
    abstract class UppNativeBindingModule {
        /**
         * Whenever UppNativeRepository is requested, Dagger supplies UppNativeRepositoryImpl.
         */
        @Binds
        abstract fun bindUppNativeRepository(impl: UppNativeRepositoryImpl): UppNativeRepository
    }

    @Module
    class UppNativeProvisionModule {
        /**
         * This binding is unscoped, so each injection gets a new OneTimeTokenProvider around the
         * same OttClient.
         */
        @Provides
        fun provideOttTokenProvider(ottClient: OttClient): OneTimeTokenProvider =
            OneTimeTokenProvider(ottClient)

        /**
         * The qualifier keeps this store apart from other DataStore<Preferences> bindings that may
         * exist in the graph.
         */
        @Provides
        @UppNativeScope
        @UppNativeDataStore
        fun provideDataStore(appContext: Context): DataStore<Preferences> = appContext.uppNativeDataStore

        /**
         * Combines the qualified store, build info and remote configs into one config instance per
         * component.
         */
        @Provides
        @UppNativeScope
        fun provideUppNativeFeatureConfig(
            @UppNativeDataStore dataStore: DataStore<Preferences>,
            buildInfoProvider: BuildInfoProvider,
            remoteConfigsRepository: RemoteConfigsRepository,
        ): UppNativeFeatureConfig = UppNativeFeatureConfigDataStore(dataStore, buildInfoProvider, remoteConfigsRepository)
    }
}

/**
 * The preferencesDataStore delegate keeps one store per process for this file name. Every
 * component therefore reuses the same file-backed store, even though the provider is only
 * component-scoped.
 */
private val Context.uppNativeDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "uppnative_feature_datastore",
)

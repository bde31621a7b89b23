package com.meltarix.portal.android.remoteconfig.internal.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleObserver;

import com.google.common.collect.ImmutableMap;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.android.remoteconfig.ConfixSettings;
import com.meltarix.portal.android.remoteconfig.RemoteConfigDebugSettings;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase;
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig;
import com.meltarix.portal.android.remoteconfig.debug.DebugOverrideApiImpl;
import com.meltarix.portal.android.remoteconfig.debug.DebugOverrideApiImpl_Factory;
import com.meltarix.portal.android.remoteconfig.debug.RemoteConfigDebugOverrideApi;
import com.meltarix.portal.android.remoteconfig.internal.DebugRemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.internal.DebugRemoteConfigsRepository_Factory;
import com.meltarix.portal.android.remoteconfig.internal.RemoteConfigsRepositoryImpl;
import com.meltarix.portal.android.remoteconfig.internal.RemoteConfigsRepositoryImpl_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.internal.data.LocalConfigsCleaner;
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore;
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.local.DataStoreProviderImpl;
import com.meltarix.portal.android.remoteconfig.internal.data.local.DataStoreProviderImpl_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource;
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigsSerializer;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigsSerializer_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.local.UpdateUserConfigImpl;
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixCommunicatorProvider;
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixCommunicatorProvider_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixService;
import com.meltarix.portal.android.remoteconfig.internal.data.network.GuestConfixCommunicator;
import com.meltarix.portal.android.remoteconfig.internal.data.network.GuestConfixCommunicator_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSourceImpl;
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSourceImpl_Factory;
import com.meltarix.portal.android.remoteconfig.internal.data.network.RetrofitServiceFactory;
import com.meltarix.portal.android.remoteconfig.internal.data.network.RetrofitServiceFactory_Factory;
import com.meltarix.portal.android.remoteconfig.internal.doamin.SyncAllConfigurationsUseCaseImpl;
import com.meltarix.portal.android.remoteconfig.internal.doamin.SyncAllConfigurationsUseCaseImpl_Factory;
import com.meltarix.portal.android.remoteconfig.internal.doamin.SyncUserConfigUseCase;
import com.meltarix.portal.android.remoteconfig.internal.periodicsync.RemoteConfigurationAppLifecycleObserver;
import com.meltarix.portal.android.remoteconfig.internal.periodicsync.RemoteConfigurationAppLifecycleObserver_Factory;
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper;
import com.meltarix.portal.android.remoteconfig.models.AdsConfig;
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig;
import com.meltarix.portal.android.remoteconfig.models.AlbumsConfig;
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig;
import com.meltarix.portal.android.remoteconfig.models.AppMonConfig;
import com.meltarix.portal.android.remoteconfig.models.AppUpdateConfig;
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig;
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig;
import com.meltarix.portal.android.remoteconfig.models.ContractConfig;
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig;
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig;
import com.meltarix.portal.android.remoteconfig.models.DebugSettingsConfig;
import com.meltarix.portal.android.remoteconfig.models.EsimConfig;
import com.meltarix.portal.android.remoteconfig.models.GeneralFeatureFlags;
import com.meltarix.portal.android.remoteconfig.models.InteractiveEmailConfig;
import com.meltarix.portal.android.remoteconfig.models.InterstitialAdConfig;
import com.meltarix.portal.android.remoteconfig.models.MailListAndSyncConfig;
import com.meltarix.portal.android.remoteconfig.models.MailSearchConfig;
import com.meltarix.portal.android.remoteconfig.models.NewsletterJumpConfig;
import com.meltarix.portal.android.remoteconfig.models.PermissionPlayOutUserConfig;
import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig;
import com.meltarix.portal.android.remoteconfig.models.PhotoRemindersFeatureConfig;
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig;
import com.meltarix.portal.android.remoteconfig.models.ProfileViewConfig;
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config;
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig;
import com.meltarix.portal.android.remoteconfig.models.SplashScreenConfig;
import com.meltarix.portal.android.remoteconfig.models.ThemeConfig;
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config;
import com.meltarix.portal.android.remoteconfig.models.TrustedDialogConfig;
import com.meltarix.portal.android.remoteconfig.models.UclConfig;
import com.meltarix.portal.android.remoteconfig.models.UppNativeUserConfig;
import com.meltarix.portal.android.remoteconfig.models.UpsellConfig;
import com.meltarix.portal.authentication.login.AppBrand;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

/**
 * Holder for the static entry point; the private constructor keeps it from being instantiated, so
 * components are only made through factory().
 */
public final class DaggerRemoteConfigInjectionComponent {
    private DaggerRemoteConfigInjectionComponent() {
    }

    /**
     * Returns a new stateless Factory; every create call on any Factory yields an independent
     * component whose cached singletons are not shared with other components.
     */
    public static RemoteConfigInjectionComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Every DoubleCheck-wrapped field in this class caches one instance for the lifetime of this
     * object, so two components share nothing except the caller's own arguments such as the
     * Context and OkHttpClient.
     */
    public static final class RemoteConfigInjectionComponentImpl implements RemoteConfigInjectionComponent {
        private final RemoteConfigInjectionComponentImpl remoteConfigInjectionComponentImpl = this;

        /**
         * Not cached: each get calls the module's account-manager method again. It feeds the
         * communicator provider, the repository implementation, the debug repository and the sync
         * use-case provider.
         */
        Provider<AccountManager> provideAccountManagerProvider;

        /**
         * Cached AppBrand derived from the application Context; all 34 parsers, whether reached
         * through the provider fields or the direct provide methods below, receive this one brand
         * value.
         */
        Provider<AppBrand> provideAppBrandProvider;

        /**
         * Parser providers like this one are not cached: each get calls the ConfigHandlersModule
         * method again with the cached AppBrand, so every read of the MapFactory-based map
         * produces fresh parser objects.
         */
        Provider<ConfigSetParser<? extends RemoteConfig>> provideAdsConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideGeneralFeatureFlagsConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideProfileViewConfigProvider;

        /**
         * Wraps the caller's ConfixSettings with InstanceFactory, so every get returns that same
         * object.
         */
        Provider<ConfixSettings> confixSettingsProvider;

        /**
         * One RemoteConfigDebugDataStore per component, held by the ConfixService provider, by the
         * communicator provider and returned by provideRemoteConfigDebugSettings, so all three see
         * the same instance.
         */
        Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider;

        /**
         * Cached ConfixService; every GuestConfixCommunicator built from
         * guestConfixCommunicatorProvider wraps this same service object.
         */
        Provider<ConfixService> provideProvider;

        /**
         * Not cached, so each get builds a new guest communicator around the cached ConfixService.
         */
        Provider<GuestConfixCommunicator> guestConfixCommunicatorProvider;

        Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

        /**
         * Not cached; combines the guest communicator, network communicator provider, account
         * manager, Retrofit factory, background dispatcher and debug store, and is read only by
         * networkDataSourceImplProvider.
         */
        Provider<ConfixCommunicatorProvider> confixCommunicatorProvider;

        /**
         * Wraps the caller's request-parameter provider; every get returns that same object.
         */
        Provider<ConfixRequestParametersProvider> paramsProvider;

        /**
         * Not cached, but its only reader is the cached repository implementation, so within that
         * chain it is built once when the repository is first built.
         */
        Provider<NetworkDataSourceImpl> networkDataSourceImplProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideThemeConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideCountryOfResidenceConfigParserProvider;

        /**
         * Not cached; its only reader is the cached DataStoreProviderImpl provider, so one
         * serializer is created when that store provider is first built.
         */
        Provider<RemoteConfigsSerializer> remoteConfigsSerializerProvider;

        /**
         * Cached so that localDataSource() and localDataSourceProvider, though each yields a new
         * LocalDataSource, always wrap the same DataStoreProviderImpl.
         */
        Provider<DataStoreProviderImpl> dataStoreProviderImplProvider;

        /**
         * Holds the caller's TrackingHelper; the trackingHelper field below holds the same object
         * for direct construction in localDataSource().
         */
        Provider<TrackingHelper> trackingHelperProvider;

        /**
         * Not cached; the repository implementation and the debug override API each receive their
         * own LocalDataSource over the shared DataStoreProviderImpl.
         */
        Provider<LocalDataSource> localDataSourceProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideSplashScreenConfigParserProvider;

        /**
         * Not cached; each get calls the module's dispatcher method again.
         */
        Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        /**
         * Cached repository implementation; its only reader in this component is
         * debugRemoteConfigsRepositoryProvider, so callers never receive it undecorated.
         */
        Provider<RemoteConfigsRepositoryImpl> remoteConfigsRepositoryImplProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideTracking2ConfigParserProvider;

        /**
         * Not cached, so the debug repository and the debug override API each get their own
         * DebugOverrideStore, both over the one cached overrides DataStore.
         */
        Provider<DebugOverrideStore> debugOverrideStoreProvider;

        /**
         * Not cached: each get asks the module again, using the application Context. This is
         * separate from isQaBuildProvider, which only carries the caller's flag.
         */
        Provider<Boolean> provideIsDebugBuildProvider;

        /**
         * Central cached repository: the repository, sync, cleaner and sync-user accessors all use
         * this one instance.
         */
        Provider<DebugRemoteConfigsRepository> debugRemoteConfigsRepositoryProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideNewsletterJumpConfigParserProvider;

        /**
         * MapFactory over the 34 parser providers; each get builds a map by calling every parser
         * provider, so readers that call get repeatedly receive new parser objects each time.
         */
        Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>> mapOfClassOfAndConfigSetParserOfProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideTrustedDialogConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideEsimConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideUppNativeConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideAppAsSecondFactorConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideMailListAndSyncConfigParserProvider;

        /**
         * Not cached; each get builds a RetrofitServiceFactory from a fresh Json and the caller's
         * OkHttpClient, separately for the ConfixService and for the communicator provider.
         */
        Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider;

        /**
         * Not cached; its only reader is the lifecycle observer provider, while the
         * provideSyncAllConfigurationsUseCase accessor builds its instances through
         * syncAllConfigurationsUseCaseImpl() instead.
         */
        Provider<SyncAllConfigurationsUseCaseImpl> syncAllConfigurationsUseCaseImplProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideDebugSettingsConfigParserProvider;

        /**
         * Cached debug override API, returned by remoteConfigDebugOverrideApi() on every call.
         */
        Provider<DebugOverrideApiImpl> debugOverrideApiImplProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideUpsellConfigParserProvider;

        /**
         * Not cached; the Retrofit factory and the serializer each receive the result of a
         * separate module call.
         */
        Provider<Json> provideJsonProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideSharingExperienceConfigParserProvider;

        /**
         * Wraps the caller's application Context; read by the brand, DataStore, debug-build and
         * lifecycle observer providers.
         */
        Provider<Context> appContextProvider;

        /**
         * Cached DataStore of preferences backing the debug settings store; separate from
         * provideDebugOverridesDataStoreProvider, which backs the override store.
         */
        Provider<DataStore<Preferences>> provideRemoteConfigDebugDataStoreProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideAlbumsConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideInterstitialAdConfigProvider;

        /**
         * Wraps the caller's QA flag; its only reader is the debug settings store.
         */
        Provider<Boolean> isQaBuildProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideCrashTrackingConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> providePermissionPlayOutUserConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideGmxRebrandingConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideContractConfigParserProvider;

        /**
         * Wraps the caller's OkHttpClient; Retrofit factories built here use that client as given.
         */
        Provider<OkHttpClient> clientProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideAppUpdateConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideInteractiveEmailConfigParserProvider;

        /**
         * Cached observer, so provideLifecycleObserver returns the same object on every call.
         */
        Provider<RemoteConfigurationAppLifecycleObserver> remoteConfigurationAppLifecycleObserverProvider;

        /**
         * Cached DataStore of preferences behind every DebugOverrideStore built here.
         */
        Provider<DataStore<Preferences>> provideDebugOverridesDataStoreProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideShareV2ConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> providePhotoRemindersFeatureConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideMailSearchConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> providePremiumProvisioningConfigProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideCloudFeatureConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideAppMonConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> providePhotoBackupFeatureConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideCloudTimelineFeatureConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideUclConfigParserProvider;

        Provider<ConfigSetParser<? extends RemoteConfig>> provideAdvertisingIdentityConfigParserProvider;

        /**
         * Kept for the direct construction methods below, which call module methods without going
         * through a provider.
         */
        private final RemoteConfigDIModule remoteConfigDIModule;

        /**
         * Used by localDataSource(), which builds a LocalDataSource without
         * trackingHelperProvider.
         */
        private final TrackingHelper trackingHelper;

        /**
         * Read by every direct provide parser method; it is the same module instance the parser
         * providers captured.
         */
        private final ConfigHandlersModule configHandlersModule;

        /**
         * Stores the modules and TrackingHelper, then fills all provider fields; no object behind
         * a provider is built until an accessor or get call asks for it.
         */
        public RemoteConfigInjectionComponentImpl(RemoteConfigDIModule remoteConfigDIModuleParam,
                ConfigHandlersModule configHandlersModuleParam, Context appContextParam,
                OkHttpClient clientParam, ConfixSettings confixSettingsParam, TrackingHelper trackingHelperParam,
                ConfixRequestParametersProvider paramsProviderParam, Boolean isQaBuildParam) {
            this.remoteConfigDIModule = remoteConfigDIModuleParam;
            this.trackingHelper = trackingHelperParam;
            this.configHandlersModule = configHandlersModuleParam;
            // Must run first: it sets appContextProvider and provideAppBrandProvider, which
            // initialize2 and initialize3 capture.
            initialize(remoteConfigDIModuleParam, configHandlersModuleParam, appContextParam, clientParam, confixSettingsParam, trackingHelperParam, paramsProviderParam, isQaBuildParam);
            // Runs second because its map builder reads the parser fields set here and in
            // initialize, and it sets the debug store and communicator providers that initialize3
            // captures.
            initialize2(remoteConfigDIModuleParam, configHandlersModuleParam, appContextParam, clientParam, confixSettingsParam, trackingHelperParam, paramsProviderParam, isQaBuildParam);
            // Runs last because the repository, override and observer providers it creates capture
            // fields from both earlier steps; swapping the order would store null dependencies in
            // those providers.
            initialize3(remoteConfigDIModuleParam, configHandlersModuleParam, appContextParam, clientParam, confixSettingsParam, trackingHelperParam, paramsProviderParam, isQaBuildParam);
        }

        /**
         * Returns the debug wrapper rather than RemoteConfigsRepositoryImpl, and the same cached
         * instance on every call.
         */
        @Override
        public RemoteConfigsRepository provideRemoteConfigsRepository() {
            return debugRemoteConfigsRepositoryProvider.get();
        }

        @Override
        public SyncAllConfigurationsUseCase provideSyncAllConfigurationsUseCase() {
            // Builds a new use case on each call through the direct method, though every instance
            // wraps the one cached debug repository.
            return syncAllConfigurationsUseCaseImpl();
        }

        @Override
        public SyncUserConfigUseCase provideSyncUserConfigurationsUseCase() {
            // Each call yields a new SyncUserConfigUseCase, all around the same cached debug
            // repository.
            return new SyncUserConfigUseCase(debugRemoteConfigsRepositoryProvider.get());
        }

        @Override
        public CleanAccountData provideCleanAccountData() {
            // New LocalConfigsCleaner on each call, always over the shared debug repository.
            return localConfigsCleaner();
        }

        @Override
        public LifecycleObserver provideLifecycleObserver() {
            // Cached, so repeated calls return one observer, which holds one sync use case built
            // when the observer was first built.
            return remoteConfigurationAppLifecycleObserverProvider.get();
        }

        @Override
        public UpdateUserConfig provideUpdateUserConfig() {
            // New object on each call, with a new LocalDataSource and a newly built immutable
            // parser map; it shares only the cached DataStoreProviderImpl and AppBrand with the
            // rest of the graph.
            return updateUserConfigImpl();
        }

        @Override
        public RemoteConfigDebugSettings provideRemoteConfigDebugSettings() {
            // Returns the cached debug data store typed as RemoteConfigDebugSettings, the same
            // object the ConfixService and communicator providers hold.
            return remoteConfigDebugDataStoreProvider.get();
        }

        @Override
        public RemoteConfigDebugOverrideApi remoteConfigDebugOverrideApi() {
            // Same cached DebugOverrideApiImpl on every call.
            return debugOverrideApiImplProvider.get();
        }

        public SyncAllConfigurationsUseCaseImpl syncAllConfigurationsUseCaseImpl() {
            // Calls the module's account-manager method directly, once per call, instead of going
            // through provideAccountManagerProvider.
            return new SyncAllConfigurationsUseCaseImpl(RemoteConfigDIModule_ProvideAccountManagerFactory.provideAccountManager(remoteConfigDIModule), debugRemoteConfigsRepositoryProvider.get());
        }

        public LocalConfigsCleaner localConfigsCleaner() {
            // The cleaner receives the debug wrapper, so it goes through the same repository
            // object the other accessors use.
            return new LocalConfigsCleaner(debugRemoteConfigsRepositoryProvider.get());
        }

        public LocalDataSource localDataSource() {
            // Direct construction mirroring localDataSourceProvider, with the stored
            // TrackingHelper instead of trackingHelperProvider.
            return new LocalDataSource(dataStoreProviderImplProvider.get(), trackingHelper);
        }

        public Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>> mapOfClassOfAndConfigSetParserOf() {
            // Eager counterpart of mapOfClassOfAndConfigSetParserOfProvider; used only by
            // updateUserConfigImpl().
            return mapOfClassOfAndConfigSetParserOfBuilder2();
        }

        public ImmutableMap<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>> mapOfClassOfAndConfigSetParserOfBuilder2() {
            // Guava's ImmutableMap.Builder throws IllegalArgumentException on a duplicate key at
            // build and keeps insertion order. The size hint 34 matches the puts but only
            // pre-sizes: a 35th config needs a put here, a put in
            // mapOfClassOfAndConfigSetParserOfBuilder, a provider field and a create call in an
            // initialize step, or the two maps would disagree.
            return ImmutableMap.<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>builderWithExpectedSize(34).put(AdsConfig.class, provideAdsConfigParser()).put(ContractConfig.class, provideContractConfigParser()).put(DebugSettingsConfig.class, provideDebugSettingsConfigParser()).put(CloudTimelineFeatureConfig.class, provideCloudTimelineFeatureConfigParser()).put(SharingExperienceConfig.class, provideSharingExperienceConfigParser()).put(MailSearchConfig.class, provideMailSearchConfigParser()).put(PhotoRemindersFeatureConfig.class, providePhotoRemindersFeatureConfigParser()).put(AdvertisingIdentityConfig.class, provideAdvertisingIdentityConfigParser()).put(UpsellConfig.class, provideUpsellConfigParser()).put(ThemeConfig.class, provideThemeConfigParser()).put(ProfileViewConfig.class, provideProfileViewConfig()).put(UppNativeUserConfig.class, provideUppNativeConfigParser()).put(PermissionPlayOutUserConfig.class, providePermissionPlayOutUserConfigParser()).put(PhotoBackupFeatureConfig.class, providePhotoBackupFeatureConfigParser()).put(InteractiveEmailConfig.class, provideInteractiveEmailConfigParser()).put(CloudFeatureConfig.class, provideCloudFeatureConfigParser()).put(Tracking2Config.class, provideTracking2ConfigParser()).put(GeneralFeatureFlags.class, provideGeneralFeatureFlagsConfigParser()).put(RebrandingConfig.class, provideGmxRebrandingConfigParser()).put(SplashScreenConfig.class, provideSplashScreenConfigParser()).put(CountryOfResidenceConfig.class, provideCountryOfResidenceConfigParser()).put(InterstitialAdConfig.class, provideInterstitialAdConfig()).put(ShareV2Config.class, provideShareV2ConfigParser()).put(PremiumProvisioningConfig.class, providePremiumProvisioningConfig()).put(AppUpdateConfig.class, provideAppUpdateConfigParser()).put(CrashTrackingConfig.class, provideCrashTrackingConfigParser()).put(AppAsSecondFactorConfig.class, provideAppAsSecondFactorConfigParser()).put(EsimConfig.class, provideEsimConfigParser()).put(UclConfig.class, provideUclConfigParser()).put(AppMonConfig.class, provideAppMonConfigParser()).put(MailListAndSyncConfig.class, provideMailListAndSyncConfigParser()).put(TrustedDialogConfig.class, provideTrustedDialogConfigParser()).put(AlbumsConfig.class, provideAlbumsConfigParser()).put(NewsletterJumpConfig.class, provideNewsletterJumpConfigParser()).build();
        }

        /**
         * Each direct parser method, like this one, calls the module helper with the cached
         * AppBrand, so every call returns a parser built anew rather than one held by the provider
         * field.
         */
        public ConfigSetParser<? extends RemoteConfig> provideAdsConfigParser() {
            return ConfigHandlersModule_ProvideAdsConfigParserFactory.provideAdsConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideContractConfigParser() {
            return ConfigHandlersModule_ProvideContractConfigParserFactory.provideContractConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideDebugSettingsConfigParser() {
            return ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory.provideDebugSettingsConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideCloudTimelineFeatureConfigParser() {
            return ConfigHandlersModule_ProvideCloudTimelineFeatureConfigParserFactory.provideCloudTimelineFeatureConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideSharingExperienceConfigParser() {
            return ConfigHandlersModule_ProvideSharingExperienceConfigParserFactory.provideSharingExperienceConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideMailSearchConfigParser() {
            return ConfigHandlersModule_ProvideMailSearchConfigParserFactory.provideMailSearchConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> providePhotoRemindersFeatureConfigParser() {
            return ConfigHandlersModule_ProvidePhotoRemindersFeatureConfigParserFactory.providePhotoRemindersFeatureConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideAdvertisingIdentityConfigParser() {
            return ConfigHandlersModule_ProvideAdvertisingIdentityConfigParserFactory.provideAdvertisingIdentityConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideUpsellConfigParser() {
            return ConfigHandlersModule_ProvideUpsellConfigParserFactory.provideUpsellConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideThemeConfigParser() {
            return ConfigHandlersModule_ProvideThemeConfigParserFactory.provideThemeConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        /**
         * Same shape as the other parser methods despite its name; it is registered under
         * ProfileViewConfig.class.
         */
        public ConfigSetParser<? extends RemoteConfig> provideProfileViewConfig() {
            return ConfigHandlersModule_ProvideProfileViewConfigFactory.provideProfileViewConfig(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideUppNativeConfigParser() {
            return ConfigHandlersModule_ProvideUppNativeConfigParserFactory.provideUppNativeConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> providePermissionPlayOutUserConfigParser() {
            return ConfigHandlersModule_ProvidePermissionPlayOutUserConfigParserFactory.providePermissionPlayOutUserConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> providePhotoBackupFeatureConfigParser() {
            return ConfigHandlersModule_ProvidePhotoBackupFeatureConfigParserFactory.providePhotoBackupFeatureConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideInteractiveEmailConfigParser() {
            return ConfigHandlersModule_ProvideInteractiveEmailConfigParserFactory.provideInteractiveEmailConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideCloudFeatureConfigParser() {
            return ConfigHandlersModule_ProvideCloudFeatureConfigParserFactory.provideCloudFeatureConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideTracking2ConfigParser() {
            return ConfigHandlersModule_ProvideTracking2ConfigParserFactory.provideTracking2ConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideGeneralFeatureFlagsConfigParser() {
            return ConfigHandlersModule_ProvideGeneralFeatureFlagsConfigParserFactory.provideGeneralFeatureFlagsConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        /**
         * Registered under RebrandingConfig.class in both maps, so lookups use that class, not
         * this method's name.
         */
        public ConfigSetParser<? extends RemoteConfig> provideGmxRebrandingConfigParser() {
            return ConfigHandlersModule_ProvideGmxRebrandingConfigParserFactory.provideGmxRebrandingConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideSplashScreenConfigParser() {
            return ConfigHandlersModule_ProvideSplashScreenConfigParserFactory.provideSplashScreenConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideCountryOfResidenceConfigParser() {
            return ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory.provideCountryOfResidenceConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        /**
         * Same pattern; registered under InterstitialAdConfig.class.
         */
        public ConfigSetParser<? extends RemoteConfig> provideInterstitialAdConfig() {
            return ConfigHandlersModule_ProvideInterstitialAdConfigFactory.provideInterstitialAdConfig(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideShareV2ConfigParser() {
            return ConfigHandlersModule_ProvideShareV2ConfigParserFactory.provideShareV2ConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        /**
         * Same pattern; registered under PremiumProvisioningConfig.class.
         */
        public ConfigSetParser<? extends RemoteConfig> providePremiumProvisioningConfig() {
            return ConfigHandlersModule_ProvidePremiumProvisioningConfigFactory.providePremiumProvisioningConfig(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideAppUpdateConfigParser() {
            return ConfigHandlersModule_ProvideAppUpdateConfigParserFactory.provideAppUpdateConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideCrashTrackingConfigParser() {
            return ConfigHandlersModule_ProvideCrashTrackingConfigParserFactory.provideCrashTrackingConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideAppAsSecondFactorConfigParser() {
            return ConfigHandlersModule_ProvideAppAsSecondFactorConfigParserFactory.provideAppAsSecondFactorConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideEsimConfigParser() {
            return ConfigHandlersModule_ProvideEsimConfigParserFactory.provideEsimConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideUclConfigParser() {
            return ConfigHandlersModule_ProvideUclConfigParserFactory.provideUclConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideAppMonConfigParser() {
            return ConfigHandlersModule_ProvideAppMonConfigParserFactory.provideAppMonConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideMailListAndSyncConfigParser() {
            return ConfigHandlersModule_ProvideMailListAndSyncConfigParserFactory.provideMailListAndSyncConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideTrustedDialogConfigParser() {
            return ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory.provideTrustedDialogConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideAlbumsConfigParser() {
            return ConfigHandlersModule_ProvideAlbumsConfigParserFactory.provideAlbumsConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public ConfigSetParser<? extends RemoteConfig> provideNewsletterJumpConfigParser() {
            return ConfigHandlersModule_ProvideNewsletterJumpConfigParserFactory.provideNewsletterJumpConfigParser(configHandlersModule, provideAppBrandProvider.get());
        }

        public UpdateUserConfigImpl updateUserConfigImpl() {
            // Both arguments are built fresh here: localDataSource() and the eager parser map.
            return new UpdateUserConfigImpl(localDataSource(), mapOfClassOfAndConfigSetParserOf());
        }

        /**
         * Builds providers only; the parameters are captured but no module method runs until a
         * provider's get is called.
         */
        private void initialize(final RemoteConfigDIModule remoteConfigDIModuleParam,
                final ConfigHandlersModule configHandlersModuleParam, final Context appContextParam,
                final OkHttpClient clientParam, final ConfixSettings confixSettingsParam,
                final TrackingHelper trackingHelperParam, final ConfixRequestParametersProvider paramsProviderParam,
                final Boolean isQaBuildParam) {
            // Wrapped first because the brand provider on the next line captures this provider
            // object.
            this.appContextProvider = InstanceFactory.create(appContextParam);
            // DoubleCheck makes the brand lazy and computed once, however many parsers request it.
            this.provideAppBrandProvider = DoubleCheck.provider(CoreBrandModule_ProvideAppBrandFactory.create(appContextProvider));
            // Each create captures the module and the brand provider, not values; the ordering
            // from here through initialize2 matches the key order used in both maps.
            this.provideAdsConfigParserProvider = ConfigHandlersModule_ProvideAdsConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideContractConfigParserProvider = ConfigHandlersModule_ProvideContractConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideDebugSettingsConfigParserProvider = ConfigHandlersModule_ProvideDebugSettingsConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideCloudTimelineFeatureConfigParserProvider = ConfigHandlersModule_ProvideCloudTimelineFeatureConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideSharingExperienceConfigParserProvider = ConfigHandlersModule_ProvideSharingExperienceConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideMailSearchConfigParserProvider = ConfigHandlersModule_ProvideMailSearchConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.providePhotoRemindersFeatureConfigParserProvider = ConfigHandlersModule_ProvidePhotoRemindersFeatureConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideAdvertisingIdentityConfigParserProvider = ConfigHandlersModule_ProvideAdvertisingIdentityConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideUpsellConfigParserProvider = ConfigHandlersModule_ProvideUpsellConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideThemeConfigParserProvider = ConfigHandlersModule_ProvideThemeConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideProfileViewConfigProvider = ConfigHandlersModule_ProvideProfileViewConfigFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideUppNativeConfigParserProvider = ConfigHandlersModule_ProvideUppNativeConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.providePermissionPlayOutUserConfigParserProvider = ConfigHandlersModule_ProvidePermissionPlayOutUserConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.providePhotoBackupFeatureConfigParserProvider = ConfigHandlersModule_ProvidePhotoBackupFeatureConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideInteractiveEmailConfigParserProvider = ConfigHandlersModule_ProvideInteractiveEmailConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideCloudFeatureConfigParserProvider = ConfigHandlersModule_ProvideCloudFeatureConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideTracking2ConfigParserProvider = ConfigHandlersModule_ProvideTracking2ConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideGeneralFeatureFlagsConfigParserProvider = ConfigHandlersModule_ProvideGeneralFeatureFlagsConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideGmxRebrandingConfigParserProvider = ConfigHandlersModule_ProvideGmxRebrandingConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideSplashScreenConfigParserProvider = ConfigHandlersModule_ProvideSplashScreenConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideCountryOfResidenceConfigParserProvider = ConfigHandlersModule_ProvideCountryOfResidenceConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideInterstitialAdConfigProvider = ConfigHandlersModule_ProvideInterstitialAdConfigFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideShareV2ConfigParserProvider = ConfigHandlersModule_ProvideShareV2ConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
        }

        private void initialize2(final RemoteConfigDIModule remoteConfigDIModuleParam,
                final ConfigHandlersModule configHandlersModuleParam, final Context appContextParam,
                final OkHttpClient clientParam, final ConfixSettings confixSettingsParam,
                final TrackingHelper trackingHelperParam, final ConfixRequestParametersProvider paramsProviderParam,
                final Boolean isQaBuildParam) {
            // Continues the parser providers; these must exist before the map builder call below
            // reads them.
            this.providePremiumProvisioningConfigProvider = ConfigHandlersModule_ProvidePremiumProvisioningConfigFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideAppUpdateConfigParserProvider = ConfigHandlersModule_ProvideAppUpdateConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideCrashTrackingConfigParserProvider = ConfigHandlersModule_ProvideCrashTrackingConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideAppAsSecondFactorConfigParserProvider = ConfigHandlersModule_ProvideAppAsSecondFactorConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideEsimConfigParserProvider = ConfigHandlersModule_ProvideEsimConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideUclConfigParserProvider = ConfigHandlersModule_ProvideUclConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideAppMonConfigParserProvider = ConfigHandlersModule_ProvideAppMonConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideMailListAndSyncConfigParserProvider = ConfigHandlersModule_ProvideMailListAndSyncConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideTrustedDialogConfigParserProvider = ConfigHandlersModule_ProvideTrustedDialogConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideAlbumsConfigParserProvider = ConfigHandlersModule_ProvideAlbumsConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            this.provideNewsletterJumpConfigParserProvider = ConfigHandlersModule_ProvideNewsletterJumpConfigParserFactory.create(configHandlersModuleParam, provideAppBrandProvider);
            // Must follow all 34 parser assignments because the builder reads the fields at this
            // moment; placing it earlier would capture null fields.
            this.mapOfClassOfAndConfigSetParserOfProvider = mapOfClassOfAndConfigSetParserOfBuilder(remoteConfigDIModuleParam, configHandlersModuleParam, appContextParam, clientParam, confixSettingsParam, trackingHelperParam, paramsProviderParam, isQaBuildParam);
            // Json is not cached, so each get calls the module again.
            this.provideJsonProvider = RemoteConfigDIModule_ProvideJsonFactory.create(remoteConfigDIModuleParam);
            this.clientProvider = InstanceFactory.create(clientParam);
            // Captures both provider objects; a Retrofit factory is made only when the
            // ConfixService or communicator provider is first built.
            this.retrofitServiceFactoryProvider = RetrofitServiceFactory_Factory.create(provideJsonProvider, clientProvider);
            this.confixSettingsProvider = InstanceFactory.create(confixSettingsParam);
            // Cached so that a single DataStore instance is built for the debug settings across
            // this component.
            this.provideRemoteConfigDebugDataStoreProvider = DoubleCheck.provider(RemoteConfigDIModule_ProvideRemoteConfigDebugDataStoreFactory.create(remoteConfigDIModuleParam, appContextProvider));
            this.isQaBuildProvider = InstanceFactory.create(isQaBuildParam);
            // Combines the cached DataStore with the QA flag; cached so every reader holds one
            // debug settings object.
            this.remoteConfigDebugDataStoreProvider = DoubleCheck.provider(RemoteConfigDebugDataStore_Factory.create(provideRemoteConfigDebugDataStoreProvider, isQaBuildProvider));
            // ConfixService depends on the debug data store set just above; cached, so its inputs
            // are read once when the service is first built.
            this.provideProvider = DoubleCheck.provider(RemoteConfigDIModule_ProvideFactory.create(remoteConfigDIModuleParam, retrofitServiceFactoryProvider, confixSettingsProvider, remoteConfigDebugDataStoreProvider));
            // Set after provideProvider because it captures that field.
            this.guestConfixCommunicatorProvider = GuestConfixCommunicator_Factory.create(provideProvider);
            this.provideNetworkCommunicatorProvider = RemoteConfigDIModule_ProvideNetworkCommunicatorProviderFactory.create(remoteConfigDIModuleParam);
            // Assigned here because the communicator provider two lines below and the initialize3
            // providers capture it.
            this.provideAccountManagerProvider = RemoteConfigDIModule_ProvideAccountManagerFactory.create(remoteConfigDIModuleParam);
            this.provideBackgroundDispatcherProvider = RemoteConfigDIModule_ProvideBackgroundDispatcherFactory.create(remoteConfigDIModuleParam);
            // Requires remoteConfigDebugDataStoreProvider and the guest, network, account and
            // dispatcher providers above to be set already.
            this.confixCommunicatorProvider = ConfixCommunicatorProvider_Factory.create(guestConfixCommunicatorProvider, provideNetworkCommunicatorProvider, provideAccountManagerProvider, retrofitServiceFactoryProvider, provideBackgroundDispatcherProvider, remoteConfigDebugDataStoreProvider);
        }

        /**
         * Completes the graph from the data sources up to the public singletons; each line
         * captures fields set on earlier lines or in earlier steps.
         */
        private void initialize3(final RemoteConfigDIModule remoteConfigDIModuleParam,
                final ConfigHandlersModule configHandlersModuleParam, final Context appContextParam,
                final OkHttpClient clientParam, final ConfixSettings confixSettingsParam,
                final TrackingHelper trackingHelperParam, final ConfixRequestParametersProvider paramsProviderParam,
                final Boolean isQaBuildParam) {
            // Wrapped here since its only reader is the network data source provider on the next
            // line.
            this.paramsProvider = InstanceFactory.create(paramsProviderParam);
            // Captures confixCommunicatorProvider from initialize2 and the parameters provider
            // above.
            this.networkDataSourceImplProvider = NetworkDataSourceImpl_Factory.create(confixCommunicatorProvider, paramsProvider);
            this.remoteConfigsSerializerProvider = RemoteConfigsSerializer_Factory.create(provideJsonProvider);
            // Both the serializer and DataStoreProviderImpl read the Context and Json providers
            // set earlier; cached so one store provider serves all local data sources.
            this.dataStoreProviderImplProvider = DoubleCheck.provider(DataStoreProviderImpl_Factory.create(appContextProvider, remoteConfigsSerializerProvider));
            this.trackingHelperProvider = InstanceFactory.create(trackingHelperParam);
            // The raw Provider cast lets a Provider of DataStoreProviderImpl pass where the
            // factory's declared provider type differs, since Java generics are invariant.
            this.localDataSourceProvider = LocalDataSource_Factory.create((Provider) dataStoreProviderImplProvider, trackingHelperProvider);
            // Cached; receives the MapFactory-based map provider, the network and local data
            // sources, tracking and account manager.
            this.remoteConfigsRepositoryImplProvider = DoubleCheck.provider(RemoteConfigsRepositoryImpl_Factory.create(mapOfClassOfAndConfigSetParserOfProvider, (Provider) networkDataSourceImplProvider, localDataSourceProvider, trackingHelperProvider, provideAccountManagerProvider));
            // Cached overrides DataStore, independent of the debug settings DataStore created in
            // initialize2.
            this.provideDebugOverridesDataStoreProvider = DoubleCheck.provider(RemoteConfigDIModule_ProvideDebugOverridesDataStoreFactory.create(remoteConfigDIModuleParam, appContextProvider));
            // Captures the cached DataStore; each store built from this provider shares it.
            this.debugOverrideStoreProvider = DebugOverrideStore_Factory.create(provideDebugOverridesDataStoreProvider);
            // Not cached, so the debug repository and the override API each evaluate the
            // debug-build check when they are built.
            this.provideIsDebugBuildProvider = RemoteConfigDIModule_ProvideIsDebugBuildFactory.create(remoteConfigDIModuleParam, appContextProvider);
            // Must follow remoteConfigsRepositoryImplProvider and debugOverrideStoreProvider
            // because it captures both; cached, so its one instance is shared by every consumer.
            this.debugRemoteConfigsRepositoryProvider = DoubleCheck.provider(DebugRemoteConfigsRepository_Factory.create(remoteConfigsRepositoryImplProvider, debugOverrideStoreProvider, mapOfClassOfAndConfigSetParserOfProvider, provideAccountManagerProvider, provideIsDebugBuildProvider));
            // Raw cast bridges the provider's generic type; captures the cached debug repository
            // provider set just above.
            this.syncAllConfigurationsUseCaseImplProvider = SyncAllConfigurationsUseCaseImpl_Factory.create(provideAccountManagerProvider, (Provider) debugRemoteConfigsRepositoryProvider);
            // The observer captures the unscoped sync provider, so it receives one sync use case
            // when it is first built and keeps it.
            this.remoteConfigurationAppLifecycleObserverProvider = DoubleCheck.provider(RemoteConfigurationAppLifecycleObserver_Factory.create((Provider) syncAllConfigurationsUseCaseImplProvider, appContextProvider));
            // Captures the same map, override store provider, local data source provider and debug
            // flag as the debug repository, each producing its own objects apart from the shared
            // DataStores.
            this.debugOverrideApiImplProvider = DoubleCheck.provider(DebugOverrideApiImpl_Factory.create(mapOfClassOfAndConfigSetParserOfProvider, debugOverrideStoreProvider, localDataSourceProvider, provideIsDebugBuildProvider));
        }

        /**
         * Reads the parser provider fields, not its parameters, so the fields must be assigned
         * before it is called.
         */
        public MapFactory<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>> mapOfClassOfAndConfigSetParserOfBuilder(
                RemoteConfigDIModule remoteConfigDIModuleParam, ConfigHandlersModule configHandlersModuleParam,
                Context appContextParam, OkHttpClient clientParam, ConfixSettings confixSettingsParam,
                TrackingHelper trackingHelperParam, ConfixRequestParametersProvider paramsProviderParam,
                Boolean isQaBuildParam) {
            // The expected size 34 only sizes the builder; its put calls register providers, not
            // parsers.
            MapFactory.Builder<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>> builder = MapFactory.builder(34);
            builder.put(AdsConfig.class, provideAdsConfigParserProvider);
            builder.put(ContractConfig.class, provideContractConfigParserProvider);
            builder.put(DebugSettingsConfig.class, provideDebugSettingsConfigParserProvider);
            builder.put(CloudTimelineFeatureConfig.class, provideCloudTimelineFeatureConfigParserProvider);
            builder.put(SharingExperienceConfig.class, provideSharingExperienceConfigParserProvider);
            builder.put(MailSearchConfig.class, provideMailSearchConfigParserProvider);
            builder.put(PhotoRemindersFeatureConfig.class, providePhotoRemindersFeatureConfigParserProvider);
            builder.put(AdvertisingIdentityConfig.class, provideAdvertisingIdentityConfigParserProvider);
            builder.put(UpsellConfig.class, provideUpsellConfigParserProvider);
            builder.put(ThemeConfig.class, provideThemeConfigParserProvider);
            builder.put(ProfileViewConfig.class, provideProfileViewConfigProvider);
            builder.put(UppNativeUserConfig.class, provideUppNativeConfigParserProvider);
            builder.put(PermissionPlayOutUserConfig.class, providePermissionPlayOutUserConfigParserProvider);
            builder.put(PhotoBackupFeatureConfig.class, providePhotoBackupFeatureConfigParserProvider);
            builder.put(InteractiveEmailConfig.class, provideInteractiveEmailConfigParserProvider);
            builder.put(CloudFeatureConfig.class, provideCloudFeatureConfigParserProvider);
            builder.put(Tracking2Config.class, provideTracking2ConfigParserProvider);
            builder.put(GeneralFeatureFlags.class, provideGeneralFeatureFlagsConfigParserProvider);
            builder.put(RebrandingConfig.class, provideGmxRebrandingConfigParserProvider);
            builder.put(SplashScreenConfig.class, provideSplashScreenConfigParserProvider);
            builder.put(CountryOfResidenceConfig.class, provideCountryOfResidenceConfigParserProvider);
            builder.put(InterstitialAdConfig.class, provideInterstitialAdConfigProvider);
            builder.put(ShareV2Config.class, provideShareV2ConfigParserProvider);
            builder.put(PremiumProvisioningConfig.class, providePremiumProvisioningConfigProvider);
            builder.put(AppUpdateConfig.class, provideAppUpdateConfigParserProvider);
            builder.put(CrashTrackingConfig.class, provideCrashTrackingConfigParserProvider);
            builder.put(AppAsSecondFactorConfig.class, provideAppAsSecondFactorConfigParserProvider);
            builder.put(EsimConfig.class, provideEsimConfigParserProvider);
            builder.put(UclConfig.class, provideUclConfigParserProvider);
            builder.put(AppMonConfig.class, provideAppMonConfigParserProvider);
            builder.put(MailListAndSyncConfig.class, provideMailListAndSyncConfigParserProvider);
            builder.put(TrustedDialogConfig.class, provideTrustedDialogConfigParserProvider);
            builder.put(AlbumsConfig.class, provideAlbumsConfigParserProvider);
            builder.put(NewsletterJumpConfig.class, provideNewsletterJumpConfigParserProvider);
            // The resulting MapFactory builds a map on each get by calling every registered
            // provider.
            return builder.build();
        }
    }

    /**
     * Stateless creator for components; each create call builds a whole new graph.
     */
    public static final class Factory implements RemoteConfigInjectionComponent.Factory {
        private Factory() {
        }

        /**
         * The QA flag arrives as a primitive boolean and is boxed when passed to the component.
         */
        @Override
        public RemoteConfigInjectionComponent create(Context appContext, OkHttpClient client,
                ConfixSettings settings, TrackingHelper trackingHelper,
                ConfixRequestParametersProvider paramsProvider, boolean isQaBuild,
                RemoteConfigDIModule remoteConfigDIModule) {
            // Preconditions.checkNotNull throws NullPointerException, so a null argument stops
            // component creation before any provider is built.
            Preconditions.checkNotNull(appContext);
            Preconditions.checkNotNull(client);
            Preconditions.checkNotNull(settings);
            Preconditions.checkNotNull(trackingHelper);
            Preconditions.checkNotNull(paramsProvider);
            // The primitive is boxed for this check, so it cannot be null here.
            Preconditions.checkNotNull(isQaBuild);
            Preconditions.checkNotNull(remoteConfigDIModule);
            // A new ConfigHandlersModule is made for each component, while the
            // RemoteConfigDIModule comes from the caller.
            return new RemoteConfigInjectionComponentImpl(remoteConfigDIModule, new ConfigHandlersModule(), appContext, client, settings, trackingHelper, paramsProvider, isQaBuild);
        }
    }
}

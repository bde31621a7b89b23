package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import android.content.SharedPreferences;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.lib.util.TimeProvider_Factory;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository_Factory;
import com.meltarix.portal.android.onlinestorage.ana.AnaCloudModule_ProvideInAppPurchaseResolverFactory;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore;
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore_Factory;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker_Enqueuer_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideFileModuleFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideInAppPurchaseApiFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideSystemClockFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideHeaderProviderFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvidePCLProviderFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime_Factory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository_Factory;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqConfig;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqConfig_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository_Factory;
import com.meltarix.portal.android.onlinestorage.search.DailyAggregationResponseConverter_Factory;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.DailyAggregationConverter_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsMerger_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsNameUniquifier_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareRestApiBuilder;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareRestApiBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.permissioncenter.di.PermissionCenterModule_ProvidePermissionCenterHttpClientFactory;
import com.meltarix.portal.android.permissioncenter.di.PermissionCenterModule_ProvidePortalPermissionApiFactory;
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore;
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore_Factory;
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource;
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource_Factory;
import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationChannelValidator;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationChannelValidator_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.Clock;

import okhttp3.OkHttpClient;

/**
 * Holds the application-wide object graph. Each binding is a Provider field, and the initializeN
 * methods fill them in a fixed order so that every factory receives providers that have already
 * been assigned.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLiveApplicationComponent {

    // Fields stay package-visible and non-final because several initializeN methods assign them
    // one after another. A provider passed into a factory must already be assigned at that point,
    // or the factory keeps a null reference and fails on its first get().
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {

        Provider<Context> provideApplicationContextProvider;
        Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;
        Provider<ResourceHelper> provideResourceHelperProvider;
        Provider<CoroutineContext> ioDispatcherProvider;
        Provider<AlbumRepository> albumRepositoryProvider;
        Provider<SearchRepository> searchRepositoryProvider;
        Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider;
        Provider<SuggestionsExtension> suggestionsExtensionProvider;
        Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider;
        Provider<SuggestionsListCleaner> suggestionsListCleanerProvider;
        Provider<UserInfoDbAccessor> userInfoDbAccessorProvider;
        Provider<UserInfoRepository> userInfoRepositoryProvider;
        Provider<ResourceRepository> resourceRepositoryProvider;
        Provider<Analytics> provideAnalyticsProvider;
        Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider;
        Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider;
        Provider<TransferHelper> transferHelperProvider;
        Provider<HostApi> provideHostApiProvider;
        Provider<DeveloperPreferences> developerPreferencesProvider;
        Provider<CoroutineContext> mainDispatcherProvider;
        Provider<TimelineSearchViewModel> timelineSearchViewModelProvider;
        Provider<ObfuscatedIapUserIdWorker.Enqueuer> enqueuerProvider2;
        Provider<TimeTracker> timeTrackerProvider;
        Provider<Clock> provideSystemClockProvider;
        Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider;
        Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;
        Provider<OkHttpClient> provideOkHttpClientProvider;
        Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;
        Provider<OkHttpClient> providePermissionCenterHttpClientProvider;
        Provider<PortalPermissionApi> providePortalPermissionApiProvider;
        Provider<PermissionCenterRemoteDataSource> permissionCenterRemoteDataSourceProvider;
        Provider<PermissionCenterLocalStore> permissionCenterLocalStoreProvider;
        Provider<HeaderProvider> provideHeaderProvider;
        Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;
        Provider<FileModule> provideFileModuleProvider;
        Provider<SharedPreferences> provideSharedPreferencesProvider;
        Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;
        Provider<PCLProvider> providePCLProvider;
        Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider;
        Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;
        Provider<ExternalShareContextProvider> externalShareContextProvider;
        Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;
        Provider<NotificationChannelValidator> notificationChannelValidatorProvider;
        Provider<NotificationTrayChannelManager> notificationTrayChannelManagerProvider;
        Provider<NotificationFactory> notificationFactoryProvider;
        Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;
        Provider<PackageInformation> packageInformationProvider;
        Provider<AppSettingsPreferences> appSettingsPreferencesProvider;
        Provider<FaqConfig> faqConfigProvider;
        Provider<FaqCommandProvider> faqCommandProvider;
        Provider<InAppPurchaseApi> provideInAppPurchaseApiProvider;
        Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider;

        /**
         * Assigns this group of bindings. Factories keep the provider references passed to
         * create(), not the objects. Every field read here must be assigned earlier in this method
         * or in an earlier initializeN, and moving a line above its dependency leaves that
         * dependency null inside the factory.
         */
        @SuppressWarnings("unchecked")
        private void initialize5(final ApplicationModule applicationModuleParam,
                                 final TrackerModule trackerModuleParam,
                                 final SmartDriveModule smartDriveModuleParam,
                                 final TextFieldValidatorModule textFieldValidatorModuleParam,
                                 final DispatcherComponent dispatcherComponentParam) {
            // DoubleCheck caches the first instance and hands the same one to every caller, using
            // locking so concurrent first calls still build only one.
            this.provideFileModuleProvider = DoubleCheck.provider(ApplicationModule_ProvideFileModuleFactory.create(applicationModuleParam));
            this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
            // Scoped, so every consumer shares one AlbumRepository built with the IO dispatcher.
            // Replacing DoubleCheck with the bare factory would give each injection point its own
            // repository.
            this.albumRepositoryProvider = DoubleCheck.provider(AlbumRepository_Factory.create(provideOnlineStorageAccountManagerProvider, provideApplicationContextProvider, provideResourceHelperProvider, ioDispatcherProvider));
            // Unscoped: each get() builds a new SearchRepository. The converter factory takes no
            // inputs, so it is created inline rather than held in a field.
            this.searchRepositoryProvider = SearchRepository_Factory.create(provideOnlineStorageAccountManagerProvider, DailyAggregationResponseConverter_Factory.create());
            // Must follow the searchRepositoryProvider assignment above, because the factory keeps
            // that provider. It is unscoped, so each view model gets its own in-memory timeline
            // data source.
            this.timelineMemoryDataSourceProvider = TimelineMemoryDataSource_Factory.create(NetworkResponseInconsistencyDetector_Factory.create(), searchRepositoryProvider, DailyAggregationConverter_Factory.create());
            this.suggestionsExtensionProvider = SuggestionsExtension_Factory.create(provideApplicationContextProvider);
            this.suggestionsHistoryProvider = SuggestionsHistoryProvider_Factory.create(provideApplicationContextProvider);
            // The merger and name uniquifier have no dependencies. They are built inline and a
            // fresh pair comes with each cleaner.
            this.suggestionsListCleanerProvider = SuggestionsListCleaner_Factory.create(SuggestionsMerger_Factory.create(), SuggestionsNameUniquifier_Factory.create());
            this.userInfoDbAccessorProvider = UserInfoDbAccessor_Factory.create(provideApplicationContextProvider);
            // Reads userInfoDbAccessorProvider, so it must stay below the line that assigns it.
            this.userInfoRepositoryProvider = UserInfoRepository_Factory.create(userInfoDbAccessorProvider, provideOnlineStorageAccountManagerProvider, ioDispatcherProvider);
            this.resourceRepositoryProvider = ResourceRepository_Factory.create(provideOnlineStorageAccountManagerProvider, provideApplicationContextProvider, provideResourceHelperProvider, ioDispatcherProvider);
            this.timelineAnalyticsHelperProvider = TimelineAnalyticsHelper_Factory.create(provideApplicationContextProvider, provideAnalyticsProvider);
            this.cloudAnalyticsHelperProvider = CloudAnalyticsHelper_Factory.create(provideAnalyticsProvider);
            // Depends on almost every provider assigned above, so it has to stay after all of
            // them. It is unscoped, so each request for the view model yields a new instance with
            // its own data source and helpers. TimeProvider has no inputs and is built inline.
            this.timelineSearchViewModelProvider = TimelineSearchViewModel_Factory.create(provideOnlineStorageAccountManagerProvider, timelineMemoryDataSourceProvider, suggestionsExtensionProvider, suggestionsHistoryProvider, suggestionsListCleanerProvider, userInfoRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, timelineAnalyticsHelperProvider, cloudAnalyticsHelperProvider, provideHostApiProvider, developerPreferencesProvider, TimeProvider_Factory.create(), ioDispatcherProvider, mainDispatcherProvider);
            // SingleCheck also caches one instance, but it uses no lock. Under concurrent first
            // calls it may build more than one, and only one ends up kept. That is acceptable only
            // while building an Enqueuer has no lasting side effects.
            this.enqueuerProvider2 = SingleCheck.provider(ObfuscatedIapUserIdWorker_Enqueuer_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider));
            // One shared TimeTracker. timeLineLoadingTimeTrackerProvider in initialize6 wraps this
            // provider, so this line has to run before that method.
            this.timeTrackerProvider = DoubleCheck.provider(TimeTracker_Factory.create(CurrentTime_Factory.create()));
            // Unscoped: the module is asked for the clock on every get().
            this.provideSystemClockProvider = ApplicationModule_ProvideSystemClockFactory.create(applicationModuleParam);
            // Needs both the shared-preferences provider and the clock provider above it. The
            // store itself is unscoped, so several instances may read the same preferences.
            this.photoRemindersOptInDialogStoreProvider = PhotoRemindersOptInDialogStore_Factory.create(provideSharedPreferencesProvider, provideSystemClockProvider);
            // Scoped, so the reminders repository keeps one opt-in store and one clock for the
            // whole application.
            this.photoRemindersRepositoryProvider = DoubleCheck.provider(PhotoRemindersRepository_Factory.create(provideHostApiProvider, resourceRepositoryProvider, photoRemindersOptInDialogStoreProvider, developerPreferencesProvider, provideSystemClockProvider));
            // Builds the permission-center HTTP client from the shared OkHttpClient plus the
            // mobile-service interceptor. Caching it keeps one client, and so one connection pool,
            // for all permission calls.
            this.providePermissionCenterHttpClientProvider = DoubleCheck.provider(PermissionCenterModule_ProvidePermissionCenterHttpClientFactory.create(provideOkHttpClientProvider, provideMobileServiceInterceptorProvider));
            // The API reads the cached client above, so both must keep this order. The API is
            // cached too, so it is created once.
            this.providePortalPermissionApiProvider = DoubleCheck.provider(PermissionCenterModule_ProvidePortalPermissionApiFactory.create(providePermissionCenterHttpClientProvider));
            this.permissionCenterRemoteDataSourceProvider = PermissionCenterRemoteDataSource_Factory.create(providePortalPermissionApiProvider);
            // One local store for the whole application, so every reader and writer sees the same
            // cached state.
            this.permissionCenterLocalStoreProvider = DoubleCheck.provider(PermissionCenterLocalStore_Factory.create(provideApplicationContextProvider));
            this.provideHeaderProvider = SmartDriveModule_ProvideHeaderProviderFactory.create(smartDriveModuleParam, provideApplicationContextProvider);
            // Must come last in this method: it combines the remote source, local store, IO
            // dispatcher and header provider, all assigned above.
            this.portalPermissionRepositoryProvider = DoubleCheck.provider(PortalPermissionRepository_Factory.create(permissionCenterRemoteDataSourceProvider, permissionCenterLocalStoreProvider, ioDispatcherProvider, provideHeaderProvider));
        }

        /**
         * Second group of bindings. It runs after initialize5 and reads providers assigned there
         * or earlier, such as timeTrackerProvider and provideOkHttpClientProvider.
         */
        @SuppressWarnings("unchecked")
        private void initialize6(final ApplicationModule applicationModuleParam,
                                 final TrackerModule trackerModuleParam,
                                 final SmartDriveModule smartDriveModuleParam,
                                 final TextFieldValidatorModule textFieldValidatorModuleParam,
                                 final DispatcherComponent dispatcherComponentParam) {
            this.timeLineLoadingTimeTrackerProvider = DoubleCheck.provider(TimeLineLoadingTimeTracker_Factory.create(timeTrackerProvider));
            // The PCL provider is built once per application from the context through the module.
            this.providePCLProvider = DoubleCheck.provider(SmartDriveModule_ProvidePCLProviderFactory.create(smartDriveModuleParam, provideApplicationContextProvider));
            // The builder and the network request are unscoped, so a new pair is built each time a
            // DownloadUrlRepository needs them. The repository itself is cached, so in practice
            // this happens once.
            this.externalShareRestApiBuilderProvider = ExternalShareRestApiBuilder_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider);
            this.externalShareNetworkRequestProvider = ExternalShareNetworkRequest_Factory.create(externalShareRestApiBuilderProvider);
            // Reads externalShareNetworkRequestProvider, so it must stay below the line that
            // assigns it.
            this.downloadUrlRepositoryProvider = DoubleCheck.provider(DownloadUrlRepository_Factory.create(provideOnlineStorageAccountManagerProvider, externalShareNetworkRequestProvider, externalShareContextProvider));
            this.notificationChannelValidatorProvider = DoubleCheck.provider(NotificationChannelValidator_Factory.create());
            // The channel manager and validator are both cached, so channel checks share one
            // validator instance.
            this.notificationTrayChannelManagerProvider = DoubleCheck.provider(NotificationTrayChannelManager_Factory.create(provideApplicationContextProvider, notificationChannelValidatorProvider));
            this.notificationFactoryProvider = DoubleCheck.provider(NotificationFactory_Factory.create());
            // One event bus for the whole application. Publishers and subscribers only reach each
            // other because they receive this same instance.
            this.timelineSearchEventBusProvider = DoubleCheck.provider(TimelineSearchEventBus_Factory.create());
            // Unscoped config, but FaqCommandProvider below is cached, so the config is read once
            // through it.
            this.faqConfigProvider = FaqConfig_Factory.create(provideApplicationContextProvider);
            this.faqCommandProvider = DoubleCheck.provider(FaqCommandProvider_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, packageInformationProvider, faqConfigProvider, developerPreferencesProvider, provideOkHttpClientProvider, appSettingsPreferencesProvider));
            // A single in-app purchase API instance for the whole application.
            this.provideInAppPurchaseApiProvider = DoubleCheck.provider(ApplicationModule_ProvideInAppPurchaseApiFactory.create(applicationModuleParam));
        }

        /**
         * Builds the set of action resolvers. builder(1, 0) sizes it for one individual provider
         * and no collection providers; adding more providers requires raising the first count to
         * match.
         */
        public SetFactory<AnaActionResolver> setOfAnaActionResolverBuilder(final ApplicationModule applicationModuleParam,
                                                                           final TrackerModule trackerModuleParam,
                                                                           final SmartDriveModule smartDriveModuleParam,
                                                                           final TextFieldValidatorModule textFieldValidatorModuleParam,
                                                                           final DispatcherComponent dispatcherComponentParam) {
            // The raw Provider cast lets a resolver factory of a more specific type be added to a
            // set declared for AnaActionResolver.
            return SetFactory.<AnaActionResolver>builder(1, 0).addProvider((Provider) AnaCloudModule_ProvideInAppPurchaseResolverFactory.create()).build();
        }

        /**
         * Returns whatever provideAnalyticsProvider yields. Whether that is a shared instance
         * depends on how that field was scoped when it was assigned.
         */
        @Override
        public Analytics getAnalytics() {
            return provideAnalyticsProvider.get();
        }

        /**
         * Same rule: the adapter's lifetime follows the scoping of the provider stored in the
         * field.
         */
        @Override
        public PremiumTrackerAdapter getPremiumTrackerAdapter() {
            return providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider.get();
        }
    }
}

package com.meltarix.portal.injection;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleObserver;

import coil3.ImageLoader;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.account.permissions.PermissionsDatabase;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.injection.modules.MailListConnector;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.ModulesAdapter;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.premium.PremiumFeatureToggleAdapterImpl;
import com.meltarix.portal.premium.PremiumTrackerAdapterImpl;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDao;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDatabase;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.util.logging.file.LogFilesHandler;
import com.meltarix.portal.util.logging.file.LogFilesManager;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Generated component class. The live application component implementation
 * holds the providers that supply the application's dependencies.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Implementation of LiveApplicationComponent that keeps one Dagger Provider field per binding.
     * Many bindings share a Java type, so the field name is the only thing here that tells them
     * apart. Fields are neither private nor final, so other classes in this package can read or
     * reassign them.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        dagger.internal.Provider<Application> provideApplicationProvider;

        /**
         * Separate from provideApplicationProvider even though an Application is a Context. Code
         * that asks for Context is served by this field, not by the Application binding.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<Android15ActivityOptionsProvider> provideAndroid15ActivityOptionsProvider;

        dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

        dagger.internal.Provider<AppBrand> provideAppBrandProvider;

        dagger.internal.Provider<AppUpdateManager> provideAppUpdateManagerProvider;

        dagger.internal.Provider<AppWidgetDatabase> provideAppWidgetDatabaseProvider;

        dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

        dagger.internal.Provider<BannerAdDao> provideBannerAdDaoProvider;

        dagger.internal.Provider<ImageLoader> provideCacheControlImageLoaderProvider;

        dagger.internal.Provider<AppMon> provideAppMonProvider;

        dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

        dagger.internal.Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;

        /**
         * First of two SharedPreferences bindings; the other is
         * provideOnboardingWizardConfigHandlerSharedPreferencesProvider. Both have the same type,
         * so the compiler will not catch a swap between them.
         */
        dagger.internal.Provider<SharedPreferences> provideConfigHandlerSharedPreferencesProvider;

        dagger.internal.Provider<ConfixRequestParametersProvider> provideConfixRequestParametersProvider;

        dagger.internal.Provider<NetworkCommunicatorProvider.MobileContextListener> provideMobileContextListenerProvider;

        dagger.internal.Provider<OttClient> provideOttHttpClientProvider;

        dagger.internal.Provider<OneTimeTokenProvider> provideOneTimeTokenProvider;

        dagger.internal.Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

        /**
         * Two OkHttpClient bindings share this type, this one and provideOkHttpClientProvider. A
         * client taken from the wrong field still compiles.
         */
        dagger.internal.Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

        dagger.internal.Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

        /**
         * Holds a whole Set of Interceptor, not a single one.
         * provideHttpLoggingInterceptorProvider has the same Set type, so each field hands out its
         * own set.
         */
        dagger.internal.Provider<Set<Interceptor>> provideAppMonInterceptorProvider;

        /**
         * Boxed Boolean, so a get() result that is unboxed into a primitive must not be null.
         */
        dagger.internal.Provider<Boolean> provideIsInstrumentationTestProvider;

        dagger.internal.Provider<HeaderProvider> provideHeaderProvider;

        dagger.internal.Provider<Set<Interceptor>> provideHttpLoggingInterceptorProvider;

        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;

        dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

        dagger.internal.Provider<PollController> pollControllerProvider;

        dagger.internal.Provider<NewsPreferenceManager> provideNewsPreferenceManagerProvider;

        dagger.internal.Provider<LogFilesHandler> provideLogFilesHandlerProvider;

        dagger.internal.Provider<LogFilesManager> provideLogFilesManagerProvider;

        /**
         * One of three CoroutineDispatcher bindings, with provideMainDispatcherProvider and
         * provideNamedBackgroundDispatcherProvider. Only the field name separates them.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        /**
         * One of four CoroutineScope bindings, with provideMainScopeProvider,
         * provideMainScopeProvider2 and provideDefaultScopeProvider.
         */
        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;

        dagger.internal.Provider<PermissionsDatabase> providePermissionDatabaseProvider;

        dagger.internal.Provider<PermissionDao> providePermissionDaoProvider;

        dagger.internal.Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider;

        dagger.internal.Provider<SearchSuggestionsDatabase> provideMailSearchSuggestionsDatabaseProvider;

        dagger.internal.Provider<SearchSuggestionsDao> provideMailSearchSuggestionsDaoProvider;

        dagger.internal.Provider<SearchSuggestionsRepository> provideMailSearchSuggestionsRepositoryProvider;

        dagger.internal.Provider<PCLProvider> providePCLProvider;

        /**
         * Written fully qualified because the imported name Preferences already means the androidx
         * DataStore Preferences. That import is the type used by the DataStore fields below, not
         * this account class.
         */
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        /**
         * Two plain String bindings, this one and provideMailStorageToLargeMediaCodeProvider. A
         * swap between them compiles and runs without any type error.
         */
        dagger.internal.Provider<String> provideMailAttachmentToLargeMediaCodeProvider;

        dagger.internal.Provider<String> provideMailStorageToLargeMediaCodeProvider;

        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

        dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

        dagger.internal.Provider<DeveloperOptions> provideDeveloperOptionsProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        /**
         * The concrete class and the PremiumFeatureToggleAdapter interface have separate
         * providers. Consumers of the interface go through
         * providePremiumFeatureToggleAdapterBindingProvider.
         */
        dagger.internal.Provider<PremiumFeatureToggleAdapterImpl> premiumFeatureToggleAdapterImplProvider;

        dagger.internal.Provider<PremiumFeatureToggleAdapter> providePremiumFeatureToggleAdapterBindingProvider;

        /**
         * Same split as the toggle adapter: this field gives the concrete
         * PremiumTrackerAdapterImpl, and the interface type comes from the next field.
         */
        dagger.internal.Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;

        dagger.internal.Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterBindingProvider;

        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

        dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

        dagger.internal.Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

        dagger.internal.Provider<SharedPreferences> provideOnboardingWizardConfigHandlerSharedPreferencesProvider;

        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

        dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

        dagger.internal.Provider<PremiumPortImpl> premiumPortImplProvider;

        dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

        /**
         * The three FallbackActionHandler fields differ only in their type argument: HandleUpdate,
         * OpenInBrowser and OpenInSystem. That argument selects which handler is injected.
         */
        dagger.internal.Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> provideHandleUpdateChannelProvider;

        dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> provideOpenInBrowserChannelProvider;

        dagger.internal.Provider<AnaUriParser> provideAnaUriParserProvider;

        dagger.internal.Provider<SharedLoginUrlProvider> provideAnaSharedLoginUrlProvider;

        dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> provideOpenInSystemHandlerProvider;

        dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

        dagger.internal.Provider<PclHandler> providePclHandlerProvider;

        dagger.internal.Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseProvider;

        /**
         * First of three DataStore<Preferences> bindings, with
         * provideInteractiveEmailDataStoreProvider and
         * provideInAppUpdateDebugOverridesDataStoreProvider. They share the exact type, so reading
         * the wrong store compiles.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideDataStoreProvider;

        dagger.internal.Provider<MailTimeFormatter> provideMailTimeFormatterProvider;

        dagger.internal.Provider<NotificationManager> provideNotificationManagerProvider;

        /**
         * Supplies a List of ModulesAdapter as one value. The individual module adapter fields
         * below are separate bindings of their own types.
         */
        dagger.internal.Provider<List<ModulesAdapter>> provideModulesByTypeProvider;

        dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

        dagger.internal.Provider<OneInboxModuleAdapter> provideOneInboxModuleAdapterProvider;

        dagger.internal.Provider<PinLockManagerModuleAdapter> providePinLockManagerModuleAdapterProvider;

        dagger.internal.Provider<AlertCenterRepository> provideAlertCenterRepositoryProvider;

        dagger.internal.Provider<AlertCenterModuleAdapter> provideAlertCenterModuleAdapterProvider;

        dagger.internal.Provider<MailSyncNetworkCommunicatorProvider> provideMailSyncNetworkCommunicatorProvider;

        dagger.internal.Provider<MailSyncModuleAdapter> provideMailSyncModuleAdapterProvider;

        dagger.internal.Provider<AdFreeStateProvider> provideAdFreeStateProvider;

        dagger.internal.Provider<InboxAdOrdersRepository> provideInboxAdOrdersRepositoryProvider;

        dagger.internal.Provider<InboxAdImageDao> provideInboxAdImageDaoProvider;

        dagger.internal.Provider<InboxAdPositioningDao> provideInboxAdPositioningDaoProvider;

        dagger.internal.Provider<InboxAdDao> provideInboxAdDaoProvider;

        dagger.internal.Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;

        dagger.internal.Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

        dagger.internal.Provider<EndlessInboxAdImageDao> provideEndlessInboxAdImageDaoProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

        dagger.internal.Provider<LifecycleObserver> provideAdvertisementStatusAppLifecycleObserverProvider;

        dagger.internal.Provider<AdManagerBuilderExtensionInterface> provideAdManagerBuilderExtensionInterfaceProvider;

        dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;

        dagger.internal.Provider<MetaBidderTokenProvider> provideMetaBidderTokenProvider;

        dagger.internal.Provider<ID5Provider> provideID5Provider;

        dagger.internal.Provider<PersonalizedAdsBundleProvider> providePersonalizedAdsBundleProvider;

        dagger.internal.Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionProvider;

        dagger.internal.Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

        dagger.internal.Provider<EndlessIbaApi> provideEndlessIbaApiProvider;

        dagger.internal.Provider<CoroutineDispatcher> provideMainDispatcherProvider;

        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider;

        dagger.internal.Provider<CameraHelper> provideCameraHelperProvider;

        dagger.internal.Provider<AppWidgetUpdater> provideAppWidgetUpdaterProvider;

        /**
         * The field name is spelled as it appears; any code referring to it must use this exact
         * spelling.
         */
        dagger.internal.Provider<CompactAppWidgetUpdater> provideComapctAppWidgetUpdaterProvider;

        dagger.internal.Provider<IdentityRepo> provideIdentityRepoProvider;

        dagger.internal.Provider<InteractiveEmailDebugFeatureFlagManager> provideInteractiveEmailDebugFeatureFlagManagerProvider;

        /**
         * Same DataStore<Preferences> type as provideDataStoreProvider, kept apart only by the
         * field.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideInteractiveEmailDataStoreProvider;

        dagger.internal.Provider<Collector> provideCollectorProvider;

        dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;

        dagger.internal.Provider<OutboxRepo> provideOutboxRepoProvider;

        dagger.internal.Provider<OperationQueue> provideMainOperationQueueProvider;

        dagger.internal.Provider<OperationQueueHandle> provideMainOperationQueueHandleProvider;

        dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

        dagger.internal.Provider<DraftOperationEnqueuer> provideDraftSyncEnqueuerProvider;

        /**
         * Two MailListConnector bindings, for drafts and for outbox, share this type.
         */
        dagger.internal.Provider<MailListConnector> provideDraftsFolderConnectorProvider;

        dagger.internal.Provider<MailListConnector> provideOutboxFolderConnectorProvider;

        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

        dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

        /**
         * Third DataStore<Preferences> binding; it has the same type as the other two, so the
         * field is what picks this store.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideInAppUpdateDebugOverridesDataStoreProvider;

        dagger.internal.Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

        dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;

        dagger.internal.Provider<PayMailAdapter> providePayMailAdapterProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<ListSmartFolderOperation> provideListSmartFolderOperationProvider;

        dagger.internal.Provider<MailFolderTreeRefresher> provideMailFolderTreeRefresherProvider;

        /**
         * One of four ConfigBlock<ConfigDocument> bindings, with hotline access, feature and mail
         * category notification. provideOnBoardingUIConfigBlockProvider has a different type
         * argument and cannot be mixed up with these.
         */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailDropConfigBlockProvider;

        /**
         * Second binding whose name starts with provideMainScope. Both are CoroutineScope, and the
         * suffix is the only difference from provideMainScopeProvider.
         */
        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider2;

        dagger.internal.Provider<WelcomeTourDataStoreApi> provideOnBoardingFlavourDataStoreApiProvider;

        dagger.internal.Provider<CoroutineScope> provideDefaultScopeProvider;

        dagger.internal.Provider<ConfigBlock<OnboardingWizardConfigDocument>> provideOnBoardingUIConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideHotlineAccessConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideFeatureConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailCategoryNotificationConfigBlockProvider;
    }
}

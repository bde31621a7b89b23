package com.meltarix.portal.injection;
import android.content.SharedPreferences;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleObserver;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.adapter.TrinityStorageAdapter;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.database.room.WidgetNotifier;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl;
import com.meltarix.portal.core.SmartActionsService;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider;
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.manager.TrafficControlProvider;
import com.meltarix.portal.premium.SetPaidStatusListener;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.rebranding.RebrandingFeatureConfig;
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.UiVariantsGenerator;
import com.meltarix.portal.tracking2.Tracking2Adapter;
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventExtrasProvider;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl;
import com.meltarix.portal.ui.splash.SplashScreenResolver;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;
import com.meltarix.portal.uppnative.UppNativeAdapter;
import com.meltarix.portal.util.TimeTracker;
import com.meltarix.portal.util.logging.file.TimberFileTree;
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl;
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl;
import com.meltarix.portal.worker.RetryOperationsScheduler;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Generated live application component. It holds the provider fields for the component's
 * dependencies and the module and dispatcher fields it is built from.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Implementation of LiveApplicationComponent. Being static, an instance holds no reference to an
   * enclosing DaggerLiveApplicationComponent, and being final, no subclass can swap its bindings.
   * Its state is the provider fields below plus the final module and dispatcher references at the
   * end.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Always the same object as this. It is final and set by a field initializer, so it is
     * non-null before any constructor body runs and never changes.
     */
    private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;

    /**
     * The provider fields are neither final nor private, so they are assigned only after the
     * instance exists. Reading one before it is assigned yields null, and calling get on it then
     * throws NullPointerException. Package access also lets any class in this package reassign a
     * field, which changes what every later lookup through that field returns.
     */
    dagger.internal.Provider<SharedPreferences> provideTrafficControlSharedPreferencesProvider;

    dagger.internal.Provider<WorkManagerConfigurationProvider> workManagerConfigurationProvider;

    /**
     * The data store, the RebrandingFeatureConfigDataStore and the RebrandingFeatureConfig are
     * three separate fields. Assigning one never fills in the others, so each must be set before
     * its own get is called.
     */
    dagger.internal.Provider<DataStore<Preferences>> provideRebrandingDataStoreProvider;

    dagger.internal.Provider<RebrandingFeatureConfigDataStore> rebrandingFeatureConfigDataStoreProvider;

    dagger.internal.Provider<RebrandingFeatureConfig> provideRebrandingFeatureConfigProvider;

    dagger.internal.Provider<WorkManager> provideWorkManagerProvider;

    /**
     * The traffic-control Interceptor has a field of its own. That alone does not put it into the
     * Set<Interceptor> provider further down; the two are read independently.
     */
    dagger.internal.Provider<Interceptor> provideTrafficControlInterceptorProvider;

    dagger.internal.Provider<ResourceProvider> resourceProvider;

    dagger.internal.Provider<TrustedDialogPromotionProvider> trustedDialogPromotionProvider;

    dagger.internal.Provider<UpsellFeatureImpl> upsellFeatureImplProvider;

    dagger.internal.Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<StorageAdapter> provideStorageAdapterProvider;

    dagger.internal.Provider<TimberFileTree> timberFileTreeProvider;

    dagger.internal.Provider<TimeTracker> timeTrackerProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<VersionCodeProvider> versionCodeProvider;

    dagger.internal.Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

    dagger.internal.Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider;

    dagger.internal.Provider<OkHttpClient> providesBaseOkHttpClientProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<ReachTracker> provideReachTrackerProvider;

    dagger.internal.Provider<WelcomeTourTrackerImpl> welcomeTourTrackerImplProvider;

    dagger.internal.Provider<WelcomeTourErrorTrackerImpl> welcomeTourErrorTrackerImplProvider;

    dagger.internal.Provider<SmAdi2Communicator> provideSmAdi2CommunicatorProvider;

    dagger.internal.Provider<UimInboxAdLoader> uimInboxAdLoaderProvider;

    dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

    dagger.internal.Provider<TargetSectionProvider> targetSectionProvider;

    dagger.internal.Provider<UppNativeAdapter> uppNativeAdapterProvider;

    dagger.internal.Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;

    dagger.internal.Provider<WidgetNotifier> widgetNotifierProvider;

    dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

    dagger.internal.Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;

    dagger.internal.Provider<SearchModuleAdapter> provideSearchModuleAdapterProvider;

    /**
     * This field and the next share the type LifecycleObserver, so only the field name tells them
     * apart. Swapping their uses compiles without complaint but hands out the other observer.
     */
    dagger.internal.Provider<LifecycleObserver> provideUserInfoLifecycleObserverProvider;

    dagger.internal.Provider<LifecycleObserver> provideRemoteConfigurationAppLifecycleObserverProvider;

    dagger.internal.Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

    dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    dagger.internal.Provider<SharedLoginUrlProviderImpl> sharedLoginUrlProviderImplProvider;

    dagger.internal.Provider<UclRepository> provideRepositoryProvider;

    dagger.internal.Provider<SmartActionsService> smartActionsServiceProvider;

    dagger.internal.Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider;

    dagger.internal.Provider<SetPaidStatusListener> setPaidStatusListenerProvider;

    dagger.internal.Provider<UiVariantsGenerator> uiVariantsGeneratorProvider;

    dagger.internal.Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

    dagger.internal.Provider<TrafficControlProvider> trafficControlProvider;

    dagger.internal.Provider<UserActionServiceHelper> userActionServiceHelperProvider;

    dagger.internal.Provider<PushManager> pushManagerProvider;

    dagger.internal.Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceInboxAdOrdersRepository> trackAndTraceInboxAdOrdersRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

    dagger.internal.Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider;

    dagger.internal.Provider<TrackAndTraceAdapter> trackAndTraceAdapterProvider;

    dagger.internal.Provider<SearchRequestExecutor> searchRequestExecutorProvider;

    dagger.internal.Provider<TextBodyDownloader> textBodyDownloaderProvider;

    dagger.internal.Provider<SearchRepo> searchRepoProvider;

    dagger.internal.Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

    dagger.internal.Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<TrinityStorageAdapter> trinityStorageAdapterProvider;

    dagger.internal.Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider;

    dagger.internal.Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider;

    dagger.internal.Provider<SpinnerStateManager> providesSpinnerStateManagerProvider;

    dagger.internal.Provider<VirtualFolderProvider> virtualFolderProvider;

    dagger.internal.Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

    dagger.internal.Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

    dagger.internal.Provider<SentryConfigStore> provideSentryConfigStoreProvider;

    dagger.internal.Provider<SentryEventExtrasProvider> provideSentryEventExtrasProvider;

    dagger.internal.Provider<UserRestrictionProvider> provideUserRestrictionProvider;

    /**
     * Two fields cover the swipe-to-upsell config block: this one with the concrete
     * Swipe2UpsellConfigBlock type, the next with the generic ConfigBlock<ConfigDocument> type.
     * They are separate references, so leaving either unassigned breaks lookups through that field
     * even if the other is set.
     */
    dagger.internal.Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideSwipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<RetryOperationsScheduler> provideRetryOperationsSchedulerProvider;

    dagger.internal.Provider<SmartSearchRequestExecutor> smartSearchRequestExecutorProvider;

    dagger.internal.Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

    dagger.internal.Provider<SmartInboxHeaderViewModelFactory> smartInboxHeaderViewModelFactoryProvider;

    dagger.internal.Provider<SmartHeaderAdDao> provideSmartHeaderAdDaoProvider;

    dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

    dagger.internal.Provider<SmartInboxViewFragmentFactory> smartInboxViewFragmentFactoryProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

    dagger.internal.Provider<Tracking2Adapter> tracking2AdapterProvider;

    dagger.internal.Provider<RestUiController> restUiControllerProvider;

    dagger.internal.Provider<SplashScreenResolver> splashScreenResolverProvider;

    dagger.internal.Provider<SplashScreenRepositoryImpl> splashScreenRepositoryImplProvider;

    dagger.internal.Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

    dagger.internal.Provider<SecurityPushPreferences> securityPushPreferencesProvider;

    dagger.internal.Provider<SecurityNotificationManager> provideSecurityNotificationManagerProvider;

    dagger.internal.Provider<SecurityPushSubscriber> provideSecurityPushSubscriberProvider;

    dagger.internal.Provider<SecurityVerificationModuleAdapterImpl> securityVerificationModuleAdapterImplProvider;

    /**
     * The Set-typed providers return a whole collection per get call rather than a single binding.
     * The Set type promises no iteration order, so callers that need a particular order cannot
     * rely on the order these sets yield.
     */
    dagger.internal.Provider<Set<ConfigBlock<ConfigDocument>>> setOfConfigBlockOfConfigDocumentProvider;

    dagger.internal.Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    dagger.internal.Provider<TrackingModulePlugin> trackingModulePluginProvider;

    /**
     * The element type here matches the single traffic-control Interceptor field above. Lookups
     * through this field and through that one are distinct paths and do not share a reference.
     */
    dagger.internal.Provider<Set<Interceptor>> setOfInterceptorProvider;

    dagger.internal.Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

    dagger.internal.Provider<Set<WorkerFactory>> setOfWorkerFactoryProvider;

    /**
     * LifecycleObserver appears both as two single-observer fields and as this set. Reassigning
     * one of the single fields does not alter what this set provider returns.
     */
    dagger.internal.Provider<Set<LifecycleObserver>> setOfLifecycleObserverProvider;

    /**
     * The dispatcher component and every module below are final. They are fixed when the component
     * is built and serve this instance for its whole lifetime. Using a different module or
     * dispatcher means building a new component, not changing these fields.
     */
    private final DispatcherComponent dispatcherComponent;

    /**
     * Each module reference is held directly, not behind a provider. Any method called on it runs
     * against this one instance, so state inside a module is shared by every binding that uses it.
     */
    private final AdDependencyProviderModule adDependencyProviderModule;

    private final ApplicationModule applicationModule;

    private final UppNativeDaggerModule uppNativeDaggerModule;

    private final Tracking2DaggerModule tracking2DaggerModule;

    private final UclDaggerModule uclDaggerModule;

    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final OutboxSyncDaggerModule outboxSyncDaggerModule;

    private final AppWidgetModule appWidgetModule;

    private final DraftSyncDaggerModule draftSyncDaggerModule;

    private final MailSearchModule mailSearchModule;

    private final SecurityVerificationDaggerModule securityVerificationDaggerModule;

    private final AlertCenterDaggerModule alertCenterDaggerModule;

    private final ComposeDaggerModule composeDaggerModule;

    private final MediaCodeDaggerModule mediaCodeDaggerModule;

    private final EsimDaggerModule esimDaggerModule;

    private final AuthenticationDaggerModule authenticationDaggerModule;

  }
}

package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker_Factory;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter_Factory;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository_Factory;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker_Factory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider_Factory;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.cloud.CloudPluginImpl_Factory;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor_Factory;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.controller.rest.CommandsProvider_Factory;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler_Factory;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.helper.VersionCodeProvider_Factory;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideAppWidgetDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCommandExecutorFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideIsInstrumentationTestFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideLauncherBadgeFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailProviderClientFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule_ProvideCollectorFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.BaseNotificationBuilder_Factory;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper_Factory;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.tracking.IndexPixelParameters;
import com.meltarix.portal.tracking.IndexPixelParameters_Factory;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.TrackingModulePlugin_Factory;
import com.meltarix.portal.tracking.UiVariantsGenerator;
import com.meltarix.portal.tracking.UiVariantsGenerator_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Holder for the live application component. All wiring lives in the nested implementation, and
 * instances are obtained through it.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Each field holds the Provider for one binding. A field is assigned once during initialization
   * and is read by later factories when they are wired. A field that is still null when another
   * factory captures it stays null inside that factory, and that factory then fails on first
   * get().
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<AddressWrapper> addressWrapperProvider;

    Provider<ApplicationHelper> applicationHelperProvider;

    Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

    Provider<UpsellFeature> bindUpsellFeatureProvider;

    Provider<CloudAccessGate> cloudAccessGateProvider;

    Provider<CloudPluginImpl> cloudPluginImplProvider;

    Provider<CommandsProvider> commandsProvider;

    Provider<ConsentStatusProvider> consentStatusProvider;

    Provider<Contacts> contactsProvider;

    Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

    Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider;

    Provider<InboxAdDeleter> inboxAdDeleterProvider;

    Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    Provider<IndexPixelParameters> indexPixelParametersProvider;

    Provider<MailModuleTracker> mailModuleTrackerProvider;

    Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;

    Provider<MailSyncRepository> mailSyncRepositoryProvider;

    Provider<OneInboxSupportProvider> oneInboxSupportProvider;

    Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

    Provider<AppWidgetDatabase> provideAppWidgetDatabaseProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<Collector> provideCollectorProvider;

    Provider<RxCommandExecutor> provideCommandExecutorProvider;

    Provider<CrashManager> provideCrashManagerProvider;

    Provider<DraftOperationEnqueuer> provideDraftSyncEnqueuerProvider;

    Provider<FolderManager> provideFolderManagerProvider;

    Provider<FolderRepository> provideFolderRepositoryProvider;

    Provider<Boolean> provideIsInstrumentationTestProvider;

    Provider<LauncherBadge> provideLauncherBadgeProvider;

    Provider<MailApplication> provideMailApplicationProvider;

    Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    Provider<MailProviderClient> provideMailProviderClientProvider;

    Provider<MailRepository> provideMailRepositoryProvider;

    Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    Provider<PayMailManager> providePayMailManagerProvider;

    Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<MailDatabase> provideRoomMailDatabaseProvider;

    Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    Provider<SentryConfigStore> provideSentryConfigStoreProvider;

    Provider<Tracker> provideTrackerProvider;

    Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    Provider<SearchRequestExecutor> searchRequestExecutorProvider;

    Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

    Provider<TrackingModulePlugin> trackingModulePluginProvider;

    Provider<UiVariantsGenerator> uiVariantsGeneratorProvider;

    Provider<VersionCodeProvider> versionCodeProvider;

    /**
     * Wires this batch of bindings. Statement order matters because every create() call copies the
     * current field values. A provider must be assigned above the first line that passes it on.
     * Examples are dayAndNightModeHelperProvider before uiVariantsGeneratorProvider, and
     * trackingModulePluginProvider before mailModuleTrackerProvider.
     * provideApplicationContextProvider, cloudAccessGateProvider, providePreferencesProvider and
     * the other fields read here without being assigned must already be set when this method runs.
     */
    private void initialize6(ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
        AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
        DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
        OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
        DraftSyncDaggerModule draftSyncDaggerModuleParam,
        MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
        TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
        OutboxSyncDaggerModule outboxSyncDaggerModuleParam, MailSyncDaggerModule mailSyncDaggerModuleParam,
        MailListExtensionModule mailListExtensionModuleParam,
        SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        Tracking2DaggerModule tracking2DaggerModuleParam,
        Smadi2DaggerModule smadi2DaggerModuleParam, AlertCenterDaggerModule alertCenterDaggerModuleParam,
        EsimDaggerModule esimDaggerModuleParam, AuthenticationDaggerModule authenticationDaggerModuleParam,
        HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
        PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
        UppNativeDaggerModule uppNativeDaggerModuleParam,
        WelcomeTourDaggerModule welcomeTourDaggerModuleParam, MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        AdDependencyProviderModule adDependencyProviderModuleParam,
        RebrandingDaggerModule rebrandingDaggerModuleParam, UserInfoDaggerModule userInfoDaggerModuleParam,
        ModulesDaggerModule modulesDaggerModuleParam, DispatcherComponent dispatcherComponentParam) {
      // Unscoped: each get() builds a new CloudPluginImpl. CloudTestGroupProvider_Factory.create()
      // is inlined because no field keeps that provider.
      this.cloudPluginImplProvider = CloudPluginImpl_Factory.create(provideApplicationContextProvider, CloudTestGroupProvider_Factory.create(), cloudAccessGateProvider);
      this.versionCodeProvider = VersionCodeProvider_Factory.create(provideApplicationContextProvider);
      this.dayAndNightModeHelperProvider = DayAndNightModeHelper_Factory.create(provideApplicationContextProvider);
      // DoubleCheck caches the first result under a lock, so every consumer shares one
      // AppWidgetDatabase across threads. The local variable and the field refer to the same
      // wrapped provider.
      Provider<AppWidgetDatabase> provider = DoubleCheck.provider(AppWidgetModule_ProvideAppWidgetDatabaseFactory.create(appWidgetModuleParam, provideApplicationContextProvider));
      this.provideAppWidgetDatabaseProvider = provider;
      // Receives the cached database provider from the local variable. Replacing it with an
      // unwrapped factory would give this generator its own database instance on each get().
      this.uiVariantsGeneratorProvider = UiVariantsGenerator_Factory.create(dayAndNightModeHelperProvider, provider, oneInboxSupportProvider, bindUpsellFeatureProvider);
      // Depends on uiVariantsGeneratorProvider, so it must stay below the line that assigns it.
      // Both are unscoped, so each get() creates a fresh generator as well.
      this.indexPixelParametersProvider = IndexPixelParameters_Factory.create(provideSentryConfigStoreProvider, smartInboxPermissionStoreProvider, providePayMailManagerProvider, provideFolderRepositoryProvider, uiVariantsGeneratorProvider);
      // The Boolean is computed by the module once and then cached. Later calls return the same
      // value even if the conditions the module checks would change.
      this.provideIsInstrumentationTestProvider = DoubleCheck.provider(ApplicationModule_ProvideIsInstrumentationTestFactory.create(applicationModuleParam));
      this.playStoreAvailabilityHelperProvider = PlayStoreAvailabilityHelper_Factory.create(providePreferencesProvider, provideApplicationContextProvider);
      // Not wrapped, so each get() calls into the module again. Any sharing of the Collector
      // depends on the module's own code.
      this.provideCollectorProvider = Tracking2DaggerModule_ProvideCollectorFactory.create(tracking2DaggerModuleParam);
      this.tracking2DataStoreManagerProvider = Tracking2DataStoreManager_Factory.create(provideApplicationContextProvider);
      // The arguments are positional and must match the factory's parameter order exactly. Several
      // neighbouring arguments share types, so a swap would still compile. Every provider passed
      // here is assigned above this line or before this method runs. cloudPluginImplProvider is
      // passed as a raw Provider, which keeps the compiler from checking its element type.
      this.trackingModulePluginProvider = TrackingModulePlugin_Factory.create(provideApplicationContextProvider, (Provider) cloudPluginImplProvider, providePreferencesProvider, versionCodeProvider, provideMailApplicationProvider, indexPixelParametersProvider, applicationHelperProvider, consentStatusProvider, provideIsInstrumentationTestProvider, playStoreAvailabilityHelperProvider, providePayMailManagerProvider, provideCollectorProvider, provideCrashManagerProvider, provideSelectedStateRepositoryProvider, tracking2DataStoreManagerProvider, provideRemoteConfigsRepositoryProvider);
      // Only this tracker is cached. The plugin it receives is unscoped, but because DoubleCheck
      // builds the tracker once, only one plugin instance is ever pulled for it.
      this.mailModuleTrackerProvider = DoubleCheck.provider(MailModuleTracker_Factory.create(provideTrackerProvider, trackingModulePluginProvider, provideFolderManagerProvider, provideVirtualFolderRepositoryProvider, provideMailRepositoryProvider, provideOneInboxRepositoryProvider));
      this.provideCommandExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideCommandExecutorFactory.create(applicationModuleParam));
      // Cached with DoubleCheck because the launcher-badge provider and commandsProvider below
      // both take it. Without the cache they would each hold a separate MailProviderClient.
      this.provideMailProviderClientProvider = DoubleCheck.provider(ApplicationModule_ProvideMailProviderClientFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // SingleCheck memoizes without locking. Under concurrent first access it may build more than
      // one CommandsProvider, and either instance may be returned. Use DoubleCheck if a single
      // instance is required.
      this.commandsProvider = SingleCheck.provider(CommandsProvider_Factory.create(provideMailCommunicatorProvider, provideMailProviderClientProvider));
      this.inboxAdDeleteTrackerProvider = InboxAdDeleteTracker_Factory.create(inboxAdsRepositoryProvider, provideTrackerProvider);
      // Every deleter gets a fresh delete tracker, because neither provider is scoped.
      this.inboxAdDeleterProvider = InboxAdDeleter_Factory.create(inboxAdDeleteTrackerProvider);
      this.mailSyncRepositoryProvider = MailSyncRepository_Factory.create(provideRoomMailDatabaseProvider);
      // SingleCheck: the handler is normally reused, but two threads racing on the first get() can
      // each construct one. The handler must therefore tolerate duplicates.
      this.mailSyncExceptionHandlerProvider = SingleCheck.provider(MailSyncExceptionHandler_Factory.create(provideCrashManagerProvider));
      // Not cached here. Whether enqueuers are shared is decided inside the module method.
      this.provideDraftSyncEnqueuerProvider = DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory.create(draftSyncDaggerModuleParam);
      this.searchRequestExecutorProvider = SearchRequestExecutor_Factory.create(provideMailCommunicatorProvider);
      // Must come after provideMailProviderClientProvider is assigned. The badge is built once and
      // reuses that shared client.
      this.provideLauncherBadgeProvider = DoubleCheck.provider(ApplicationModule_ProvideLauncherBadgeFactory.create(applicationModuleParam, provideApplicationContextProvider, provideMailProviderClientProvider, providePreferencesProvider));
      // No dependencies, so racing constructions under SingleCheck differ only in identity.
      this.baseNotificationBuilderProvider = SingleCheck.provider(BaseNotificationBuilder_Factory.create());
      this.addressWrapperProvider = SingleCheck.provider(AddressWrapper_Factory.create());
      // Contacts takes the memoized addressWrapperProvider. For that reason addressWrapperProvider
      // must be assigned on the line above, not after this one.
      this.contactsProvider = SingleCheck.provider(Contacts_Factory.create(provideApplicationContextProvider, addressWrapperProvider));
    }
  }
}

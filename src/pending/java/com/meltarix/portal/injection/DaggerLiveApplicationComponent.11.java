package com.meltarix.portal.injection;

import android.content.Context;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.ObfuscatedUserIdWorker_Factory_Factory;
import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.account.permissions.PermissionsDatabase;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.ApplicationHelper_Factory;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory_Factory;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider_Factory;
import com.meltarix.portal.android.lib.workmanager.di.WorkManagerComponent_Module_ProvideWorkManagerFactory;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideBackgroundDispatcherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideOneInboxRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePermissionDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePermissionDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSelectedStateRepositoryFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideMailCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideTrafficControlInterceptorFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.manager.TrafficControlProvider;
import com.meltarix.portal.manager.TrafficControlProvider_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.repository.MailSettingsRepository_Factory;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holder type for the component implementation; all wiring happens inside the nested
 * implementation class.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Each field holds a provider that is assigned once while the component is initialized. A
   * factory receives a field's value at the moment it is created, so a field must be assigned
   * before any later step passes it on. Otherwise that step is wired with null.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<FolderRepository> provideFolderRepositoryProvider;

    Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

    Provider<OneInboxSupportProvider> oneInboxSupportProvider;

    Provider<VirtualFolderProvider> virtualFolderProvider;

    Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<MailAppMonProxy> mailAppMonProxyProvider;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<TrafficControlProvider> trafficControlProvider;

    Provider<OkHttpClient> providesBaseOkHttpClientProvider;

    Provider<PermissionsDatabase> providePermissionDatabaseProvider;

    Provider<PermissionDao> providePermissionDaoProvider;

    Provider<ApplicationHelper> applicationHelperProvider;

    Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider;

    Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    Provider<FolderTypeProvider> folderTypeProvider;

    Provider<FolderManager> provideFolderManagerProvider;

    Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    Provider<Interceptor> provideTrafficControlInterceptorProvider;

    Provider<Set<Interceptor>> setOfInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<CrashManager> provideCrashManagerProvider;

    Provider<ObfuscatedAccountIdRepositoryImpl> obfuscatedAccountIdRepositoryImplProvider;

    Provider<ObfuscatedUserIdWorker.Factory> factoryProvider;

    Provider<Set<WorkerFactory>> setOfWorkerFactoryProvider;

    Provider<DelegatingWorkerFactory> delegatingWorkerFactoryProvider;

    Provider<WorkManagerConfigurationProvider> workManagerConfigurationProvider;

    Provider<WorkManager> provideWorkManagerProvider;

    /**
     * Step three of the provider wiring. It reads fields it does not assign here, such as the
     * application context, preferences, time retriever, folder repositories, remote configs, app
     * monitoring and IO dispatcher providers, so those must already be set when it runs. The
     * statement order follows the dependency graph, and moving a line above one of its inputs
     * passes a null provider. The mail communicator sits on a cycle: communicator, smart inbox
     * handler and store, mail settings, OneInbox repository, folder manager, selected state,
     * traffic control, interceptor set, OkHttp client, and back to the communicator.
     */
    private void initialize3(final ApplicationModule applicationModule,
        final NetworkModule networkModule, final AppWidgetModule appWidgetModule,
        final TrackerModule trackerModule, final DeveloperModule developerModule,
        final CocosModule cocosModule, final OnboardingWizardCocosModule onboardingWizardCocosModule,
        final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule,
        final DraftSyncDaggerModule draftSyncDaggerModule,
        final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
        final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
        final OutboxSyncDaggerModule outboxSyncDaggerModule,
        final MailSyncDaggerModule mailSyncDaggerModule,
        final MailListExtensionModule mailListExtensionModule,
        final SecurityVerificationDaggerModule securityVerificationDaggerModule,
        final Tracking2DaggerModule tracking2DaggerModule,
        final Smadi2DaggerModule smadi2DaggerModule,
        final AlertCenterDaggerModule alertCenterDaggerModule,
        final EsimDaggerModule esimDaggerModule,
        final AuthenticationDaggerModule authenticationDaggerModule,
        final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModule,
        final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
        final UppNativeDaggerModule uppNativeDaggerModule,
        final WelcomeTourDaggerModule welcomeTourDaggerModule,
        final MediaCodeDaggerModule mediaCodeDaggerModule,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
        final InAppUpdateDaggerModule inAppUpdateDaggerModule,
        final AdDependencyProviderModule adDependencyProviderModule,
        final RebrandingDaggerModule rebrandingDaggerModule,
        final UserInfoDaggerModule userInfoDaggerModule,
        final ModulesDaggerModule modulesDaggerModule,
        final DispatcherComponent dispatcherComponent) {
      // The mail communicator depends on the OkHttp client built below; its delegate is set once that exists.
      this.provideMailCommunicatorProvider = new DelegateFactory<>();

      // SingleCheck caches the first instance but may build more than one if threads race on the
      // first get. DoubleCheck, used for the database and DAO, builds exactly one.
      this.smartInboxPermissionNetworkHandlerProvider = SingleCheck.provider(SmartInboxPermissionNetworkHandler_Factory.create(provideMailCommunicatorProvider));

      // A single database instance is shared. The DAO provider below derives from it, so it must
      // be assigned first.
      this.providePermissionDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePermissionDatabaseFactory.create(applicationModule, provideApplicationContextProvider));

      this.providePermissionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePermissionDaoFactory.create(applicationModule, providePermissionDatabaseProvider));

      this.applicationHelperProvider = SingleCheck.provider(ApplicationHelper_Factory.create());

      this.smartInboxPermissionStoreProvider = SingleCheck.provider(SmartInboxPermissionStore_Factory.create(smartInboxPermissionNetworkHandlerProvider, providePermissionDaoProvider, providePreferencesProvider, applicationHelperProvider));

      // This factory has no caching wrapper, so every get builds a new repository. It can be
      // created here while the communicator placeholder is still empty, as long as nothing calls
      // get before the delegate is set.
      this.mailSettingsRepositoryProvider = MailSettingsRepository_Factory.create(provideMailCommunicatorProvider, provideApplicationContextProvider, providePreferencesProvider, timeRetrieverProvider, smartInboxPermissionStoreProvider);

      this.oneInboxSupportProvider = SingleCheck.provider(OneInboxSupportProvider_Factory.create());

      // One background dispatcher is shared by the OneInbox repository, folder type provider,
      // folder manager and selected state repository.
      this.provideBackgroundDispatcherProvider = DoubleCheck.provider(ApplicationModule_ProvideBackgroundDispatcherFactory.create(applicationModule));

      this.provideOneInboxRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOneInboxRepositoryFactory.create(applicationModule, provideFeatureManagerModuleAdapterProvider, timeRetrieverProvider, providePreferencesProvider, mailSettingsRepositoryProvider, smartInboxPermissionStoreProvider, oneInboxSupportProvider, provideBackgroundDispatcherProvider));

      // Not cached, so each get on this provider, including the folder manager's, yields a fresh
      // folder type provider.
      this.folderTypeProvider = FolderTypeProvider_Factory.create(provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideBackgroundDispatcherProvider);

      this.virtualFolderProvider = SingleCheck.provider(VirtualFolderProvider_Factory.create(provideVirtualFolderRepositoryProvider));

      this.provideFolderManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFolderManagerFactory.create(applicationModule, provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideOneInboxRepositoryProvider, folderTypeProvider, virtualFolderProvider, provideBackgroundDispatcherProvider));

      this.provideSelectedStateRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSelectedStateRepositoryFactory.create(applicationModule, provideApplicationContextProvider, provideFolderManagerProvider, providePreferencesProvider, provideBackgroundDispatcherProvider));

      // Not cached. The interceptor factory and the mail communicator factory each receive this
      // provider, so each get yields its own traffic control instance rather than a shared one.
      this.trafficControlProvider = TrafficControlProvider_Factory.create(trafficControlPreferencesWrapperProvider, timeRetrieverProvider, provideRemoteConfigsRepositoryProvider, mailAppMonProxyProvider, provideSelectedStateRepositoryProvider, ioDispatcherProvider);

      this.provideTrafficControlInterceptorProvider = NetworkModule_ProvideTrafficControlInterceptorFactory.create(networkModule, trafficControlProvider, mailAppMonProxyProvider);

      // Built after the traffic control interceptor provider and before the OkHttp client. The
      // client factory captures the set provider, so this field must be assigned first.
      this.setOfInterceptorProvider = setOfInterceptorBuilder(
          applicationModule,
          networkModule,
          appWidgetModule,
          trackerModule,
          developerModule,
          cocosModule,
          onboardingWizardCocosModule,
          mailSearchModule,
          composeDaggerModule,
          draftSyncDaggerModule,
          mailOperationQueueModule,
          appMonModule,
          trackAndTraceModule,
          imageLoaderModule,
          outboxSyncDaggerModule,
          mailSyncDaggerModule,
          mailListExtensionModule,
          securityVerificationDaggerModule,
          tracking2DaggerModule,
          smadi2DaggerModule,
          alertCenterDaggerModule,
          esimDaggerModule,
          authenticationDaggerModule,
          helpAndFeedbackModule,
          scopeModule,
          premiumAdapterModule,
          uclDaggerModule,
          uppNativeDaggerModule,
          welcomeTourDaggerModule,
          mediaCodeDaggerModule,
          remoteConfigsDaggerModule,
          inAppUpdateDaggerModule,
          adDependencyProviderModule,
          rebrandingDaggerModule,
          userInfoDaggerModule,
          modulesDaggerModule,
          dispatcherComponent);

      // The client is built once from the base client and the interceptor set. An interceptor
      // added to the set after the first get is never applied.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, providesBaseOkHttpClientProvider, setOfInterceptorProvider));

      // Closes the cycle. Providers created earlier with the placeholder (smart inbox handler,
      // mail settings, OneInbox and the providers built on them) now resolve to this cached
      // communicator. Dagger's DelegateFactory throws if the delegate is set a second time, or if
      // get is called before this line. Because the communicator is cached, all of them share one
      // instance.
      DelegateFactory.setDelegate(provideMailCommunicatorProvider, DoubleCheck.provider(NetworkModule_ProvideMailCommunicatorProviderFactory.create(networkModule, provideNetworkCommunicatorProvider, provideOkHttpClientProvider, provideApplicationContextProvider, trafficControlProvider, timeRetrieverProvider, providePreferencesProvider)));

      // Placed after the delegate is set, although it only needs the placeholder. Not cached, so
      // each get builds a new repository.
      this.obfuscatedAccountIdRepositoryImplProvider = ObfuscatedAccountIdRepositoryImpl_Factory.create(provideMailCommunicatorProvider, ioDispatcherProvider, providePreferencesProvider);

      // The raw Provider cast lets the implementation-typed provider be passed where the factory
      // declares another type argument. The conversion is unchecked, so the implementation must
      // really be assignable to what the factory expects, or a ClassCastException surfaces on use.
      // The worker factory itself is built once.
      this.factoryProvider = DoubleCheck.provider(ObfuscatedUserIdWorker_Factory_Factory.create(providePreferencesProvider, provideCrashManagerProvider, (Provider) obfuscatedAccountIdRepositoryImplProvider));

      // Must follow the worker factory provider above, which the set is expected to include; the
      // delegating factory below captures this set provider.
      this.setOfWorkerFactoryProvider = setOfWorkerFactoryBuilder(
          applicationModule,
          networkModule,
          appWidgetModule,
          trackerModule,
          developerModule,
          cocosModule,
          onboardingWizardCocosModule,
          mailSearchModule,
          composeDaggerModule,
          draftSyncDaggerModule,
          mailOperationQueueModule,
          appMonModule,
          trackAndTraceModule,
          imageLoaderModule,
          outboxSyncDaggerModule,
          mailSyncDaggerModule,
          mailListExtensionModule,
          securityVerificationDaggerModule,
          tracking2DaggerModule,
          smadi2DaggerModule,
          alertCenterDaggerModule,
          esimDaggerModule,
          authenticationDaggerModule,
          helpAndFeedbackModule,
          scopeModule,
          premiumAdapterModule,
          uclDaggerModule,
          uppNativeDaggerModule,
          welcomeTourDaggerModule,
          mediaCodeDaggerModule,
          remoteConfigsDaggerModule,
          inAppUpdateDaggerModule,
          adDependencyProviderModule,
          rebrandingDaggerModule,
          userInfoDaggerModule,
          modulesDaggerModule,
          dispatcherComponent);

      // One delegating factory wraps the whole worker factory set. The set is resolved through its
      // provider, so its contents are fixed on the first get.
      this.delegatingWorkerFactoryProvider = DoubleCheck.provider(DelegatingWorkerFactory_Factory.create(setOfWorkerFactoryProvider));

      // The WorkManager configuration is built once from the application context and the single
      // delegating worker factory.
      this.workManagerConfigurationProvider = DoubleCheck.provider(WorkManagerConfigurationProvider_Factory.create(provideApplicationContextProvider, delegatingWorkerFactoryProvider));

      // This provider has no caching wrapper, so each get calls the module factory again.
      this.provideWorkManagerProvider = WorkManagerComponent_Module_ProvideWorkManagerFactory.create(provideApplicationContextProvider);
    }
  }
}

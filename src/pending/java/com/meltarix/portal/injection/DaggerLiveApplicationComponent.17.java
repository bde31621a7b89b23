package com.meltarix.portal.injection;

import android.content.Context;
import android.content.SharedPreferences;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.adapter.FolderToRestFolderResponseConverter;
import com.meltarix.portal.adapter.FolderToRestFolderResponseConverter_Factory;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.adapter.RestUiController_Factory;
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter_Factory;
import com.meltarix.portal.ads.inboxad.InboxAdMailListInserter_Factory;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory;
import com.meltarix.portal.appmon.MailAppMonInboxAdMonitoring;
import com.meltarix.portal.appmon.MailAppMonInboxAdMonitoring_Factory;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEntryPointManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePCLProviderFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListConnector;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule_ProvideDraftsFolderConnectorFactory;
import com.meltarix.portal.injection.modules.MailListExtensionModule_ProvideOutboxFolderConnectorFactory;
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
import com.meltarix.portal.injection.modules.TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.manager.InAppRatingManager_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater_Factory;
import com.meltarix.portal.pcl.MailPCLActionExecutor;
import com.meltarix.portal.pcl.MailPCLActionExecutor_Factory;
import com.meltarix.portal.pcl.PCLDisplayFilterValidator;
import com.meltarix.portal.pcl.PCLDisplayFilterValidator_Factory;
import com.meltarix.portal.pcl.actions.PCLActions;
import com.meltarix.portal.pcl.actions.PCLActions_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository_Factory;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper_Factory;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences_Factory;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo_Factory;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListActionProvider_Factory;
import com.meltarix.portal.ui.maillist.MailsDeleteActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor_Factory;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler_Factory;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor;
import com.meltarix.portal.ui.utils.FolderListPersister;
import com.meltarix.portal.ui.utils.FolderListPersister_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Map;

/*
 * Generated component implementation: this part wires the live application's
 * providers together, covering the mail list, drafts, outbox, inbox ads,
 * folders and PCL display filters.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Provider fields are package-private and not final because they are assigned inside initialize
   * methods such as initialize9, not at declaration. Any field left unassigned is null.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

    dagger.internal.Provider<OutboxDeletionActionHandler> outboxDeletionActionHandlerProvider;

    dagger.internal.Provider<OutboxRepo> provideOutboxRepoProvider;

    dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

    dagger.internal.Provider<InboxAdDao> provideInboxAdDaoProvider;

    dagger.internal.Provider<DraftListItemClickExecutor> draftListItemClickExecutorProvider;

    dagger.internal.Provider<PCLDisplayFilterValidator> pCLDisplayFilterValidatorProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<FolderListPersister> folderListPersisterProvider;

    dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceInboxAdOrdersRepository> trackAndTraceInboxAdOrdersRepositoryProvider;

    dagger.internal.Provider<InboxAdOrdersRepository> provideInboxAdOrdersRepositoryProvider;

    dagger.internal.Provider<PCLActions> pCLActionsProvider;

    dagger.internal.Provider<PCLProvider> providePCLProvider;

    dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

    dagger.internal.Provider<MailListClickExecutor> mailListClickExecutorProvider;

    dagger.internal.Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider;

    dagger.internal.Provider<MailListConnector> provideDraftsFolderConnectorProvider;

    dagger.internal.Provider<Map<Integer, MailListConnector>> mapOfIntegerAndMailListConnectorProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<InAppRatingManager> inAppRatingManagerProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

    dagger.internal.Provider<MailPCLActionExecutor> mailPCLActionExecutorProvider;

    dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

    dagger.internal.Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<MailAppMonInboxAdMonitoring> mailAppMonInboxAdMonitoringProvider;

    dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<MailListConnector> provideOutboxFolderConnectorProvider;

    dagger.internal.Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    dagger.internal.Provider<android.content.SharedPreferences> provideOnboardingWizardConfigHandlerSharedPreferencesProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<RestUiController> restUiControllerProvider;

    dagger.internal.Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    /**
     * Assigns providers in dependency order. Each factory keeps the provider fields it is given at
     * the moment it is created, so any field read here must already hold a value, either from
     * earlier in this method or from before it runs. If one is still null, the factory keeps that
     * null and fails only when the binding is first requested, not at startup. The unchecked and
     * rawtypes warnings come from the raw Provider casts below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize9(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // Unscoped, so each get() builds a new click executor. mailComposeStarterProvider must
      // already be set, or the executor receives null when it is first requested.
      this.draftListItemClickExecutorProvider = DraftListItemClickExecutor_Factory.create(mailComposeStarterProvider);
      // The drafts connector combines a deletion handler with the click executor from the previous
      // line. Swapping these two lines would pass a null executor provider.
      this.provideDraftsFolderConnectorProvider = MailListExtensionModule_ProvideDraftsFolderConnectorFactory.create(mailListExtensionModuleParam, draftsDeletionActionHandlerProvider, draftListItemClickExecutorProvider);
      // Unscoped deletion handler backed by the outbox repository provider, which must already be
      // assigned.
      this.outboxDeletionActionHandlerProvider = OutboxDeletionActionHandler_Factory.create(provideOutboxRepoProvider);
      // Unlike the drafts connector, the outbox connector receives only a deletion handler and no
      // click executor.
      this.provideOutboxFolderConnectorProvider = MailListExtensionModule_ProvideOutboxFolderConnectorFactory.create(mailListExtensionModuleParam, outboxDeletionActionHandlerProvider);
      // Builds the Integer-keyed MailListConnector map. It must come after both the drafts and
      // outbox connector providers above, because the map holds those provider references. Every
      // module argument is passed through, but the result used here is only the map provider. In
      // Dagger, two connectors bound under the same key fail at build time, not at runtime.
      this.mapOfIntegerAndMailListConnectorProvider = mapOfIntegerAndMailListConnectorBuilder(
          applicationModuleParam,
          networkModuleParam,
          appWidgetModuleParam,
          trackerModuleParam,
          developerModuleParam,
          cocosModuleParam,
          onboardingWizardCocosModuleParam,
          mailSearchModuleParam,
          composeDaggerModuleParam,
          draftSyncDaggerModuleParam,
          mailOperationQueueModuleParam,
          appMonModuleParam,
          trackAndTraceModuleParam,
          imageLoaderModuleParam,
          outboxSyncDaggerModuleParam,
          mailSyncDaggerModuleParam,
          mailListExtensionModuleParam,
          securityVerificationDaggerModuleParam,
          tracking2DaggerModuleParam,
          smadi2DaggerModuleParam,
          alertCenterDaggerModuleParam,
          esimDaggerModuleParam,
          authenticationDaggerModuleParam,
          helpAndFeedbackModuleParam,
          moduleParam,
          premiumAdapterModuleParam,
          uclDaggerModuleParam,
          uppNativeDaggerModuleParam,
          welcomeTourDaggerModuleParam,
          mediaCodeDaggerModuleParam,
          remoteConfigsDaggerModuleParam,
          inAppUpdateDaggerModuleParam,
          adDependencyProviderModuleParam,
          rebrandingDaggerModuleParam,
          userInfoDaggerModuleParam,
          modulesDaggerModuleParam,
          dispatcherComponentParam);
      // SingleCheck caches the first instance it creates but takes no lock, so concurrent first
      // calls can each build one. Only the DoubleCheck bindings in this method guarantee exactly
      // one instance per component. This line reads the connector map, so it has to stay after the
      // map is built.
      this.mailListActionProvider = SingleCheck.provider(MailListActionProvider_Factory.create(mailListClickExecutorProvider, mailsDeleteActionHandlerProvider, mapOfIntegerAndMailListConnectorProvider));
      // Unscoped: every request builds a new preferences helper from the application context.
      this.deleteNotUndoableSwipesPreferencesProvider = DeleteNotUndoableSwipesPreferences_Factory.create(provideApplicationContextProvider);
      // DoubleCheck creates the entry point manager lazily, under a lock, on the first get(). It
      // then returns that same instance for the life of this component.
      this.provideEntryPointManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideEntryPointManagerFactory.create(applicationModuleParam));
      this.inboxAdTrackerHelperProvider = InboxAdTrackerHelper_Factory.create(provideTrackerProvider);
      this.mailAppMonInboxAdMonitoringProvider = MailAppMonInboxAdMonitoring_Factory.create(mailAppMonProxyProvider);
      this.trackAndTraceInboxAdOrdersRepositoryProvider = TrackAndTraceInboxAdOrdersRepository_Factory.create(provideTrackAndTraceRepoProvider);
      // Binds the InboxAdOrdersRepository interface to the track-and-trace implementation through
      // the module method. The binding is cached, while the implementation provider on the
      // previous line is unscoped and is called only when the cache is empty.
      this.provideInboxAdOrdersRepositoryProvider = SingleCheck.provider(TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory.create(trackAndTraceModuleParam, trackAndTraceInboxAdOrdersRepositoryProvider));
      // The monitoring provider and the inbox-ad orders repository provider are created just above
      // and must remain above this line. InboxAdMailListInserter_Factory.create() takes no
      // dependencies and has no caching wrapper, so each of its get() calls yields a new inserter.
      // The raw cast drops generic checking, so a wrong element type would only show up when the
      // value is used.
      this.inboxAdDbInserterProvider = SingleCheck.provider(InboxAdDbInserter_Factory.create(provideMailRepositoryProvider, provideFolderRepositoryProvider, provideRoomMailDatabaseProvider, InboxAdMailListInserter_Factory.create(), (dagger.internal.Provider) mailAppMonInboxAdMonitoringProvider, adsPreferencesProvider, provideInboxAdDaoProvider, smartCategoriesForInboxAdProvider, provideInboxAdOrdersRepositoryProvider));
      this.folderListPersisterProvider = FolderListPersister_Factory.create(provideFolderRepositoryProvider);
      // Five providers feed this repository, and it must precede the controller that reads it.
      // Each get() builds a new repository.
      this.folderManagementRepoProvider = FolderManagementRepo_Factory.create(provideFolderRepositoryProvider, provideMailCommunicatorProvider, providePreferencesProvider, persistentCommandEnqueuerProvider, provideFolderManagerProvider);
      // Has no dependencies, so caching it only saves repeated construction. It must be assigned
      // before the controller on the next lines captures it.
      this.folderToRestFolderResponseConverterProvider = SingleCheck.provider(FolderToRestFolderResponseConverter_Factory.create());
      // The controller is unscoped, but its converter is a SingleCheck binding. Controllers
      // created one after another therefore normally share one converter, while concurrent first
      // requests may not. The raw cast bypasses generic checking for the converter.
      this.restUiControllerProvider = RestUiController_Factory.create(provideMailApplicationProvider, folderListPersisterProvider, folderManagementRepoProvider, provideRoomMailDatabaseProvider, (dagger.internal.Provider) folderToRestFolderResponseConverterProvider, provideFolderManagerProvider);
      // Reads the folder, virtual folder and mail repository providers, which are all assigned
      // before this method runs.
      this.folderLastVisitDateUpdaterProvider = FolderLastVisitDateUpdater_Factory.create(provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideMailRepositoryProvider);
      this.inAppRatingManagerProvider = InAppRatingManager_Factory.create(timeRetrieverProvider);
      // The PCL provider is created once per component from the application context.
      // provideApplicationContextProvider must therefore be assigned before this line, as it must
      // be for every context-based binding below.
      this.providePCLProvider = DoubleCheck.provider(ApplicationModule_ProvidePCLProviderFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.pCLActionsProvider = PCLActions_Factory.create(provideApplicationContextProvider);
      // Caches the executor around an unscoped PCLActions provider, so PCLActions is built only
      // when the cache is empty.
      this.mailPCLActionExecutorProvider = SingleCheck.provider(MailPCLActionExecutor_Factory.create(pCLActionsProvider));
      // This SharedPreferences is created once per component, so every wrapper built on the next
      // line reads and writes the same preferences object.
      this.provideOnboardingWizardConfigHandlerSharedPreferencesProvider = DoubleCheck.provider(OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory.create(onboardingWizardCocosModuleParam, provideApplicationContextProvider));
      // Depends on the SharedPreferences provider above and must follow it. The validator two
      // lines down captures this wrapper, so the order of these three lines is fixed.
      this.onboardingWizardConfigSharedPrefWrapperProvider = SingleCheck.provider(OnboardingWizardConfigSharedPrefWrapper_Factory.create(provideOnboardingWizardConfigHandlerSharedPreferencesProvider, provideApplicationContextProvider));
      // The raw cast on the wrapper provider bypasses generic checking. This binding is unscoped,
      // so each request builds a new validator from the four providers.
      this.pCLDisplayFilterValidatorProvider = PCLDisplayFilterValidator_Factory.create(provideMailApplicationProvider, (dagger.internal.Provider) onboardingWizardConfigSharedPrefWrapperProvider, provideEsimRepositoryProvider, provideAccountManagerProvider);
    }
  }
}

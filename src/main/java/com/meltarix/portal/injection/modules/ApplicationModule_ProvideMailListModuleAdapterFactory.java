/*
 * Supplies the mail list module's adapter to the dependency graph by forwarding 48 dependency
 * providers to an `ApplicationModule` instance method. The static `create` method builds a factory
 * that stores the module and the providers. Each `get()` call then asks the 29 eager providers for
 * their values, in argument order. It wraps the other 19 in memoizing `Lazy` handles, then passes
 * everything to the static `provideMailListModuleAdapter`. That method calls the module's own
 * `provideMailListModuleAdapter` and rejects a null result, so the adapter's construction logic
 * stays in the module and this class only wires arguments.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope metadata carries no scope name, and no field holds a built adapter, so this
 * factory caches nothing itself: three calls to `get()` run the module method three times and
 * resolve the 29 eager providers three times.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideMailListModuleAdapterFactory implements Factory<MailListModuleAdapter> {
  /**
   * The module instance whose `provideMailListModuleAdapter` actually builds the adapter; it is
   * kept for the factory's whole life and is the receiver of every call made from the static
   * helper.
   */
  private final ApplicationModule module;

  /**
   * First of the 19 providers that `get()` wraps with `DoubleCheck.lazy`: the database is not
   * created while the adapter is being built, only when the adapter first calls `get()` on its
   * `Lazy`.
   */
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<OutboxRepo> outboxRepoProvider;

  /**
   * Eager: unlike the five lazy providers before it, this one is called during every `get()`, so
   * the folder repository must be obtainable at the moment the adapter is built.
   */
  private final Provider<FolderRepository> folderRepoProvider;

  private final Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;

  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<FolderManager> folderManagerProvider;

  /**
   * A provider of a `MailRefresherProvider` object; the adapter receives it as
   * `Lazy<MailRefresherProvider>`, not as this `Provider`, so the refresher provider itself is
   * created on first use and then reused by that adapter.
   */
  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailListActionProvider> mailListActionProvider;

  private final Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  /**
   * Eager: the `Context` is resolved on each `get()` and handed to the module directly, not
   * through a `Lazy`.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AdsPreferences> adsPreferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Named for the in-app purchase API but typed as `IapWrapper`; it reaches the module method as
   * the `inAppPurchaseApi` argument and is wrapped lazily like the feature and entry-point
   * providers next to it.
   */
  private final Provider<IapWrapper> inAppPurchaseApiProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Eager despite its name: `googlePersonalizedAdsStatusProvider` is a `Provider` of a
   * `GooglePersonalizedAdsStatusProvider`, and `get()` calls it immediately rather than passing it
   * on.
   */
  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private final Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

  private final Provider<InAppRatingManager> inAppRatingManagerProvider;

  /**
   * Lazy, together with the two providers that follow; the adapter gets `Lazy` handles for the
   * message provider, action-mode actions and the load-more command.
   */
  private final Provider<MailPclMessageProvider> mailPclMessageProvider;

  private final Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

  private final Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepoProvider;

  private final Provider<AdManagerBuilderExtensionInterface> adManagerBuilderExtensionProvider;

  private final Provider<TrustedDialogPromotionProvider> trustedDialogPromotionProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<FolderNameExtractor> folderNameExtractorProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<AdController> adControllerProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<AdPlacementManager> adPlacementManagerProvider;

  /**
   * Last of the 19 lazily wrapped providers; every provider after it is resolved eagerly.
   */
  private final Provider<EndlessIbaApi> endlessIbaApiProvider;

  private final Provider<AdvertisementHelperProvider> advertisementHelperProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  /**
   * Final slot of the positional list; its place must stay the same in the constructor, `create`,
   * `get()`, the static helper and the module method.
   */
  private final Provider<AnaDispatcher> anaDispatcherProvider;

  /**
   * Private, so outside this class instances come only through `create`; arguments are matched by
   * position, but every slot has a distinct type, so a misordered argument fails to compile rather
   * than silently crossing two dependencies.
   */
  private ApplicationModule_ProvideMailListModuleAdapterFactory(ApplicationModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<DraftRepo> draftRepoProvider, Provider<OutboxRepo> outboxRepoProvider,
      Provider<FolderRepository> folderRepoProvider,
      Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<MailRefresherProvider> mailRefresherProvider, Provider<Preferences> preferencesProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Context> contextProvider, Provider<AdsPreferences> adsPreferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IapWrapper> inAppPurchaseApiProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<InAppRatingManager> inAppRatingManagerProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<ActionModeMenuActions> actionModeMenuActionsProvider,
      Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepoProvider,
      Provider<AdManagerBuilderExtensionInterface> adManagerBuilderExtensionProvider,
      Provider<TrustedDialogPromotionProvider> trustedDialogPromotionProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<FolderNameExtractor> folderNameExtractorProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider, Provider<AdController> adControllerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider, Provider<EndlessIbaApi> endlessIbaApiProvider, Provider<AdvertisementHelperProvider> advertisementHelperProvider, Provider<AnaGeneralResolver> anaGeneralResolverProvider, Provider<AnaDispatcher> anaDispatcherProvider) {
    // Only stores references; no provider is called here, so making the factory creates no
    // dependencies. A null provider is not rejected at this point and would surface only when
    // `get()` reaches it.
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.folderRepoProvider = folderRepoProvider;
    this.oneInboxMailListRepoProvider = oneInboxMailListRepoProvider;
    this.trackerProvider = trackerProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailListActionProvider = mailListActionProvider;
    this.deleteNotUndoableSwipesPreferencesProvider = deleteNotUndoableSwipesPreferencesProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.contextProvider = contextProvider;
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.inAppPurchaseApiProvider = inAppPurchaseApiProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.inboxAdTrackerHelperProvider = inboxAdTrackerHelperProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
    this.inboxAdDbInserterProvider = inboxAdDbInserterProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.folderLastVisitDateUpdaterProvider = folderLastVisitDateUpdaterProvider;
    this.inAppRatingManagerProvider = inAppRatingManagerProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.actionModeMenuActionsProvider = actionModeMenuActionsProvider;
    this.loadMoreMailsCommandProvider = loadMoreMailsCommandProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.virtualFolderRepoProvider = virtualFolderRepoProvider;
    this.adManagerBuilderExtensionProvider = adManagerBuilderExtensionProvider;
    this.trustedDialogPromotionProvider = trustedDialogPromotionProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.addressParserProvider = addressParserProvider;
    this.folderNameExtractorProvider = folderNameExtractorProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.adControllerProvider = adControllerProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.adPlacementManagerProvider = adPlacementManagerProvider;
    this.endlessIbaApiProvider = endlessIbaApiProvider;
    this.advertisementHelperProvider = advertisementHelperProvider;
    // The two resolver and dispatcher providers are both resolved eagerly in `get()`, after every
    // other argument has been evaluated.
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  /**
   * Builds a new adapter on each call; the dependencies a caller may observe as shared are only
   * those its underlying providers themselves return as the same object.
   */
  @Override
  public MailListModuleAdapter get() {
    // Java evaluates these arguments left to right, so eager providers are called in listed order,
    // `folderRepoProvider` first and `anaDispatcherProvider` last. If one throws, the later
    // providers are not called and the module method never runs. Each call also makes fresh
    // `DoubleCheck.lazy` wrappers, so two adapters from two `get()` calls never share a `Lazy`
    // cache: each `Lazy` resolves its provider at most once, on its first `get()`, and then
    // returns that same value.
    return provideMailListModuleAdapter(module, DoubleCheck.lazy(mailDatabaseProvider), DoubleCheck.lazy(inboxAdRoomDatabaseProvider), DoubleCheck.lazy(inboxAdsRepositoryProvider), DoubleCheck.lazy(draftRepoProvider), DoubleCheck.lazy(outboxRepoProvider), folderRepoProvider.get(), DoubleCheck.lazy(oneInboxMailListRepoProvider), DoubleCheck.lazy(trackerProvider), folderManagerProvider.get(), DoubleCheck.lazy(mailRefresherProvider), preferencesProvider.get(), DoubleCheck.lazy(mailListActionProvider), deleteNotUndoableSwipesPreferencesProvider.get(), mailComposeStarterProvider.get(), connectivityManagerWrapperProvider.get(), contextProvider.get(), adsPreferencesProvider.get(), DoubleCheck.lazy(featureManagerProvider), DoubleCheck.lazy(inAppPurchaseApiProvider), DoubleCheck.lazy(entryPointManagerProvider), crashManagerProvider.get(), DoubleCheck.lazy(inboxAdTrackerHelperProvider), persistentCommandEnqueuerProvider.get(), payMailManagerProvider.get(), googlePersonalizedAdsStatusProvider.get(), inboxAdDbInserterProvider.get(), restUiControllerProvider.get(), folderLastVisitDateUpdaterProvider.get(), inAppRatingManagerProvider.get(), DoubleCheck.lazy(mailPclMessageProvider), DoubleCheck.lazy(actionModeMenuActionsProvider), DoubleCheck.lazy(loadMoreMailsCommandProvider), navigationDrawerManagerProvider.get(), DoubleCheck.lazy(virtualFolderRepoProvider), DoubleCheck.lazy(adManagerBuilderExtensionProvider), trustedDialogPromotionProvider.get(), smartInboxPermissionStoreProvider.get(), addressParserProvider.get(), folderNameExtractorProvider.get(), iapEntryPointDataCreatorProvider.get(), selectedStateRepositoryProvider.get(), adControllerProvider.get(), consentStatusProvider.get(), adPlacementManagerProvider.get(), DoubleCheck.lazy(endlessIbaApiProvider), advertisementHelperProvider.get(), anaGeneralResolverProvider.get(), anaDispatcherProvider.get());
  }

  /**
   * Static entry point for wiring; it takes the module and all 48 providers in the same order as
   * the constructor and does nothing besides calling it.
   */
  public static ApplicationModule_ProvideMailListModuleAdapterFactory create(ApplicationModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<DraftRepo> draftRepoProvider, Provider<OutboxRepo> outboxRepoProvider,
      Provider<FolderRepository> folderRepoProvider,
      Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<MailRefresherProvider> mailRefresherProvider, Provider<Preferences> preferencesProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Context> contextProvider, Provider<AdsPreferences> adsPreferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IapWrapper> inAppPurchaseApiProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<InAppRatingManager> inAppRatingManagerProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<ActionModeMenuActions> actionModeMenuActionsProvider,
      Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepoProvider,
      Provider<AdManagerBuilderExtensionInterface> adManagerBuilderExtensionProvider,
      Provider<TrustedDialogPromotionProvider> trustedDialogPromotionProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<FolderNameExtractor> folderNameExtractorProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider, Provider<AdController> adControllerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider, Provider<EndlessIbaApi> endlessIbaApiProvider, Provider<AdvertisementHelperProvider> advertisementHelperProvider, Provider<AnaGeneralResolver> anaGeneralResolverProvider, Provider<AnaDispatcher> anaDispatcherProvider) {
    // Forwards the arguments unchanged; adding a dependency means adding it at the same position
    // here, in the field list, the constructor, `get()`, the static helper and the module method.
    return new ApplicationModule_ProvideMailListModuleAdapterFactory(module, mailDatabaseProvider, inboxAdRoomDatabaseProvider, inboxAdsRepositoryProvider, draftRepoProvider, outboxRepoProvider, folderRepoProvider, oneInboxMailListRepoProvider, trackerProvider, folderManagerProvider, mailRefresherProvider, preferencesProvider, mailListActionProvider, deleteNotUndoableSwipesPreferencesProvider, mailComposeStarterProvider, connectivityManagerWrapperProvider, contextProvider, adsPreferencesProvider, featureManagerProvider, inAppPurchaseApiProvider, entryPointManagerProvider, crashManagerProvider, inboxAdTrackerHelperProvider, persistentCommandEnqueuerProvider, payMailManagerProvider, googlePersonalizedAdsStatusProvider, inboxAdDbInserterProvider, restUiControllerProvider, folderLastVisitDateUpdaterProvider, inAppRatingManagerProvider, mailPclMessageProvider, actionModeMenuActionsProvider, loadMoreMailsCommandProvider, navigationDrawerManagerProvider, virtualFolderRepoProvider, adManagerBuilderExtensionProvider, trustedDialogPromotionProvider, smartInboxPermissionStoreProvider, addressParserProvider, folderNameExtractorProvider, iapEntryPointDataCreatorProvider, selectedStateRepositoryProvider, adControllerProvider, consentStatusProvider, adPlacementManagerProvider, endlessIbaApiProvider, advertisementHelperProvider, anaGeneralResolverProvider, anaDispatcherProvider);
  }

  /**
   * Usable without a factory instance by a caller that already holds resolved objects and `Lazy`
   * handles; which parameters are `Lazy` and which are plain must match the module method's
   * signature exactly, since it decides when each dependency gets built.
   */
  public static MailListModuleAdapter provideMailListModuleAdapter(ApplicationModule instance,
      Lazy<MailDatabase> mailDatabase, Lazy<InboxAdRoomDatabase> inboxAdRoomDatabase,
      Lazy<InboxAdsRepository> inboxAdsRepository, Lazy<DraftRepo> draftRepo,
      Lazy<OutboxRepo> outboxRepo, FolderRepository folderRepo,
      Lazy<OneInboxMailListRepo> oneInboxMailListRepo, Lazy<MailModuleTracker> tracker,
      FolderManager folderManager, Lazy<MailRefresherProvider> mailRefresherProvider,
      Preferences preferences, Lazy<MailListActionProvider> mailListActionProvider,
      DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences,
      MailComposeStarter mailComposeStarter,
      ConnectivityManagerWrapper connectivityManagerWrapper, Context context,
      AdsPreferences adsPreferences, Lazy<FeatureManager> featureManager,
      Lazy<IapWrapper> inAppPurchaseApi, Lazy<EntryPointManager> entryPointManager,
      CrashManager crashManager, Lazy<InboxAdTrackerHelper> inboxAdTrackerHelper,
      PersistentCommandEnqueuer persistentCommandEnqueuer, PayMailManager payMailManager,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider,
      InboxAdDbInserter inboxAdDbInserter, RestUiController restUiController,
      FolderLastVisitDateUpdater folderLastVisitDateUpdater,
      InAppRatingManager inAppRatingManager, Lazy<MailPclMessageProvider> mailPclMessageProvider,
      Lazy<ActionModeMenuActions> actionModeMenuActions, Lazy<LoadMoreMailsCommand> loadMoreMailsCommand,
      NavigationDrawerManager navigationDrawerManager, Lazy<VirtualFolderRepository> virtualFolderRepo,
      Lazy<AdManagerBuilderExtensionInterface> adManagerBuilderExtension,
      TrustedDialogPromotionProvider trustedDialogPromotionProvider,
      SmartInboxPermissionStore smartInboxPermissionStore, AddressParser addressParser,
      FolderNameExtractor folderNameExtractor,
      IAPEntryPointDataCreator iapEntryPointDataCreator,
      SelectedStateRepository selectedStateRepository, AdController adController, ConsentStatusProvider consentStatusProvider,
      AdPlacementManager adPlacementManager, Lazy<EndlessIbaApi> endlessIbaApi, AdvertisementHelperProvider advertisementHelperProvider, AnaGeneralResolver anaGeneralResolver, AnaDispatcher anaDispatcher) {
    // `checkNotNullFromProvides` returns the module's result unchanged when it is non-null and
    // throws `NullPointerException` when it is null, so callers of `get()` never receive a null
    // adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideMailListModuleAdapter(mailDatabase, inboxAdRoomDatabase, inboxAdsRepository, draftRepo, outboxRepo, folderRepo, oneInboxMailListRepo, tracker, folderManager, mailRefresherProvider, preferences, mailListActionProvider, deleteNotUndoableSwipesPreferences, mailComposeStarter, connectivityManagerWrapper, context, adsPreferences, featureManager, inAppPurchaseApi, entryPointManager, crashManager, inboxAdTrackerHelper, persistentCommandEnqueuer, payMailManager, googlePersonalizedAdsStatusProvider, inboxAdDbInserter, restUiController, folderLastVisitDateUpdater, inAppRatingManager, mailPclMessageProvider, actionModeMenuActions, loadMoreMailsCommand, navigationDrawerManager, virtualFolderRepo, adManagerBuilderExtension, trustedDialogPromotionProvider, smartInboxPermissionStore, addressParser, folderNameExtractor, iapEntryPointDataCreator, selectedStateRepository, adController, consentStatusProvider, adPlacementManager, endlessIbaApi, advertisementHelperProvider, anaGeneralResolver, anaDispatcher));
  }
}

/*
 * Fills the fields of a ShoppingListViewModelFactory that already exists, instead of passing
 * values through its constructor. The injector holds one Provider per target field, receives them
 * all through create, and keeps them for its whole life. Each injectMembers call asks every
 * Provider for a value and hands it to the matching static inject method, which writes it straight
 * into the target's field. Because those writes reach the fields directly from this package, none
 * of the target's injected fields can be private. The static methods can also be called one at a
 * time to set a single field, and injectMembers always writes the fields in one fixed sequence.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase;
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackandtrace.OrderConverter;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements dagger's MembersInjector for ShoppingListViewModelFactory. The class is final and its
 * constructor private, so the static create method is the only way to obtain one from outside.
 */
public final class ShoppingListViewModelFactory_MembersInjector implements MembersInjector<ShoppingListViewModelFactory> {
  /**
   * There is one final Provider per target field. Each is set once in the constructor and only
   * read afterwards, so a single injector can fill any number of factory instances.
   */
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

  private final Provider<OrderConverter> orderConverterProvider;

  /**
   * Yields the MailModuleTracker that goes into the target's tracker field. The field name is
   * shorter than the type it supplies.
   */
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

  /**
   * Despite its name, this field is itself a Provider wrapping a MailPclMessageProvider. Calling
   * get() on it yields the MailPclMessageProvider that is written into the target's field of the
   * same name.
   */
  private final Provider<MailPclMessageProvider> mailPclMessageProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

  private final Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

  private final Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider;

  /**
   * Supplies an OrdersEndlessScrollDecider for the target's endlessScrollDecider field.
   */
  private final Provider<OrdersEndlessScrollDecider> endlessScrollDeciderProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider;

  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider;

  /**
   * Reachable only through create. Every parameter has a distinct Provider type, so passing two of
   * them in each other's slots fails to compile rather than wiring the wrong value into a field.
   */
  private ShoppingListViewModelFactory_MembersInjector(Provider<MailDatabase> mailDatabaseProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<FolderManager> folderManagerProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider,
      Provider<OrdersEndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    // Stores each provider as given without calling get(), so no dependency is built until
    // injectMembers runs. A null provider is accepted here and only fails later, with a
    // NullPointerException when injectMembers calls get() on it.
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.trackAndTraceRepoProvider = trackAndTraceRepoProvider;
    this.orderConverterProvider = orderConverterProvider;
    this.trackerProvider = trackerProvider;
    this.folderLastVisitDateUpdaterProvider = folderLastVisitDateUpdaterProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.preferencesProvider = preferencesProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.inboxAdTrackerHelperProvider = inboxAdTrackerHelperProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.programmaticInboxAdLoaderWrapperProvider = programmaticInboxAdLoaderWrapperProvider;
    this.inboxAdsRetrieverProvider = inboxAdsRetrieverProvider;
    this.inboxAdDeleteTrackerProvider = inboxAdDeleteTrackerProvider;
    this.endlessScrollDeciderProvider = endlessScrollDeciderProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.selectCorrectFolderInDrawerUseCaseProvider = selectCorrectFolderInDrawerUseCaseProvider;
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.smadiBannerUseCaseProvider = smadiBannerUseCaseProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.markInboxAdReadUseCaseProvider = markInboxAdReadUseCaseProvider;
  }

  /**
   * Fills all 25 fields of the given instance, each from its own get() call on the matching
   * provider. Whether get() builds a new object each time or returns a shared one depends on how
   * that provider was built, not on this class. Calling this twice on the same instance overwrites
   * every field with the second round's values.
   */
  @Override
  public void injectMembers(ShoppingListViewModelFactory instance) {
    // Fields are written in declaration order. If a get() throws partway, the fields before it are
    // already set and the ones after it keep whatever they held before, since nothing is rolled
    // back.
    injectMailDatabase(instance, mailDatabaseProvider.get());
    injectTrackAndTraceRepo(instance, trackAndTraceRepoProvider.get());
    injectOrderConverter(instance, orderConverterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectFolderLastVisitDateUpdater(instance, folderLastVisitDateUpdaterProvider.get());
    // Here the field named mailPclMessageProvider is the Provider, and get() unwraps the
    // MailPclMessageProvider that the target stores.
    injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectInboxAdsRepository(instance, inboxAdsRepositoryProvider.get());
    injectInboxAdTrackerHelper(instance, inboxAdTrackerHelperProvider.get());
    injectTimeRetriever(instance, timeRetrieverProvider.get());
    injectFolderManager(instance, folderManagerProvider.get());
    injectRestUiController(instance, restUiControllerProvider.get());
    injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    injectProgrammaticInboxAdLoaderWrapper(instance, programmaticInboxAdLoaderWrapperProvider.get());
    injectInboxAdsRetriever(instance, inboxAdsRetrieverProvider.get());
    injectInboxAdDeleteTracker(instance, inboxAdDeleteTrackerProvider.get());
    injectEndlessScrollDecider(instance, endlessScrollDeciderProvider.get());
    injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
    injectSelectCorrectFolderInDrawerUseCase(instance, selectCorrectFolderInDrawerUseCaseProvider.get());
    injectBannerAdsRepository(instance, bannerAdsRepositoryProvider.get());
    injectSmadiBannerUseCase(instance, smadiBannerUseCaseProvider.get());
    injectRemoteConfigsRepository(instance, remoteConfigsRepositoryProvider.get());
    // This is the last assignment. Only after this line returns has every field the injector knows
    // about been written on the instance.
    injectMarkInboxAdReadUseCase(instance, markInboxAdReadUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new injector. It passes them on to the
   * private constructor and does nothing else, so it neither checks nor resolves any provider.
   */
  public static MembersInjector<ShoppingListViewModelFactory> create(
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<FolderManager> folderManagerProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider,
      Provider<OrdersEndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    // The argument order matches the constructor and the field declarations, which is also the
    // order injectMembers follows when it writes the target.
    return new ShoppingListViewModelFactory_MembersInjector(mailDatabaseProvider, trackAndTraceRepoProvider, orderConverterProvider, trackerProvider, folderLastVisitDateUpdaterProvider, mailPclMessageProvider, preferencesProvider, virtualFolderRepositoryProvider, persistentCommandEnqueuerProvider, inboxAdsRepositoryProvider, inboxAdTrackerHelperProvider, timeRetrieverProvider, folderManagerProvider, restUiControllerProvider, mailComposeStarterProvider, programmaticInboxAdLoaderWrapperProvider, inboxAdsRetrieverProvider, inboxAdDeleteTrackerProvider, endlessScrollDeciderProvider, oneInboxRepositoryProvider, selectCorrectFolderInDrawerUseCaseProvider, bannerAdsRepositoryProvider, smadiBannerUseCaseProvider, remoteConfigsRepositoryProvider, markInboxAdReadUseCaseProvider);
  }

  /**
   * Each static inject method writes one field directly and returns nothing. It can be called on
   * its own to set just that field with a value built elsewhere, without involving any provider.
   */
  public static void injectMailDatabase(ShoppingListViewModelFactory instance,
      MailDatabase mailDatabase) {
    // The value is assigned as given with no null check, so passing null leaves the target's field
    // null.
    instance.mailDatabase = mailDatabase;
  }

  public static void injectTrackAndTraceRepo(ShoppingListViewModelFactory instance,
      TrackAndTraceRepo trackAndTraceRepo) {
    instance.trackAndTraceRepo = trackAndTraceRepo;
  }

  public static void injectOrderConverter(ShoppingListViewModelFactory instance,
      OrderConverter orderConverter) {
    instance.orderConverter = orderConverter;
  }

  /**
   * Writes the target's tracker field, whose name differs both from the MailModuleTracker type and
   * from the trackerProvider that feeds it in injectMembers.
   */
  public static void injectTracker(ShoppingListViewModelFactory instance, MailModuleTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectFolderLastVisitDateUpdater(ShoppingListViewModelFactory instance,
      FolderLastVisitDateUpdater folderLastVisitDateUpdater) {
    instance.folderLastVisitDateUpdater = folderLastVisitDateUpdater;
  }

  public static void injectMailPclMessageProvider(ShoppingListViewModelFactory instance,
      MailPclMessageProvider mailPclMessageProvider) {
    // Assigns the unwrapped MailPclMessageProvider, not a Provider. When called from
    // injectMembers, get() has already run on the holder field of the same name.
    instance.mailPclMessageProvider = mailPclMessageProvider;
  }

  public static void injectPreferences(ShoppingListViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectVirtualFolderRepository(ShoppingListViewModelFactory instance,
      VirtualFolderRepository virtualFolderRepository) {
    // Like every setter here, this assignment names the target's field directly. Renaming the
    // field on ShoppingListViewModelFactory needs the same rename here, or this stops compiling.
    instance.virtualFolderRepository = virtualFolderRepository;
  }

  public static void injectPersistentCommandEnqueuer(ShoppingListViewModelFactory instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectInboxAdsRepository(ShoppingListViewModelFactory instance,
      InboxAdsRepository inboxAdsRepository) {
    instance.inboxAdsRepository = inboxAdsRepository;
  }

  public static void injectInboxAdTrackerHelper(ShoppingListViewModelFactory instance,
      InboxAdTrackerHelper inboxAdTrackerHelper) {
    instance.inboxAdTrackerHelper = inboxAdTrackerHelper;
  }

  /**
   * A later call with a different TimeRetriever replaces the earlier one outright, because nothing
   * here keeps or compares the previous value.
   */
  public static void injectTimeRetriever(ShoppingListViewModelFactory instance,
      TimeRetriever timeRetriever) {
    instance.timeRetriever = timeRetriever;
  }

  public static void injectFolderManager(ShoppingListViewModelFactory instance,
      FolderManager folderManager) {
    instance.folderManager = folderManager;
  }

  public static void injectRestUiController(ShoppingListViewModelFactory instance,
      RestUiController restUiController) {
    // The target field is overwritten even if it already holds a RestUiController. This keeps a
    // second injectMembers call consistent with the first.
    instance.restUiController = restUiController;
  }

  public static void injectMailComposeStarter(ShoppingListViewModelFactory instance,
      MailComposeStarter mailComposeStarter) {
    instance.mailComposeStarter = mailComposeStarter;
  }

  public static void injectProgrammaticInboxAdLoaderWrapper(ShoppingListViewModelFactory instance,
      ProgrammaticInboxAdLoaderWrapper programmaticInboxAdLoaderWrapper) {
    // Stores the loader wrapper by reference. Whatever state it carries is shared with every other
    // holder of the same object that its provider handed out.
    instance.programmaticInboxAdLoaderWrapper = programmaticInboxAdLoaderWrapper;
  }

  public static void injectInboxAdsRetriever(ShoppingListViewModelFactory instance,
      InboxAdsRetriever inboxAdsRetriever) {
    instance.inboxAdsRetriever = inboxAdsRetriever;
  }

  public static void injectInboxAdDeleteTracker(ShoppingListViewModelFactory instance,
      InboxAdDeleteTracker inboxAdDeleteTracker) {
    instance.inboxAdDeleteTracker = inboxAdDeleteTracker;
  }

  /**
   * The target field is named endlessScrollDecider though its type is OrdersEndlessScrollDecider.
   * A change to either the field name or its type must be matched in this method.
   */
  public static void injectEndlessScrollDecider(ShoppingListViewModelFactory instance,
      OrdersEndlessScrollDecider endlessScrollDecider) {
    instance.endlessScrollDecider = endlessScrollDecider;
  }

  public static void injectOneInboxRepository(ShoppingListViewModelFactory instance,
      OneInboxRepository oneInboxRepository) {
    // Direct assignment that triggers no call on the OneInboxRepository itself. Nothing on it runs
    // until the factory uses it.
    instance.oneInboxRepository = oneInboxRepository;
  }

  public static void injectSelectCorrectFolderInDrawerUseCase(
      ShoppingListViewModelFactory instance,
      SelectCorrectFolderInDrawerUseCase selectCorrectFolderInDrawerUseCase) {
    // Follows the same pattern as the other setters: a single field write with no other side
    // effect, despite the longer parameter wrapping.
    instance.selectCorrectFolderInDrawerUseCase = selectCorrectFolderInDrawerUseCase;
  }

  public static void injectBannerAdsRepository(ShoppingListViewModelFactory instance,
      BannerAdsRepository bannerAdsRepository) {
    instance.bannerAdsRepository = bannerAdsRepository;
  }

  public static void injectSmadiBannerUseCase(ShoppingListViewModelFactory instance,
      SmadiBannerUseCase smadiBannerUseCase) {
    // Writes only smadiBannerUseCase. Every setter touches just its own field, so calling them in
    // any order on the same instance gives the same end state.
    instance.smadiBannerUseCase = smadiBannerUseCase;
  }

  public static void injectRemoteConfigsRepository(ShoppingListViewModelFactory instance,
      RemoteConfigsRepository remoteConfigsRepository) {
    // The RemoteConfigsRepository is stored as the object itself, not as a snapshot of its values.
    // Reads made later through the factory see whatever the repository holds at that time.
    instance.remoteConfigsRepository = remoteConfigsRepository;
  }

  public static void injectMarkInboxAdReadUseCase(ShoppingListViewModelFactory instance,
      MarkInboxAdReadUseCase markInboxAdReadUseCase) {
    // Final setter, called last by injectMembers. Adding another injected field to the factory
    // needs a matching provider field, constructor and create parameter, an injectMembers line and
    // a setter like this one.
    instance.markInboxAdReadUseCase = markInboxAdReadUseCase;
  }
}

/*
 * Fills the dependency fields of a MailListFragmentViewModelFactory that already exists, using
 * Dagger's MembersInjector contract. The static create method stores thirty-three Provider
 * objects, one per dependency, in final fields, and nothing is resolved at that point. Each later
 * injectMembers call asks every provider for a value with get() and hands it to a matching static
 * inject method, which writes that value straight into one field of the factory. The static inject
 * methods can also be called on their own to set a single field, so whole-instance injection and
 * per-field setting share the same assignment code.
 */
package com.meltarix.portal.mail.maillist.view;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase;
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase;
import com.meltarix.portal.mail.maillist.usecase.GetOneInboxDropdownVisibilityUseCase;
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase;
import com.meltarix.portal.notifications.NotificationCanceler;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only provider references between calls and keeps no reference to any factory, so one
 * injector can fill any number of factory instances, one injectMembers call each.
 */
public final class MailListFragmentViewModelFactory_MembersInjector implements MembersInjector<MailListFragmentViewModelFactory> {
  /**
   * Each field below keeps a Provider rather than the dependency itself, so the value is fetched
   * only when injectMembers runs; whether repeated get() calls return the same object depends on
   * how that binding is scoped, which this class does not decide.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailListRepository> mailListRepoProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  /**
   * Holds a Provider of AdDependencyProvider; injectMembers unwraps it with get(), so the
   * factory's field of the same name receives the AdDependencyProvider instance, not this
   * Provider.
   */
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<InterstitialApi> interstitialApiProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<EndlessScrollDecider> endlessScrollDeciderProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * The type argument is Tracker while this field and its setter use the name trackerHelper, so
   * the factory's trackerHelper field must be able to hold a Tracker.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

  private final Provider<NotificationCanceler> notificationCancelerProvider;

  private final Provider<CollectMailListUseCase> collectMailListUseCaseProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<UpsellTrackingUseCase> upsellTrackingUseCaseProvider;

  private final Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider;

  private final Provider<SearchModuleAdapter> searchModuleAdapterProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<UndoSendUseCase> undoSendUseCaseProvider;

  private final Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider;

  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  /**
   * SmadiBannerUseCase has no import above, so it resolves to a type in this same package.
   */
  private final Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider;

  private final Provider<EndlessIbaApi> endlessIbaApiProvider;

  private final Provider<GetOneInboxDropdownVisibilityUseCase> getOneInboxDropdownVisibilityUseCaseProvider;

  private final Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider;

  private final Provider<UclUseCase> uclUseCaseProvider;

  private final Provider<AccountIdHelper> accountIdHelperProvider;

  private final Provider<InboxAdManager> inboxAdManagerProvider;

  private final Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Last of the thirty-three provider fields; all are final and set once, so concurrent
   * injectMembers calls read them without locking, and any synchronization needed when producing
   * values is left to the providers.
   */
  private final Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider;

  /**
   * Private, so create is the only way to build an injector. Every parameter has a distinct
   * Provider type argument, so passing two providers in swapped positions fails to compile rather
   * than wiring a field to the wrong dependency.
   */
  private MailListFragmentViewModelFactory_MembersInjector(
      Provider<Context> contextProvider, Provider<MailListRepository> mailListRepoProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialApi> interstitialApiProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<EndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Tracker> trackerHelperProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<NotificationCanceler> notificationCancelerProvider,
      Provider<CollectMailListUseCase> collectMailListUseCaseProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<UpsellTrackingUseCase> upsellTrackingUseCaseProvider,
      Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<UndoSendUseCase> undoSendUseCaseProvider,
      Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider,
      Provider<EndlessIbaApi> endlessIbaApiProvider,
      Provider<GetOneInboxDropdownVisibilityUseCase> getOneInboxDropdownVisibilityUseCaseProvider,
      Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider,
      Provider<UclUseCase> uclUseCaseProvider, Provider<AccountIdHelper> accountIdHelperProvider,
      Provider<InboxAdManager> inboxAdManagerProvider,
      Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    // Only references are stored here and no get() runs, so building the injector creates no
    // dependencies and checks no provider for null. A null provider surfaces later as a
    // NullPointerException from injectMembers at that provider's get() call.
    this.contextProvider = contextProvider;
    this.mailListRepoProvider = mailListRepoProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.interstitialApiProvider = interstitialApiProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.endlessScrollDeciderProvider = endlessScrollDeciderProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.coCosConfigModuleAdapterProvider = coCosConfigModuleAdapterProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.programmaticInboxAdLoaderWrapperProvider = programmaticInboxAdLoaderWrapperProvider;
    this.notificationCancelerProvider = notificationCancelerProvider;
    this.collectMailListUseCaseProvider = collectMailListUseCaseProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.upsellTrackingUseCaseProvider = upsellTrackingUseCaseProvider;
    this.oneInboxModuleAdapterProvider = oneInboxModuleAdapterProvider;
    this.searchModuleAdapterProvider = searchModuleAdapterProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.undoSendUseCaseProvider = undoSendUseCaseProvider;
    this.selectCorrectFolderInDrawerUseCaseProvider = selectCorrectFolderInDrawerUseCaseProvider;
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.smadiBannerUseCaseProvider = smadiBannerUseCaseProvider;
    this.endlessIbaApiProvider = endlessIbaApiProvider;
    this.getOneInboxDropdownVisibilityUseCaseProvider = getOneInboxDropdownVisibilityUseCaseProvider;
    this.isSmartSearchAvailableUseCaseProvider = isSmartSearchAvailableUseCaseProvider;
    this.uclUseCaseProvider = uclUseCaseProvider;
    this.accountIdHelperProvider = accountIdHelperProvider;
    this.inboxAdManagerProvider = inboxAdManagerProvider;
    this.premiumLookAndFeelDialogRepositoryProvider = premiumLookAndFeelDialogRepositoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.markInboxAdReadUseCaseProvider = markInboxAdReadUseCaseProvider;
  }

  /**
   * Resolves and assigns all thirty-three dependencies in declaration order. On each line Java
   * evaluates the provider's get() before entering the static setter, so a provider that throws
   * leaves every earlier field assigned and every later one untouched. Calling this twice on the
   * same factory overwrites each field with what the providers return the second time.
   */
  @Override
  public void injectMembers(MailListFragmentViewModelFactory instance) {
    // If instance is null, contextProvider.get() still runs first, then injectContext throws a
    // NullPointerException on the field write, before any other provider is asked.
    injectContext(instance, contextProvider.get());
    injectMailListRepo(instance, mailListRepoProvider.get());
    injectInboxAdsRepository(instance, inboxAdsRepositoryProvider.get());
    injectAdDependencyProvider(instance, adDependencyProvider.get());
    injectInterstitialApi(instance, interstitialApiProvider.get());
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    injectEndlessScrollDecider(instance, endlessScrollDeciderProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectCoCosConfigModuleAdapter(instance, coCosConfigModuleAdapterProvider.get());
    injectTimeRetriever(instance, timeRetrieverProvider.get());
    // Feeds the Tracker from trackerHelperProvider into the field named trackerHelper; the
    // differing names have no effect on what is assigned.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectProgrammaticInboxAdLoaderWrapper(instance, programmaticInboxAdLoaderWrapperProvider.get());
    injectNotificationCanceler(instance, notificationCancelerProvider.get());
    injectCollectMailListUseCase(instance, collectMailListUseCaseProvider.get());
    injectFeatureManagerModuleAdapter(instance, featureManagerModuleAdapterProvider.get());
    injectUpsellTrackingUseCase(instance, upsellTrackingUseCaseProvider.get());
    injectOneInboxModuleAdapter(instance, oneInboxModuleAdapterProvider.get());
    injectSearchModuleAdapter(instance, searchModuleAdapterProvider.get());
    // The order of these lines matters only through side effects inside the providers, such as one
    // provider creating an object that a later one reuses; the field writes themselves are
    // independent of each other.
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
    injectUndoSendUseCase(instance, undoSendUseCaseProvider.get());
    injectSelectCorrectFolderInDrawerUseCase(instance, selectCorrectFolderInDrawerUseCaseProvider.get());
    injectBannerAdsRepository(instance, bannerAdsRepositoryProvider.get());
    injectSmadiBannerUseCase(instance, smadiBannerUseCaseProvider.get());
    injectEndlessIbaApi(instance, endlessIbaApiProvider.get());
    injectGetOneInboxDropdownVisibilityUseCase(instance, getOneInboxDropdownVisibilityUseCaseProvider.get());
    injectIsSmartSearchAvailableUseCase(instance, isSmartSearchAvailableUseCaseProvider.get());
    injectUclUseCase(instance, uclUseCaseProvider.get());
    injectAccountIdHelper(instance, accountIdHelperProvider.get());
    injectInboxAdManager(instance, inboxAdManagerProvider.get());
    injectPremiumLookAndFeelDialogRepository(instance, premiumLookAndFeelDialogRepositoryProvider.get());
    injectRemoteConfigsRepository(instance, remoteConfigsRepositoryProvider.get());
    // Last assignment; once this returns every field listed here has been written, though any of
    // them may hold null if its provider returned null, since no value is checked on the way in.
    injectMarkInboxAdReadUseCase(instance, markInboxAdReadUseCaseProvider.get());
  }

  /**
   * Public entry point for obtaining an injector; it forwards each argument unchanged and in the
   * same order to the private constructor. The return type is the MembersInjector interface, so
   * callers see only injectMembers and the static setters.
   */
  public static MembersInjector<MailListFragmentViewModelFactory> create(
      Provider<Context> contextProvider, Provider<MailListRepository> mailListRepoProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialApi> interstitialApiProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<EndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Tracker> trackerHelperProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<NotificationCanceler> notificationCancelerProvider,
      Provider<CollectMailListUseCase> collectMailListUseCaseProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<UpsellTrackingUseCase> upsellTrackingUseCaseProvider,
      Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<UndoSendUseCase> undoSendUseCaseProvider,
      Provider<SelectCorrectFolderInDrawerUseCase> selectCorrectFolderInDrawerUseCaseProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<SmadiBannerUseCase> smadiBannerUseCaseProvider,
      Provider<EndlessIbaApi> endlessIbaApiProvider,
      Provider<GetOneInboxDropdownVisibilityUseCase> getOneInboxDropdownVisibilityUseCaseProvider,
      Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider,
      Provider<UclUseCase> uclUseCaseProvider, Provider<AccountIdHelper> accountIdHelperProvider,
      Provider<InboxAdManager> inboxAdManagerProvider,
      Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    // Builds a new injector on each call with nothing cached, so two calls with the same providers
    // give two separate injectors that behave alike.
    return new MailListFragmentViewModelFactory_MembersInjector(contextProvider, mailListRepoProvider, inboxAdsRepositoryProvider, adDependencyProvider, interstitialApiProvider, contactBadgeHelperProvider, endlessScrollDeciderProvider, mailListModuleAdapterProvider, coCosConfigModuleAdapterProvider, timeRetrieverProvider, trackerHelperProvider, programmaticInboxAdLoaderWrapperProvider, notificationCancelerProvider, collectMailListUseCaseProvider, featureManagerModuleAdapterProvider, upsellTrackingUseCaseProvider, oneInboxModuleAdapterProvider, searchModuleAdapterProvider, selectedStateRepositoryProvider, oneInboxRepositoryProvider, undoSendUseCaseProvider, selectCorrectFolderInDrawerUseCaseProvider, bannerAdsRepositoryProvider, smadiBannerUseCaseProvider, endlessIbaApiProvider, getOneInboxDropdownVisibilityUseCaseProvider, isSmartSearchAvailableUseCaseProvider, uclUseCaseProvider, accountIdHelperProvider, inboxAdManagerProvider, premiumLookAndFeelDialogRepositoryProvider, remoteConfigsRepositoryProvider, markInboxAdReadUseCaseProvider);
  }

  /**
   * Each static inject method writes one field directly, so the matching factory field must be
   * non-private and reachable from this package; the reference is stored as given, with no null
   * check.
   */
  public static void injectContext(MailListFragmentViewModelFactory instance, Context context) {
    instance.context = context;
  }

  /**
   * Like every setter here, this can be called alone, for example to replace one dependency on a
   * factory that injectMembers already filled, without touching the other fields.
   */
  public static void injectMailListRepo(MailListFragmentViewModelFactory instance,
      MailListRepository mailListRepo) {
    instance.mailListRepo = mailListRepo;
  }

  public static void injectInboxAdsRepository(MailListFragmentViewModelFactory instance,
      InboxAdsRepository inboxAdsRepository) {
    instance.inboxAdsRepository = inboxAdsRepository;
  }

  /**
   * Receives the unwrapped AdDependencyProvider from injectMembers; passing the injector's
   * Provider field here would not compile, since the parameter type is AdDependencyProvider
   * itself.
   */
  public static void injectAdDependencyProvider(MailListFragmentViewModelFactory instance,
      AdDependencyProvider adDependencyProvider) {
    instance.adDependencyProvider = adDependencyProvider;
  }

  public static void injectInterstitialApi(MailListFragmentViewModelFactory instance,
      InterstitialApi interstitialApi) {
    instance.interstitialApi = interstitialApi;
  }

  public static void injectContactBadgeHelper(MailListFragmentViewModelFactory instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  public static void injectEndlessScrollDecider(MailListFragmentViewModelFactory instance,
      EndlessScrollDecider endlessScrollDecider) {
    instance.endlessScrollDecider = endlessScrollDecider;
  }

  public static void injectMailListModuleAdapter(MailListFragmentViewModelFactory instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  public static void injectCoCosConfigModuleAdapter(MailListFragmentViewModelFactory instance,
      CoCosConfigModuleAdapter coCosConfigModuleAdapter) {
    instance.coCosConfigModuleAdapter = coCosConfigModuleAdapter;
  }

  public static void injectTimeRetriever(MailListFragmentViewModelFactory instance,
      TimeRetriever timeRetriever) {
    instance.timeRetriever = timeRetriever;
  }

  /**
   * Parameter type is Tracker, matching trackerHelperProvider, while the target field keeps the
   * name trackerHelper.
   */
  public static void injectTrackerHelper(MailListFragmentViewModelFactory instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectProgrammaticInboxAdLoaderWrapper(
      MailListFragmentViewModelFactory instance,
      ProgrammaticInboxAdLoaderWrapper programmaticInboxAdLoaderWrapper) {
    instance.programmaticInboxAdLoaderWrapper = programmaticInboxAdLoaderWrapper;
  }

  public static void injectNotificationCanceler(MailListFragmentViewModelFactory instance,
      NotificationCanceler notificationCanceler) {
    instance.notificationCanceler = notificationCanceler;
  }

  public static void injectCollectMailListUseCase(MailListFragmentViewModelFactory instance,
      CollectMailListUseCase collectMailListUseCase) {
    instance.collectMailListUseCase = collectMailListUseCase;
  }

  public static void injectFeatureManagerModuleAdapter(MailListFragmentViewModelFactory instance,
      FeatureManagerModuleAdapter featureManagerModuleAdapter) {
    instance.featureManagerModuleAdapter = featureManagerModuleAdapter;
  }

  public static void injectUpsellTrackingUseCase(MailListFragmentViewModelFactory instance,
      UpsellTrackingUseCase upsellTrackingUseCase) {
    instance.upsellTrackingUseCase = upsellTrackingUseCase;
  }

  public static void injectOneInboxModuleAdapter(MailListFragmentViewModelFactory instance,
      OneInboxModuleAdapter oneInboxModuleAdapter) {
    instance.oneInboxModuleAdapter = oneInboxModuleAdapter;
  }

  public static void injectSearchModuleAdapter(MailListFragmentViewModelFactory instance,
      SearchModuleAdapter searchModuleAdapter) {
    instance.searchModuleAdapter = searchModuleAdapter;
  }

  public static void injectSelectedStateRepository(MailListFragmentViewModelFactory instance,
      SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }

  public static void injectOneInboxRepository(MailListFragmentViewModelFactory instance,
      OneInboxRepository oneInboxRepository) {
    instance.oneInboxRepository = oneInboxRepository;
  }

  public static void injectUndoSendUseCase(MailListFragmentViewModelFactory instance,
      UndoSendUseCase undoSendUseCase) {
    instance.undoSendUseCase = undoSendUseCase;
  }

  public static void injectSelectCorrectFolderInDrawerUseCase(
      MailListFragmentViewModelFactory instance,
      SelectCorrectFolderInDrawerUseCase selectCorrectFolderInDrawerUseCase) {
    instance.selectCorrectFolderInDrawerUseCase = selectCorrectFolderInDrawerUseCase;
  }

  public static void injectBannerAdsRepository(MailListFragmentViewModelFactory instance,
      BannerAdsRepository bannerAdsRepository) {
    instance.bannerAdsRepository = bannerAdsRepository;
  }

  /**
   * Takes the same-package SmadiBannerUseCase type; moving that type to another package would need
   * an import added in this file.
   */
  public static void injectSmadiBannerUseCase(MailListFragmentViewModelFactory instance,
      SmadiBannerUseCase smadiBannerUseCase) {
    instance.smadiBannerUseCase = smadiBannerUseCase;
  }

  public static void injectEndlessIbaApi(MailListFragmentViewModelFactory instance,
      EndlessIbaApi endlessIbaApi) {
    instance.endlessIbaApi = endlessIbaApi;
  }

  public static void injectGetOneInboxDropdownVisibilityUseCase(
      MailListFragmentViewModelFactory instance,
      GetOneInboxDropdownVisibilityUseCase getOneInboxDropdownVisibilityUseCase) {
    instance.getOneInboxDropdownVisibilityUseCase = getOneInboxDropdownVisibilityUseCase;
  }

  public static void injectIsSmartSearchAvailableUseCase(MailListFragmentViewModelFactory instance,
      IsSmartSearchAvailableUseCase isSmartSearchAvailableUseCase) {
    instance.isSmartSearchAvailableUseCase = isSmartSearchAvailableUseCase;
  }

  public static void injectUclUseCase(MailListFragmentViewModelFactory instance,
      UclUseCase uclUseCase) {
    instance.uclUseCase = uclUseCase;
  }

  public static void injectAccountIdHelper(MailListFragmentViewModelFactory instance,
      AccountIdHelper accountIdHelper) {
    instance.accountIdHelper = accountIdHelper;
  }

  public static void injectInboxAdManager(MailListFragmentViewModelFactory instance,
      InboxAdManager inboxAdManager) {
    instance.inboxAdManager = inboxAdManager;
  }

  public static void injectPremiumLookAndFeelDialogRepository(
      MailListFragmentViewModelFactory instance,
      PremiumLookAndFeelDialogRepository premiumLookAndFeelDialogRepository) {
    instance.premiumLookAndFeelDialogRepository = premiumLookAndFeelDialogRepository;
  }

  public static void injectRemoteConfigsRepository(MailListFragmentViewModelFactory instance,
      RemoteConfigsRepository remoteConfigsRepository) {
    instance.remoteConfigsRepository = remoteConfigsRepository;
  }

  /**
   * Last of the per-field setters, paired with the final line of injectMembers. Adding a
   * dependency means a new final field, a parameter in the same position in both the constructor
   * and create, a line in injectMembers and a setter like this one.
   */
  public static void injectMarkInboxAdReadUseCase(MailListFragmentViewModelFactory instance,
      MarkInboxAdReadUseCase markInboxAdReadUseCase) {
    instance.markInboxAdReadUseCase = markInboxAdReadUseCase;
  }
}

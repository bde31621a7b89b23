/*
 * Fills in the dependency fields of a MailListFragment after the fragment object already exists. A
 * caller builds the injector once through create with twenty-seven providers, which the private
 * constructor keeps as they are. Each later call to injectMembers asks every provider for a value
 * and hands it to the matching static inject method, which writes it straight into a fragment
 * field. The providers are the only state, and every fragment injected through one injector shares
 * them; the values come from whatever each provider returns at call time. The static inject
 * methods can also be called on their own to set a single field.
 */
package com.meltarix.portal.mail.maillist.view;

import com.meltarix.android.pcl.ui.PCLTracking2Delegate;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.view.ViewHeightObserver;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.helper.AutoUploadPermissionLauncher;
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the MembersInjector contract for MailListFragment only. It never constructs the
 * fragment, so the caller must build the fragment and pass it in.
 */
public final class MailListFragment_MembersInjector implements MembersInjector<MailListFragment> {
  /**
   * Each provider field is final and set once in the constructor. It holds the source of a value,
   * not the value, so no dependency is resolved until injectMembers runs.
   */
  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

  private final Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider;

  private final Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider;

  /**
   * Supplies a Tracker, which is stored in the fragment's trackerHelper field rather than in a
   * field named after the type.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider;

  /**
   * Typed as a CoroutineDispatcher here, while MailListComposeViewModelFactory_Factory takes its
   * background dispatcher as a general CoroutineContext.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * This field is the Provider wrapper, even though its name has no extra Provider suffix; its get
   * result is the OneInboxTextProvider object written to the fragment.
   */
  private final Provider<OneInboxTextProvider> oneInboxTextProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider;

  private final Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider;

  private final Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider;

  private final Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider;

  private final Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider;

  /**
   * Same naming pattern as oneInboxTextProvider: the field is the Provider wrapper, and its get
   * result is the BannerAdProvider instance stored on the fragment under the same name.
   */
  private final Provider<BannerAdProvider> bannerAdProvider;

  private final Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

  private final Provider<PCLTracking2Delegate> pclTracking2DelegateProvider;

  /**
   * Resolved once per injectMembers call like the others, so whether several fragments share one
   * repository depends on what this provider returns, not on this class.
   */
  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider;

  /**
   * Yields a PremiumProvisionNavigationFactory, which is stored in the fragment's shorter-named
   * navigationFactory field.
   */
  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  /**
   * The type is a general ViewHeightObserver; only the field name ties it to the banner ad, and
   * the fragment receives it in bannerAdViewHeightObserver.
   */
  private final Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<AnaGeneralResolver> anaResolverProvider;

  /**
   * Private, so create is the only way in. Each parameter has a different Provider type argument,
   * so passing two of them in swapped positions fails to compile instead of wiring the wrong
   * dependency.
   */
  private MailListFragment_MembersInjector(Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<OneInboxTextProvider> oneInboxTextProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider,
      Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider,
      Provider<BannerAdProvider> bannerAdProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<PCLTracking2Delegate> pclTracking2DelegateProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<AnaGeneralResolver> anaResolverProvider) {
    // Only references are stored, and no provider is called here. Building the injector therefore
    // touches no dependency, and a provider that would fail only fails later, inside
    // injectMembers.
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.mailTimeFormatterProvider = mailTimeFormatterProvider;
    this.metaInboxAdLoaderProvider = metaInboxAdLoaderProvider;
    this.attachmentsPreviewMailListPreferencesProvider = attachmentsPreviewMailListPreferencesProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.coCosConfigModuleAdapterProvider = coCosConfigModuleAdapterProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.confirmDeletePreferencesProvider = confirmDeletePreferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.oneInboxTextProvider = oneInboxTextProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.addressParserProvider = addressParserProvider;
    this.autoUploadPermissionLauncherProvider = autoUploadPermissionLauncherProvider;
    this.swipeToUpsellHelperProvider = swipeToUpsellHelperProvider;
    this.looksDropDownAppBarViewModelFactoryProvider = looksDropDownAppBarViewModelFactoryProvider;
    this.bottomOverlayContainerViewModelFactoryProvider = bottomOverlayContainerViewModelFactoryProvider;
    this.spotlightControllerViewModelFactoryProvider = spotlightControllerViewModelFactoryProvider;
    this.bannerAdProvider = bannerAdProvider;
    this.appBarInteractionCarrierProvider = appBarInteractionCarrierProvider;
    this.pclTracking2DelegateProvider = pclTracking2DelegateProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.ibaImageUrlLauncherProvider = ibaImageUrlLauncherProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.bannerAdViewHeightObserverProvider = bannerAdViewHeightObserverProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.anaResolverProvider = anaResolverProvider;
  }

  @Override
  public void injectMembers(MailListFragment instance) {
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    injectMailTimeFormatter(instance, mailTimeFormatterProvider.get());
    injectMetaInboxAdLoader(instance, metaInboxAdLoaderProvider.get());
    // Each get result is passed straight on without a local variable, so afterwards the value
    // lives only in the fragment field.
    injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferencesProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectCoCosConfigModuleAdapter(instance, coCosConfigModuleAdapterProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConfirmDeletePreferences(instance, confirmDeletePreferencesProvider.get());
    // The dispatcher is stored like any other value; this class never runs work on it, and the
    // fragment decides where it is used.
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectOneInboxTextProvider(instance, oneInboxTextProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    injectAddressParser(instance, addressParserProvider.get());
    injectAutoUploadPermissionLauncher(instance, autoUploadPermissionLauncherProvider.get());
    injectSwipeToUpsellHelper(instance, swipeToUpsellHelperProvider.get());
    injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactoryProvider.get());
    injectBottomOverlayContainerViewModelFactory(instance, bottomOverlayContainerViewModelFactoryProvider.get());
    injectSpotlightControllerViewModelFactory(instance, spotlightControllerViewModelFactoryProvider.get());
    // Reads the injector's own Provider field named bannerAdProvider and writes the resolved
    // object to the fragment field with the same name.
    injectBannerAdProvider(instance, bannerAdProvider.get());
    injectAppBarInteractionCarrier(instance, appBarInteractionCarrierProvider.get());
    injectPclTracking2Delegate(instance, pclTracking2DelegateProvider.get());
    injectMailListRepository(instance, mailListRepositoryProvider.get());
    injectIbaImageUrlLauncher(instance, ibaImageUrlLauncherProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectBannerAdViewHeightObserver(instance, bannerAdViewHeightObserverProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    // Last in the sequence. The order here matches both the field order and the constructor order,
    // which keeps the lists easy to compare when a dependency is added or removed.
    injectAnaResolver(instance, anaResolverProvider.get());
  }

  /**
   * Static entry point that returns the injector as its MembersInjector interface type. Adding a
   * dependency means changing seven places together: a field, a constructor parameter, its
   * assignment, a create parameter, the matching create argument, a line in injectMembers and a
   * static inject method.
   */
  public static MembersInjector<MailListFragment> create(
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<OneInboxTextProvider> oneInboxTextProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider,
      Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<SpotlightControllerViewModelFactory> spotlightControllerViewModelFactoryProvider,
      Provider<BannerAdProvider> bannerAdProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<PCLTracking2Delegate> pclTracking2DelegateProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<AnaGeneralResolver> anaResolverProvider) {
    // Forwards the providers unchanged and adds no wrapping or caching, so any sharing of
    // instances comes from the providers the caller passes.
    return new MailListFragment_MembersInjector(contactBadgeHelperProvider, mailTimeFormatterProvider, metaInboxAdLoaderProvider, attachmentsPreviewMailListPreferencesProvider, mailListModuleAdapterProvider, coCosConfigModuleAdapterProvider, trackerHelperProvider, confirmDeletePreferencesProvider, backgroundDispatcherProvider, oneInboxTextProvider, customTabsLauncherProvider, externalUrlLauncherProvider, addressParserProvider, autoUploadPermissionLauncherProvider, swipeToUpsellHelperProvider, looksDropDownAppBarViewModelFactoryProvider, bottomOverlayContainerViewModelFactoryProvider, spotlightControllerViewModelFactoryProvider, bannerAdProvider, appBarInteractionCarrierProvider, pclTracking2DelegateProvider, mailListRepositoryProvider, ibaImageUrlLauncherProvider, navigationFactoryProvider, bannerAdViewHeightObserverProvider, anaDispatcherProvider, anaResolverProvider);
  }

  /**
   * Each static inject method writes one field directly, with no null check and no return value.
   * Because it assigns from outside the fragment class, the target field can't be private;
   * renaming a field in MailListFragment or making it private breaks the matching method.
   */
  public static void injectContactBadgeHelper(MailListFragment instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  public static void injectMailTimeFormatter(MailListFragment instance,
      MailTimeFormatter mailTimeFormatter) {
    instance.mailTimeFormatter = mailTimeFormatter;
  }

  public static void injectMetaInboxAdLoader(MailListFragment instance,
      MetaInboxAdLoader metaInboxAdLoader) {
    instance.metaInboxAdLoader = metaInboxAdLoader;
  }

  public static void injectAttachmentsPreviewMailListPreferences(MailListFragment instance,
      AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences) {
    instance.attachmentsPreviewMailListPreferences = attachmentsPreviewMailListPreferences;
  }

  public static void injectMailListModuleAdapter(MailListFragment instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  public static void injectCoCosConfigModuleAdapter(MailListFragment instance,
      CoCosConfigModuleAdapter coCosConfigModuleAdapter) {
    instance.coCosConfigModuleAdapter = coCosConfigModuleAdapter;
  }

  /**
   * Can be called on its own, for example to put a different Tracker on a fragment that is already
   * injected, because it overwrites whatever the field holds.
   */
  public static void injectTrackerHelper(MailListFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectConfirmDeletePreferences(MailListFragment instance,
      ConfirmDeletePreferences confirmDeletePreferences) {
    instance.confirmDeletePreferences = confirmDeletePreferences;
  }

  /**
   * Takes the narrower CoroutineDispatcher type, so the fragment field must accept a dispatcher; a
   * plain CoroutineContext argument would not compile here.
   */
  public static void injectBackgroundDispatcher(MailListFragment instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectOneInboxTextProvider(MailListFragment instance,
      OneInboxTextProvider oneInboxTextProvider) {
    instance.oneInboxTextProvider = oneInboxTextProvider;
  }

  public static void injectCustomTabsLauncher(MailListFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectExternalUrlLauncher(MailListFragment instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }

  public static void injectAddressParser(MailListFragment instance, AddressParser addressParser) {
    instance.addressParser = addressParser;
  }

  public static void injectAutoUploadPermissionLauncher(MailListFragment instance,
      AutoUploadPermissionLauncher autoUploadPermissionLauncher) {
    instance.autoUploadPermissionLauncher = autoUploadPermissionLauncher;
  }

  public static void injectSwipeToUpsellHelper(MailListFragment instance,
      SwipeToUpsellHelper swipeToUpsellHelper) {
    instance.swipeToUpsellHelper = swipeToUpsellHelper;
  }

  public static void injectLooksDropDownAppBarViewModelFactory(MailListFragment instance,
      LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory) {
    instance.looksDropDownAppBarViewModelFactory = looksDropDownAppBarViewModelFactory;
  }

  public static void injectBottomOverlayContainerViewModelFactory(MailListFragment instance,
      BottomOverlayContainerViewModelFactory bottomOverlayContainerViewModelFactory) {
    instance.bottomOverlayContainerViewModelFactory = bottomOverlayContainerViewModelFactory;
  }

  public static void injectSpotlightControllerViewModelFactory(MailListFragment instance,
      SpotlightControllerViewModelFactory spotlightControllerViewModelFactory) {
    instance.spotlightControllerViewModelFactory = spotlightControllerViewModelFactory;
  }

  /**
   * The argument is the resolved BannerAdProvider instance, not the Provider wrapper that
   * injectMembers reads it from.
   */
  public static void injectBannerAdProvider(MailListFragment instance,
      BannerAdProvider bannerAdProvider) {
    instance.bannerAdProvider = bannerAdProvider;
  }

  public static void injectAppBarInteractionCarrier(MailListFragment instance,
      AppBarInteractionCarrier appBarInteractionCarrier) {
    instance.appBarInteractionCarrier = appBarInteractionCarrier;
  }

  public static void injectPclTracking2Delegate(MailListFragment instance,
      PCLTracking2Delegate pclTracking2Delegate) {
    instance.pclTracking2Delegate = pclTracking2Delegate;
  }

  public static void injectMailListRepository(MailListFragment instance,
      MailListRepository mailListRepository) {
    instance.mailListRepository = mailListRepository;
  }

  public static void injectIbaImageUrlLauncher(MailListFragment instance,
      IbaImageUrlLauncher ibaImageUrlLauncher) {
    instance.ibaImageUrlLauncher = ibaImageUrlLauncher;
  }

  /**
   * Stores the PremiumProvisionNavigationFactory under the name navigationFactory, so
   * MailListFragment must have a field with that name and a compatible type.
   */
  public static void injectNavigationFactory(MailListFragment instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  /**
   * Only stores the observer for the banner ad view; this class does not attach it to any view and
   * leaves that to the fragment.
   */
  public static void injectBannerAdViewHeightObserver(MailListFragment instance,
      ViewHeightObserver bannerAdViewHeightObserver) {
    instance.bannerAdViewHeightObserver = bannerAdViewHeightObserver;
  }

  public static void injectAnaDispatcher(MailListFragment instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  /**
   * Together with injectAnaDispatcher, this is the last write made by injectMembers. The value's
   * type is AnaGeneralResolver, while the field is named anaResolver.
   */
  public static void injectAnaResolver(MailListFragment instance, AnaGeneralResolver anaResolver) {
    instance.anaResolver = anaResolver;
  }
}

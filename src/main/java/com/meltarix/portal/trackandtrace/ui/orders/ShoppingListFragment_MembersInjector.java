/*
 * Fills the dependency fields of a ShoppingListFragment from twenty-three Dagger providers, one
 * per field. create stores the providers in a new injector; each later injectMembers call asks
 * every provider for a value and writes it into the given fragment through the matching public
 * static setter. The setters can also be called on their own to assign a single field without
 * going through the providers. The providers are the only state kept between calls, so whether two
 * fragments get the same or separate instances depends on how each provider was built.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import coil3.ImageLoader;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.view.ViewHeightObserver;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.di.CacheControlImageLoader;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.trackandtrace.OrderConverter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Dagger's MembersInjector contract, which fills fields on an object that was
 * constructed elsewhere rather than building the object itself; the fragment therefore already
 * exists when injectMembers runs.
 */
public final class ShoppingListFragment_MembersInjector implements MembersInjector<ShoppingListFragment> {
    /**
     * Each field holds a Provider rather than a value, so no dependency is resolved until
     * injectMembers calls get(), and each call can fetch a fresh value.
     */
    private final Provider<MailModuleTracker> mailModuleTrackerProvider;

    private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    /**
     * The setter for this loader carries the CacheControlImageLoader qualifier, which separates
     * this ImageLoader from any other ImageLoader binding in the graph.
     */
    private final Provider<ImageLoader> trustedLogoImageLoaderProvider;

    /**
     * The type is Provider<MailPclMessageProvider>, so get() yields the MailPclMessageProvider
     * itself, not another provider; the same holds for mailRefresherProvider,
     * mailListActionProvider and bannerAdProvider below.
     */
    private final Provider<MailPclMessageProvider> mailPclMessageProvider;

    private final Provider<OrderConverter> orderConverterProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

    private final Provider<MailRefresherProvider> mailRefresherProvider;

    private final Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

    private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

    private final Provider<MailListActionProvider> mailListActionProvider;

    /**
     * The matching setter has no qualifier, so which CoroutineDispatcher lands in the fragment is
     * decided solely by the provider handed to create.
     */
    private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    private final Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider;

    private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

    private final Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider;

    private final Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider;

    private final Provider<BannerAdProvider> bannerAdProvider;

    private final Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

    private final Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider;

    /**
     * The fragment field filled from this provider is named navigationFactory, not after its
     * PremiumProvisionNavigationFactory type.
     */
    private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

    private final Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider;

    /**
     * Private, so instances come only from create; it only stores references and calls no get(),
     * so building an injector never constructs a dependency.
     */
    private ShoppingListFragment_MembersInjector(
      Provider<MailModuleTracker> mailModuleTrackerProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<ImageLoader> trustedLogoImageLoaderProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<BannerAdProvider> bannerAdProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider) {
    // No null checks are made here; a null provider passes unnoticed until injectMembers calls
    // get() on it and throws NullPointerException.
    this.mailModuleTrackerProvider = mailModuleTrackerProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.trustedLogoImageLoaderProvider = trustedLogoImageLoaderProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.orderConverterProvider = orderConverterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mailTimeFormatterProvider = mailTimeFormatterProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.attachmentsPreviewMailListPreferencesProvider = attachmentsPreviewMailListPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.mailListActionProvider = mailListActionProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.swipeToUpsellHelperProvider = swipeToUpsellHelperProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.looksDropDownAppBarViewModelFactoryProvider = looksDropDownAppBarViewModelFactoryProvider;
    this.bottomOverlayContainerViewModelFactoryProvider = bottomOverlayContainerViewModelFactoryProvider;
    this.bannerAdProvider = bannerAdProvider;
    this.appBarInteractionCarrierProvider = appBarInteractionCarrierProvider;
    this.ibaImageUrlLauncherProvider = ibaImageUrlLauncherProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.bannerAdViewHeightObserverProvider = bannerAdViewHeightObserverProvider;
  }

  /**
   * Runs get() on every provider in field order and assigns each result immediately, so if one
   * get() throws, the fields before it are already set and the rest keep their previous values; a
   * null instance fails with NullPointerException inside the first setter, after
   * mailModuleTrackerProvider.get() has already run.
   */
  @Override
  public void injectMembers(ShoppingListFragment instance) {
    // The assignments do not depend on each other; the order only fixes which provider's get()
    // runs first, which matters when providers have side effects or fail.
    injectMailModuleTracker(instance, mailModuleTrackerProvider.get());
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    // Supplies the qualified image loader, matching the CacheControlImageLoader annotation on
    // injectTrustedLogoImageLoader.
    injectTrustedLogoImageLoader(instance, trustedLogoImageLoaderProvider.get());
    injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
    injectOrderConverter(instance, orderConverterProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMailTimeFormatter(instance, mailTimeFormatterProvider.get());
    injectMailRefresherProvider(instance, mailRefresherProvider.get());
    injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferencesProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    injectMailListActionProvider(instance, mailListActionProvider.get());
    // The dispatcher is stored as given; this injector does not switch threads or start any
    // coroutine with it.
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectSwipeToUpsellHelper(instance, swipeToUpsellHelperProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactoryProvider.get());
    injectBottomOverlayContainerViewModelFactory(instance, bottomOverlayContainerViewModelFactoryProvider.get());
    injectBannerAdProvider(instance, bannerAdProvider.get());
    injectAppBarInteractionCarrier(instance, appBarInteractionCarrierProvider.get());
    injectIbaImageUrlLauncher(instance, ibaImageUrlLauncherProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    // After this final assignment all twenty-three fields are set, provided no earlier get()
    // threw.
    injectBannerAdViewHeightObserver(instance, bannerAdViewHeightObserverProvider.get());
  }

  /**
   * Public entry point for building the injector; parameters mirror the private constructor one
   * for one and in the same order.
   */
  public static MembersInjector<ShoppingListFragment> create(
      Provider<MailModuleTracker> mailModuleTrackerProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<ImageLoader> trustedLogoImageLoaderProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<SwipeToUpsellHelper> swipeToUpsellHelperProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<BannerAdProvider> bannerAdProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<ViewHeightObserver> bannerAdViewHeightObserverProvider) {
    // Every one of the twenty-three parameter types is distinct, so passing two arguments in
    // swapped order fails to compile instead of wiring the wrong dependency into a field.
    return new ShoppingListFragment_MembersInjector(mailModuleTrackerProvider, contactBadgeHelperProvider, trustedLogoImageLoaderProvider, mailPclMessageProvider, orderConverterProvider, featureManagerProvider, mailTimeFormatterProvider, mailRefresherProvider, attachmentsPreviewMailListPreferencesProvider, preferencesProvider, customTabsLauncherProvider, externalUrlLauncherProvider, mailListActionProvider, backgroundDispatcherProvider, swipeToUpsellHelperProvider, mailListModuleAdapterProvider, looksDropDownAppBarViewModelFactoryProvider, bottomOverlayContainerViewModelFactoryProvider, bannerAdProvider, appBarInteractionCarrierProvider, ibaImageUrlLauncherProvider, navigationFactoryProvider, bannerAdViewHeightObserverProvider);
  }

  /**
   * Each static setter writes straight to a fragment field, so those fields must not be private;
   * the setters copy the reference only and accept null without complaint.
   */
  public static void injectMailModuleTracker(ShoppingListFragment instance,
      MailModuleTracker mailModuleTracker) {
    instance.mailModuleTracker = mailModuleTracker;
  }

  public static void injectContactBadgeHelper(ShoppingListFragment instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  /**
   * The qualifier annotation describes which ImageLoader the field expects, but the assignment
   * does not check it, so a direct caller can pass any ImageLoader.
   */
  @CacheControlImageLoader
  public static void injectTrustedLogoImageLoader(ShoppingListFragment instance,
      ImageLoader trustedLogoImageLoader) {
    instance.trustedLogoImageLoader = trustedLogoImageLoader;
  }

  /**
   * Assigns the provider object itself, taken from mailPclMessageProvider.get() in injectMembers,
   * not a Provider wrapper.
   */
  public static void injectMailPclMessageProvider(ShoppingListFragment instance,
      MailPclMessageProvider mailPclMessageProvider) {
    instance.mailPclMessageProvider = mailPclMessageProvider;
  }

  public static void injectOrderConverter(ShoppingListFragment instance,
      OrderConverter orderConverter) {
    instance.orderConverter = orderConverter;
  }

  public static void injectFeatureManager(ShoppingListFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectMailTimeFormatter(ShoppingListFragment instance,
      MailTimeFormatter mailTimeFormatter) {
    instance.mailTimeFormatter = mailTimeFormatter;
  }

  /**
   * As with the message provider, the argument is the MailRefresherProvider value that the Dagger
   * provider produced.
   */
  public static void injectMailRefresherProvider(ShoppingListFragment instance,
      MailRefresherProvider mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  public static void injectAttachmentsPreviewMailListPreferences(ShoppingListFragment instance,
      AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences) {
    instance.attachmentsPreviewMailListPreferences = attachmentsPreviewMailListPreferences;
  }

  /**
   * Takes the account Preferences type, which is distinct from the
   * AttachmentsPreviewMailListPreferences set just above.
   */
  public static void injectPreferences(ShoppingListFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCustomTabsLauncher(ShoppingListFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectExternalUrlLauncher(ShoppingListFragment instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }

  /**
   * Stores the MailListActionProvider value returned by mailListActionProvider.get(), not a
   * Provider.
   */
  public static void injectMailListActionProvider(ShoppingListFragment instance,
      MailListActionProvider mailListActionProvider) {
    instance.mailListActionProvider = mailListActionProvider;
  }

  /**
   * Called during injection with whatever CoroutineDispatcher the unqualified provider returns;
   * calling it directly replaces the fragment's dispatcher, for example with a test dispatcher.
   */
  public static void injectBackgroundDispatcher(ShoppingListFragment instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectSwipeToUpsellHelper(ShoppingListFragment instance,
      SwipeToUpsellHelper swipeToUpsellHelper) {
    instance.swipeToUpsellHelper = swipeToUpsellHelper;
  }

  public static void injectMailListModuleAdapter(ShoppingListFragment instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  /**
   * Stores the factory only; no view model is created until the fragment uses it.
   */
  public static void injectLooksDropDownAppBarViewModelFactory(ShoppingListFragment instance,
      LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory) {
    instance.looksDropDownAppBarViewModelFactory = looksDropDownAppBarViewModelFactory;
  }

  /**
   * Like the app bar factory above, only the factory is assigned here; building the overlay view
   * model is left to the fragment.
   */
  public static void injectBottomOverlayContainerViewModelFactory(ShoppingListFragment instance,
      BottomOverlayContainerViewModelFactory bottomOverlayContainerViewModelFactory) {
    instance.bottomOverlayContainerViewModelFactory = bottomOverlayContainerViewModelFactory;
  }

  /**
   * The argument is the BannerAdProvider value itself, obtained from bannerAdProvider.get() in
   * injectMembers.
   */
  public static void injectBannerAdProvider(ShoppingListFragment instance,
      BannerAdProvider bannerAdProvider) {
    instance.bannerAdProvider = bannerAdProvider;
  }

  public static void injectAppBarInteractionCarrier(ShoppingListFragment instance,
      AppBarInteractionCarrier appBarInteractionCarrier) {
    instance.appBarInteractionCarrier = appBarInteractionCarrier;
  }

  public static void injectIbaImageUrlLauncher(ShoppingListFragment instance,
      IbaImageUrlLauncher ibaImageUrlLauncher) {
    instance.ibaImageUrlLauncher = ibaImageUrlLauncher;
  }

  /**
   * Writes to the field named navigationFactory even though its type is
   * PremiumProvisionNavigationFactory; renaming the fragment field would require renaming this
   * assignment too.
   */
  public static void injectNavigationFactory(ShoppingListFragment instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  /**
   * Last setter called by injectMembers; like every setter here it overwrites any value the field
   * held before without checking it.
   */
  public static void injectBannerAdViewHeightObserver(ShoppingListFragment instance,
      ViewHeightObserver bannerAdViewHeightObserver) {
    instance.bannerAdViewHeightObserver = bannerAdViewHeightObserver;
  }
}

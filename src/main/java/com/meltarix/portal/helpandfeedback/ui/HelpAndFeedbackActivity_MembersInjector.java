/*
 * Fills the dependency fields of a HelpAndFeedbackActivity after the Android platform has
 * constructed it, since an activity's constructor cannot take these objects as arguments. create
 * captures nine providers. injectMembers then pulls one value from each provider and writes it
 * into the matching field through the static inject methods. The fields are assigned directly from
 * this class, so they must stay non-private and visible within this package. Injection has to run
 * before the activity uses any of these fields.
 */
package com.meltarix.portal.helpandfeedback.ui;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HelpAndFeedbackActivity_MembersInjector implements MembersInjector<HelpAndFeedbackActivity> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<HelpAndFeedbackViewModelFactory> helpAndFeedbackViewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and resolves none of
   * them.
   */
  private HelpAndFeedbackActivity_MembersInjector(Provider<FeatureManager> featureManagerProvider,
      Provider<Tracker> trackerProvider,
      Provider<HelpAndFeedbackViewModelFactory> helpAndFeedbackViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.trackerProvider = trackerProvider;
    this.helpAndFeedbackViewModelFactoryProvider = helpAndFeedbackViewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public void injectMembers(HelpAndFeedbackActivity instance) {
    // Each injectMembers call queries every provider once, in this order. Injecting twice into the
    // same activity therefore replaces all nine fields with freshly provided values, which are new
    // objects wherever a provider creates one per call.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectHelpAndFeedbackViewModelFactory(instance, helpAndFeedbackViewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectIapEntryPointDataCreator(instance, iapEntryPointDataCreatorProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    // Last in the sequence. If any earlier provider throws, the fields before it are already set,
    // while this field and the others after the failure are left unassigned.
    injectUpsellFeature(instance, upsellFeatureProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<HelpAndFeedbackActivity> create(
      Provider<FeatureManager> featureManagerProvider, Provider<Tracker> trackerProvider,
      Provider<HelpAndFeedbackViewModelFactory> helpAndFeedbackViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new HelpAndFeedbackActivity_MembersInjector(featureManagerProvider, trackerProvider, helpAndFeedbackViewModelFactoryProvider, customTabsLauncherProvider, iapEntryPointDataCreatorProvider, crashManagerProvider, navigationFactoryProvider, anaDispatcherProvider, upsellFeatureProvider);
  }

  /**
   * Each static setter assigns exactly one field and does no null check, so a null argument is
   * stored as is. A caller can set a single dependency without building the injector.
   */
  public static void injectFeatureManager(HelpAndFeedbackActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectTracker(HelpAndFeedbackActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectHelpAndFeedbackViewModelFactory(HelpAndFeedbackActivity instance,
      HelpAndFeedbackViewModelFactory helpAndFeedbackViewModelFactory) {
    instance.helpAndFeedbackViewModelFactory = helpAndFeedbackViewModelFactory;
  }

  public static void injectCustomTabsLauncher(HelpAndFeedbackActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectIapEntryPointDataCreator(HelpAndFeedbackActivity instance,
      IAPEntryPointDataCreator iapEntryPointDataCreator) {
    instance.iapEntryPointDataCreator = iapEntryPointDataCreator;
  }

  public static void injectCrashManager(HelpAndFeedbackActivity instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectNavigationFactory(HelpAndFeedbackActivity instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    // The activity field is named navigationFactory while its type is
    // PremiumProvisionNavigationFactory. If the field is renamed in the activity, this assignment
    // must be renamed with it.
    instance.navigationFactory = navigationFactory;
  }

  public static void injectAnaDispatcher(HelpAndFeedbackActivity instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectUpsellFeature(HelpAndFeedbackActivity instance,
      UpsellFeature upsellFeature) {
    instance.upsellFeature = upsellFeature;
  }
}

/*
 * Fills the twelve injectable fields of a NavigationDrawerFragment after the fragment already
 * exists, instead of passing them through a constructor. create captures one provider per
 * dependency. injectMembers then pulls a value from each provider in turn and hands it to the
 * matching static inject method, which writes it straight into the fragment's field. Each static
 * method can also be called on its own to set one field without any provider.
 */
package com.meltarix.portal.navigationDrawer.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  /**
   * There is one provider per fragment field. Each is read only inside injectMembers, so values
   * are looked up at injection time, not when this injector is created.
   */
  private final Provider<MailModuleTracker> trackerHelperProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so instances come only through create. The parameter order is the same as in create
   * and as the field order.
   */
  private NavigationDrawerFragment_MembersInjector(Provider<MailModuleTracker> trackerHelperProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<CrashManager> crashManagerProvider, Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // Each provider is resolved right before its field is set, in this fixed order. If any get
    // call throws, the fields set before it stay assigned and the later ones are left untouched.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    injectIapEntryPointDataCreator(instance, iapEntryPointDataCreatorProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectUpsellFeature(instance, upsellFeatureProvider.get());
  }

  /**
   * Returns the injector typed only as the MembersInjector interface. Every provider parameter has
   * a distinct type, so passing two of them in the wrong order fails to compile.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<CrashManager> crashManagerProvider, Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new NavigationDrawerFragment_MembersInjector(trackerHelperProvider, pinLockManagerProvider, featureManagerProvider, payMailManagerProvider, preferencesProvider, selectedStateRepositoryProvider, iapEntryPointDataCreatorProvider, crashManagerProvider, anaDispatcherProvider, externalUrlLauncherProvider, navigationFactoryProvider, upsellFeatureProvider);
  }

  public static void injectTrackerHelper(NavigationDrawerFragment instance,
      MailModuleTracker trackerHelper) {
    // Assigns the field directly, so the field cannot be private and must be visible from this
    // package. No null check is made, so a null value is stored as is.
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPinLockManager(NavigationDrawerFragment instance,
      PinLockManager pinLockManager) {
    // Calling any of these setters a second time simply overwrites the earlier value; nothing here
    // keeps or releases the old one.
    instance.pinLockManager = pinLockManager;
  }

  public static void injectFeatureManager(NavigationDrawerFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectPayMailManager(NavigationDrawerFragment instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(NavigationDrawerFragment instance, Preferences preferences) {
    // Preferences is the only dependency of this injector that the repo factories in this package
    // also take. Each gets it from its own Provider, so they receive the same instance only if
    // those providers return one.
    instance.preferences = preferences;
  }

  public static void injectSelectedStateRepository(NavigationDrawerFragment instance,
      SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }

  public static void injectIapEntryPointDataCreator(NavigationDrawerFragment instance,
      IAPEntryPointDataCreator iapEntryPointDataCreator) {
    instance.iapEntryPointDataCreator = iapEntryPointDataCreator;
  }

  public static void injectCrashManager(NavigationDrawerFragment instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectAnaDispatcher(NavigationDrawerFragment instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectExternalUrlLauncher(NavigationDrawerFragment instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }

  public static void injectNavigationFactory(NavigationDrawerFragment instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    // The field and the provider both use the short name navigationFactory rather than the type
    // name.
    instance.navigationFactory = navigationFactory;
  }

  public static void injectUpsellFeature(NavigationDrawerFragment instance,
      UpsellFeature upsellFeature) {
    // This is last in injectMembers' order, so this field is left unset whenever any provider call
    // during injection throws.
    instance.upsellFeature = upsellFeature;
  }
}

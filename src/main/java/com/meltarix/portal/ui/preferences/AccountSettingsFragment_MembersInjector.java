/*
 * Fills the dependency fields of an AccountSettingsFragment that already exists, following
 * Dagger's MembersInjector contract. A caller builds one injector through create, passing
 * seventeen providers, and the private constructor stores them. Each later injectMembers call
 * takes one value from every provider and hands it to the matching static inject method, which
 * assigns it straight to the fragment's field. These are direct field writes from this package, so
 * those fragment fields cannot be private. The static methods can also be called on their own to
 * set a single field.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  /**
   * One provider per injected fragment field. Each pairs with the fragment field of the same name
   * without the Provider suffix. None is read until injectMembers runs.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountSettingsAvatarViewModelFactory> avatarViewModelFactoryProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<AvatarAndroidPermissions> avatarAndroidPermissionsProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so create is the only way in. The providers are stored without being called or
   * checked for null, so a null provider only surfaces as a NullPointerException at the first
   * injectMembers call.
   */
  private AccountSettingsFragment_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<HostApi> hostApiProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider,
      Provider<AccountSettingsAvatarViewModelFactory> avatarViewModelFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<AvatarAndroidPermissions> avatarAndroidPermissionsProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.hostApiProvider = hostApiProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.avatarViewModelFactoryProvider = avatarViewModelFactoryProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.jsonAuthorityConfigFactoryFactoryProvider = jsonAuthorityConfigFactoryFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.avatarAndroidPermissionsProvider = avatarAndroidPermissionsProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  /**
   * Calls get on every provider, in declaration order, on each run and writes the results one by
   * one. Whether repeated runs yield the same objects depends on how each provider is bound. If
   * any get throws, the fields earlier in this list are already set and the later ones keep their
   * previous values, leaving the fragment partly injected.
   */
  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // No later step here reads a field written by an earlier one, so the order of these writes
    // carries no dependency between them.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAvatarViewModelFactory(instance, avatarViewModelFactoryProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    // The value is only stored on the fragment; nothing in this class calls into it.
    injectJsonAuthorityConfigFactoryFactory(instance, jsonAuthorityConfigFactoryFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectIapEntryPointDataCreator(instance, iapEntryPointDataCreatorProvider.get());
    injectAvatarAndroidPermissions(instance, avatarAndroidPermissionsProvider.get());
    injectApplicationHelper(instance, applicationHelperProvider.get());
    injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectUpsellFeature(instance, upsellFeatureProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It passes all seventeen providers through
   * unchanged and in the same order. The injector keeps no per-fragment state, so one instance can
   * inject any number of fragments.
   */
  public static MembersInjector<AccountSettingsFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<HostApi> hostApiProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider,
      Provider<AccountSettingsAvatarViewModelFactory> avatarViewModelFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<AvatarAndroidPermissions> avatarAndroidPermissionsProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new AccountSettingsFragment_MembersInjector(trackerHelperProvider, preferencesProvider, hostApiProvider, featureManagerProvider, smartInboxPermissionStoreProvider, viewModelFactoryProvider, avatarViewModelFactoryProvider, anaDispatcherProvider, playStoreAvailabilityHelperProvider, jsonAuthorityConfigFactoryFactoryProvider, customTabsLauncherProvider, iapEntryPointDataCreatorProvider, avatarAndroidPermissionsProvider, applicationHelperProvider, smartInboxAccountBrandMatcherProvider, navigationFactoryProvider, upsellFeatureProvider);
  }

  /**
   * Each static inject method sets exactly one field and does nothing else. There is no null
   * check, so passing null clears that field. Being public and static, these let code that already
   * holds a value set one dependency without going through a provider.
   */
  public static void injectTrackerHelper(AccountSettingsFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPreferences(AccountSettingsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectHostApi(AccountSettingsFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectFeatureManager(AccountSettingsFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectSmartInboxPermissionStore(AccountSettingsFragment instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  /**
   * Only the factory reference is stored; no view model is built here.
   */
  public static void injectViewModelFactory(AccountSettingsFragment instance,
      AccountSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAvatarViewModelFactory(AccountSettingsFragment instance,
      AccountSettingsAvatarViewModelFactory avatarViewModelFactory) {
    instance.avatarViewModelFactory = avatarViewModelFactory;
  }

  public static void injectAnaDispatcher(AccountSettingsFragment instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectPlayStoreAvailabilityHelper(AccountSettingsFragment instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectJsonAuthorityConfigFactoryFactory(AccountSettingsFragment instance,
      JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory) {
    instance.jsonAuthorityConfigFactoryFactory = jsonAuthorityConfigFactoryFactory;
  }

  public static void injectCustomTabsLauncher(AccountSettingsFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectIapEntryPointDataCreator(AccountSettingsFragment instance,
      IAPEntryPointDataCreator iapEntryPointDataCreator) {
    instance.iapEntryPointDataCreator = iapEntryPointDataCreator;
  }

  /**
   * AvatarAndroidPermissions lives in this same package, which is why it has no import above.
   */
  public static void injectAvatarAndroidPermissions(AccountSettingsFragment instance,
      AvatarAndroidPermissions avatarAndroidPermissions) {
    instance.avatarAndroidPermissions = avatarAndroidPermissions;
  }

  public static void injectApplicationHelper(AccountSettingsFragment instance,
      ApplicationHelper applicationHelper) {
    instance.applicationHelper = applicationHelper;
  }

  public static void injectSmartInboxAccountBrandMatcher(AccountSettingsFragment instance,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    instance.smartInboxAccountBrandMatcher = smartInboxAccountBrandMatcher;
  }

  public static void injectNavigationFactory(AccountSettingsFragment instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    // The fragment field is named navigationFactory, after the provider field, rather than after
    // the PremiumProvisionNavigationFactory type.
    instance.navigationFactory = navigationFactory;
  }

  /**
   * Last field written by injectMembers. Adding a dependency means keeping five places in step: a
   * provider field, a constructor parameter and a create parameter in the same position, a line in
   * injectMembers, and a setter like this one.
   */
  public static void injectUpsellFeature(AccountSettingsFragment instance,
      UpsellFeature upsellFeature) {
    instance.upsellFeature = upsellFeature;
  }
}

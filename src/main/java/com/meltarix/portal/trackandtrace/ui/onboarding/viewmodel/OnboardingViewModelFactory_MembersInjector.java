/*
 * Populates ten dependency fields of an OnboardingViewModelFactory: preferences, the smart-inbox
 * permission store, network watching, mail communication, onboarding wizard config, both
 * onboarding repositories, the navigation drawer, feature flags and one-inbox support. create
 * takes one provider per field and keeps them. injectMembers then reads each provider and passes
 * its value to the matching static setter, which assigns the field directly. The factory object
 * has to exist before injection, and this code writes its fields only when injectMembers or the
 * setters run.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreenRepository;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingViewModelFactory_MembersInjector implements MembersInjector<OnboardingViewModelFactory> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

  private final Provider<OnboardingScreenRepository> onboardingScreenRepositoryProvider;

  private final Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Private, so instances come only from create. Each argument is stored unchanged with no null
   * check, so a null provider fails only later, when injectMembers calls get on it.
   */
  private OnboardingViewModelFactory_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<OnboardingScreenRepository> onboardingScreenRepositoryProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.preferencesProvider = preferencesProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.networkWatcherWrapperProvider = networkWatcherWrapperProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.onboardingWizardConfigSharedPrefWrapperProvider = onboardingWizardConfigSharedPrefWrapperProvider;
    this.onboardingScreenRepositoryProvider = onboardingScreenRepositoryProvider;
    this.onboardingFlowRepositoryProvider = onboardingFlowRepositoryProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  /**
   * Writes the fields in the order the providers are listed, with one get per provider per call.
   * Calling it again on the same factory overwrites every field with whatever the providers return
   * at that time, which may or may not be the same objects depending on each binding. If a get
   * throws, the fields set before it keep their new values and the rest stay as they were.
   */
  @Override
  public void injectMembers(OnboardingViewModelFactory instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectNetworkWatcherWrapper(instance, networkWatcherWrapperProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
    injectOnboardingScreenRepository(instance, onboardingScreenRepositoryProvider.get());
    injectOnboardingFlowRepository(instance, onboardingFlowRepositoryProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
  }

  /**
   * The ten providers have distinct generic types, so a swapped argument fails to compile at the
   * call site. The returned injector holds these providers for its whole life.
   */
  public static MembersInjector<OnboardingViewModelFactory> create(
      Provider<Preferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<OnboardingScreenRepository> onboardingScreenRepositoryProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    return new OnboardingViewModelFactory_MembersInjector(preferencesProvider, smartInboxPermissionStoreProvider, networkWatcherWrapperProvider, mailCommunicatorProvider, onboardingWizardConfigSharedPrefWrapperProvider, onboardingScreenRepositoryProvider, onboardingFlowRepositoryProvider, navigationDrawerManagerProvider, featureManagerProvider, oneInboxSupportProvider);
  }

  /**
   * Each static setter below writes one field directly, so OnboardingViewModelFactory must keep
   * these fields visible from this package; making one private breaks its setter.
   */
  public static void injectPreferences(OnboardingViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSmartInboxPermissionStore(OnboardingViewModelFactory instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  public static void injectNetworkWatcherWrapper(OnboardingViewModelFactory instance,
      NetworkWatcherWrapper networkWatcherWrapper) {
    instance.networkWatcherWrapper = networkWatcherWrapper;
  }

  public static void injectMailCommunicatorProvider(OnboardingViewModelFactory instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Like every setter here, it accepts null and stores it as is, so a caller that skips
   * injectMembers can leave this config wrapper unset or null.
   */
  public static void injectOnboardingWizardConfigSharedPrefWrapper(
      OnboardingViewModelFactory instance,
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfigSharedPrefWrapper) {
    instance.onboardingWizardConfigSharedPrefWrapper = onboardingWizardConfigSharedPrefWrapper;
  }

  public static void injectOnboardingScreenRepository(OnboardingViewModelFactory instance,
      OnboardingScreenRepository onboardingScreenRepository) {
    instance.onboardingScreenRepository = onboardingScreenRepository;
  }

  /**
   * If the screen repository is built with OnboardingScreenRepository_Factory, its flow repository
   * comes from a separate get, so the two are the same object only when that binding reuses
   * instances.
   */
  public static void injectOnboardingFlowRepository(OnboardingViewModelFactory instance,
      OnboardingFlowRepository onboardingFlowRepository) {
    instance.onboardingFlowRepository = onboardingFlowRepository;
  }

  public static void injectNavigationDrawerManager(OnboardingViewModelFactory instance,
      NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }

  public static void injectFeatureManager(OnboardingViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * This is the last field injectMembers writes. Adding a field means adding a provider to the
   * constructor, create and injectMembers together, plus a setter like this one.
   */
  public static void injectOneInboxSupportProvider(OnboardingViewModelFactory instance,
      OneInboxSupportProvider oneInboxSupportProvider) {
    instance.oneInboxSupportProvider = oneInboxSupportProvider;
  }
}

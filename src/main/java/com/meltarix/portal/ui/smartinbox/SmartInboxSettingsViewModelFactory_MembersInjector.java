/*
 * Fills ten dependency fields of a SmartInboxSettingsViewModelFactory, a factory object that is
 * not built by this class. create stores one Dagger provider per dependency. injectMembers then
 * pulls a value from each provider and hands it to the static setter of the same name, which
 * writes the field directly. The setters are public and static, so a caller can set a single
 * dependency without building an injector.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no per-instance state beyond the providers, so the same injector can be reused for many
 * factory objects.
 */
public final class SmartInboxSettingsViewModelFactory_MembersInjector implements MembersInjector<SmartInboxSettingsViewModelFactory> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * This provider yields a MailCommunicatorProvider object, which is stored on the target as that
   * object itself. No communicator is taken out of it here, so any later lookup happens inside the
   * view model factory.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  /**
   * As with the mail provider above, the value injected is the OneInboxSupportProvider itself.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Private, so instances come only from create. Argument order must match create and the field
   * list: all ten parameters are Provider types with different type arguments, so a swap would
   * fail to compile rather than cross-wire at run time.
   */
  private SmartInboxSettingsViewModelFactory_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.preferencesProvider = preferencesProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.networkWatcherWrapperProvider = networkWatcherWrapperProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them straight through.
   */
  public static MembersInjector<SmartInboxSettingsViewModelFactory> create(
      Provider<Preferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    return new SmartInboxSettingsViewModelFactory_MembersInjector(preferencesProvider, smartInboxPermissionStoreProvider, networkWatcherWrapperProvider, timeRetrieverProvider, mailCommunicatorProvider, featureManagerProvider, navigationDrawerManagerProvider, oneInboxRepositoryProvider, applicationHelperProvider, oneInboxSupportProvider);
  }

  @Override
  public void injectMembers(SmartInboxSettingsViewModelFactory instance) {
    // All ten get calls happen on every injectMembers call, in the order of these lines. None is
    // deferred, so each dependency is resolved here even if the factory never uses it. If one get
    // throws, the fields after it stay at their previous values.
    injectPreferences(instance, preferencesProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectNetworkWatcherWrapper(instance, networkWatcherWrapperProvider.get());
    injectTimeRetriever(instance, timeRetrieverProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
    injectApplicationHelper(instance, applicationHelperProvider.get());
    injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
  }

  public static void injectPreferences(SmartInboxSettingsViewModelFactory instance,
      Preferences preferences) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces every
    // dependency with whatever the providers return the second time.
    instance.preferences = preferences;
  }

  public static void injectSmartInboxPermissionStore(SmartInboxSettingsViewModelFactory instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  public static void injectNetworkWatcherWrapper(SmartInboxSettingsViewModelFactory instance,
      NetworkWatcherWrapper networkWatcherWrapper) {
    instance.networkWatcherWrapper = networkWatcherWrapper;
  }

  public static void injectTimeRetriever(SmartInboxSettingsViewModelFactory instance,
      TimeRetriever timeRetriever) {
    instance.timeRetriever = timeRetriever;
  }

  public static void injectMailCommunicatorProvider(SmartInboxSettingsViewModelFactory instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectFeatureManager(SmartInboxSettingsViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectNavigationDrawerManager(SmartInboxSettingsViewModelFactory instance,
      NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }

  public static void injectOneInboxRepository(SmartInboxSettingsViewModelFactory instance,
      OneInboxRepository oneInboxRepository) {
    instance.oneInboxRepository = oneInboxRepository;
  }

  public static void injectApplicationHelper(SmartInboxSettingsViewModelFactory instance,
      ApplicationHelper applicationHelper) {
    instance.applicationHelper = applicationHelper;
  }

  public static void injectOneInboxSupportProvider(SmartInboxSettingsViewModelFactory instance,
      OneInboxSupportProvider oneInboxSupportProvider) {
    // Like the other setters, this throws NullPointerException for a null instance but accepts a
    // null dependency without complaint.
    instance.oneInboxSupportProvider = oneInboxSupportProvider;
  }
}

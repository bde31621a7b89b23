/*
 * Builds PermissionPlayOutLogicViewModelFactory from seven dependencies: preferences, the
 * permission play-out helper, time tracking, app monitoring, crash reporting, the fake play-out
 * and remote configuration. create stores one Provider for each. get resolves them all in
 * constructor order and hands them to newInstance, which calls the constructor. The helper it
 * receives is the same type PermissionPlayOutHelper_Factory assembles.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.util.TimeTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutLogicViewModelFactory_Factory
    implements Factory<PermissionPlayOutLogicViewModelFactory> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

  private final Provider<TimeTracker> timeTrackerProvider;

  /**
   * Named appMonProxy rather than mailAppMonProxy, but carries the same MailAppMonProxy type the
   * helper factory uses.
   */
  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<FakePermissionPlayout> fakePermissionPlayoutProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private PermissionPlayOutLogicViewModelFactory_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<FakePermissionPlayout> fakePermissionPlayoutProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
    this.timeTrackerProvider = timeTrackerProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.fakePermissionPlayoutProvider = fakePermissionPlayoutProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  /**
   * Resolves all seven providers on every call, so each call yields a new
   * PermissionPlayOutLogicViewModelFactory. A provider that throws stops construction, and later
   * providers are not asked.
   */
  @Override
  public PermissionPlayOutLogicViewModelFactory get() {
    return newInstance(
        preferencesProvider.get(),
        permissionPlayOutHelperProvider.get(),
        timeTrackerProvider.get(),
        appMonProxyProvider.get(),
        crashManagerProvider.get(),
        fakePermissionPlayoutProvider.get(),
        remoteConfigsRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the way to obtain this factory. It stores the providers
   * unchanged and resolves none of them.
   */
  public static PermissionPlayOutLogicViewModelFactory_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<FakePermissionPlayout> fakePermissionPlayoutProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new PermissionPlayOutLogicViewModelFactory_Factory(
        preferencesProvider,
        permissionPlayOutHelperProvider,
        timeTrackerProvider,
        appMonProxyProvider,
        crashManagerProvider,
        fakePermissionPlayoutProvider,
        remoteConfigsRepositoryProvider);
  }

  /**
   * Parameters are positional and each has its own type. Adding or reordering constructor
   * parameters of PermissionPlayOutLogicViewModelFactory means updating this method, get and
   * create together.
   */
  public static PermissionPlayOutLogicViewModelFactory newInstance(
      Preferences preferences,
      PermissionPlayOutHelper permissionPlayOutHelper,
      TimeTracker timeTracker,
      MailAppMonProxy appMonProxy,
      CrashManager crashManager,
      FakePermissionPlayout fakePermissionPlayout,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new PermissionPlayOutLogicViewModelFactory(
        preferences,
        permissionPlayOutHelper,
        timeTracker,
        appMonProxy,
        crashManager,
        fakePermissionPlayout,
        remoteConfigsRepository);
  }
}

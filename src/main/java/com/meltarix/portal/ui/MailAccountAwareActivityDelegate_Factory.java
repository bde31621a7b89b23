/*
 * Builds MailAccountAwareActivityDelegate objects for Dagger from eight dependencies. The factory
 * keeps one Provider per constructor argument. get() asks each Provider for a value and passes all
 * eight to newInstance, which calls the delegate's constructor. The constructor is private, so
 * create() is the only way to get a factory. No delegate is cached here: every get() call builds a
 * new one.
 */
package com.meltarix.portal.ui;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory contract, so whichever binding holds this object decides how often
 * get() runs and whether its result is reused.
 */
public final class MailAccountAwareActivityDelegate_Factory implements Factory<MailAccountAwareActivityDelegate> {
  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Only stores the Providers. No dependency is resolved until get() runs, so building the factory
   * does not create the crash manager, update manager or the others.
   */
  private MailAccountAwareActivityDelegate_Factory(
      Provider<CrashManager> crashManagerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.userActionServiceHelperProvider = userActionServiceHelperProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  @Override
  public MailAccountAwareActivityDelegate get() {
    // The Providers are asked in constructor-parameter order, crash manager first and update
    // manager last. If one of them throws, the Providers after it are never called and no delegate
    // is built.
    return newInstance(crashManagerProvider.get(), deviceInfoHelperProvider.get(), appUpdateRepositoryProvider.get(), userActionServiceHelperProvider.get(), launcherBadgeProvider.get(), configUpdaterProvider.get(), remoteConfigsRepositoryProvider.get(), appUpdateManagerProvider.get());
  }

  /**
   * Static entry point that wraps the private constructor. It takes the same eight Providers in
   * the same order and passes them through unchanged.
   */
  public static MailAccountAwareActivityDelegate_Factory create(
      Provider<CrashManager> crashManagerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new MailAccountAwareActivityDelegate_Factory(crashManagerProvider, deviceInfoHelperProvider, appUpdateRepositoryProvider, userActionServiceHelperProvider, launcherBadgeProvider, configUpdaterProvider, remoteConfigsRepositoryProvider, appUpdateManagerProvider);
  }

  /**
   * Lets a caller that already holds the eight values build the delegate without any Providers.
   * The values go straight to the constructor, with no checks here for null.
   */
  public static MailAccountAwareActivityDelegate newInstance(CrashManager crashManager,
      DeviceInfoHelper deviceInfoHelper, AppUpdateRepository appUpdateRepository,
      UserActionServiceHelper userActionServiceHelper, LauncherBadge launcherBadge,
      ConfigUpdater configUpdater, RemoteConfigsRepository remoteConfigsRepository,
      AppUpdateManager appUpdateManager) {
    return new MailAccountAwareActivityDelegate(crashManager, deviceInfoHelper, appUpdateRepository, userActionServiceHelper, launcherBadge, configUpdater, remoteConfigsRepository, appUpdateManager);
  }
}

/*
 * Assembles an AccountAwareActivityDelegate from eight collaborators plus the ApplicationModule.
 * The constructor only stores one provider per collaborator; get() resolves them all and passes
 * them in a fixed order to the static helper, which calls the module's
 * provideAccountAwareActivityDelegate and turns a null result into an exception. Callers holding
 * ready instances can use the static helper directly and skip the providers.
 */
package com.meltarix.portal.injection.modules;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAccountAwareActivityDelegateFactory implements Factory<AccountAwareActivityDelegate> {
  /**
   * The module whose provideAccountAwareActivityDelegate builds the delegate; it is not
   * null-checked here, so a null module only fails when get() runs.
   */
  private final ApplicationModule module;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Private, so instances come only from create(); the eight providers are kept as given and not
   * resolved until get().
   */
  private ApplicationModule_ProvideAccountAwareActivityDelegateFactory(ApplicationModule module,
      Provider<CrashManager> crashManagerProvider, Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.module = module;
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
  public AccountAwareActivityDelegate get() {
    // Each get() resolves all eight providers left to right, in the order the module method
    // expects, before any delegate is built; if one provider throws, the later ones are never
    // queried and no delegate is created. Nothing is cached, so two calls build two delegates
    // unless a provider or the module itself shares one.
    return provideAccountAwareActivityDelegate(module, crashManagerProvider.get(), deviceInfoHelperProvider.get(), appUpdateRepositoryProvider.get(), userActionServiceHelperProvider.get(), launcherBadgeProvider.get(), configUpdaterProvider.get(), remoteConfigsRepositoryProvider.get(), appUpdateManagerProvider.get());
  }

  /**
   * Static creator used to wire the factory; it performs no checks and resolves nothing, so it may
   * be called before any dependency can be built.
   */
  public static ApplicationModule_ProvideAccountAwareActivityDelegateFactory create(
      ApplicationModule module, Provider<CrashManager> crashManagerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new ApplicationModule_ProvideAccountAwareActivityDelegateFactory(module, crashManagerProvider, deviceInfoHelperProvider, appUpdateRepositoryProvider, userActionServiceHelperProvider, launcherBadgeProvider, configUpdaterProvider, remoteConfigsRepositoryProvider, appUpdateManagerProvider);
  }

  /**
   * Callable directly with ready instances; argument order must match the module method, and
   * checkNotNullFromProvides turns a null delegate into a NullPointerException instead of passing
   * it on.
   */
  public static AccountAwareActivityDelegate provideAccountAwareActivityDelegate(
      ApplicationModule instance, CrashManager crashManager,
      DeviceInfoHelper deviceInfoHelper, AppUpdateRepository appUpdateRepository,
      UserActionServiceHelper userActionServiceHelper, LauncherBadge launcherBadge,
      ConfigUpdater configUpdater, RemoteConfigsRepository remoteConfigsRepository,
      AppUpdateManager appUpdateManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAwareActivityDelegate(crashManager, deviceInfoHelper, appUpdateRepository, userActionServiceHelper, launcherBadge, configUpdater, remoteConfigsRepository, appUpdateManager));
  }
}

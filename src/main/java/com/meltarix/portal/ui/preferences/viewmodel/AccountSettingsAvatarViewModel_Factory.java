/*
 * Creates AccountSettingsAvatarViewModel objects directly from the same five dependencies used by
 * AccountSettingsAvatarViewModelFactory_Factory. create wraps the providers. Each get() call reads
 * every provider once, in constructor order, and hands the values to newInstance, which calls the
 * view model constructor. Nothing is stored between calls, so each get() produces a separate view
 * model.
 */
package com.meltarix.portal.ui.preferences.viewmodel;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.ui.preferences.CameraHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Only final provider references are kept, so instances have no mutable state.
 */
public final class AccountSettingsAvatarViewModel_Factory implements Factory<AccountSettingsAvatarViewModel> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<CameraHelper> cameraHelperProvider;

  /**
   * Private, so instances come only from create. The providers are stored without null checks.
   */
  private AccountSettingsAvatarViewModel_Factory(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<CameraHelper> cameraHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.cloudPluginProvider = cloudPluginProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.cameraHelperProvider = cameraHelperProvider;
  }

  @Override
  public AccountSettingsAvatarViewModel get() {
    // If any provider throws, no view model is built and the providers after it are not called.
    return newInstance(trackerProvider.get(), accountManagerProvider.get(), cloudPluginProvider.get(), accountAvatarRepositoryProvider.get(), cameraHelperProvider.get());
  }

  /**
   * Any change to the dependency list has to be repeated in the fields, the constructor, get and
   * newInstance.
   */
  public static AccountSettingsAvatarViewModel_Factory create(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<CloudPlugin> cloudPluginProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<CameraHelper> cameraHelperProvider) {
    return new AccountSettingsAvatarViewModel_Factory(trackerProvider, accountManagerProvider, cloudPluginProvider, accountAvatarRepositoryProvider, cameraHelperProvider);
  }

  /**
   * Builds the view model from values that are already resolved. Because all five types differ,
   * swapped arguments fail to compile.
   */
  public static AccountSettingsAvatarViewModel newInstance(Tracker tracker,
      AccountManager accountManager, CloudPlugin cloudPlugin,
      AccountAvatarRepository accountAvatarRepository, CameraHelper cameraHelper) {
    return new AccountSettingsAvatarViewModel(tracker, accountManager, cloudPlugin, accountAvatarRepository, cameraHelper);
  }
}

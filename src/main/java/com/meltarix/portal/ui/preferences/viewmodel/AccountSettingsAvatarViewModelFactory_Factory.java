/*
 * Builds AccountSettingsAvatarViewModelFactory objects from five dependency providers. create
 * stores the providers in a new instance. Each get() call asks every provider for a value in
 * constructor order and passes the values to newInstance, which calls the constructor directly. No
 * result is cached, so each get() returns a new factory, while the sharing of dependencies is left
 * to the providers.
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
 * Its only state is five final provider references, assigned once in the constructor.
 */
public final class AccountSettingsAvatarViewModelFactory_Factory implements Factory<AccountSettingsAvatarViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<CameraHelper> cameraHelperProvider;

  /**
   * Private, so create is the only way to get an instance. A null provider is not rejected here
   * and fails only when get() calls it.
   */
  private AccountSettingsAvatarViewModelFactory_Factory(Provider<Tracker> trackerProvider,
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
  public AccountSettingsAvatarViewModelFactory get() {
    // Every provider is called once per get(), left to right. An exception from one provider stops
    // the build before the providers after it are called.
    return newInstance(trackerProvider.get(), accountManagerProvider.get(), cloudPluginProvider.get(), accountAvatarRepositoryProvider.get(), cameraHelperProvider.get());
  }

  /**
   * When dependencies change, this method, the constructor, the fields, get and newInstance must
   * be changed together.
   */
  public static AccountSettingsAvatarViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<CameraHelper> cameraHelperProvider) {
    return new AccountSettingsAvatarViewModelFactory_Factory(trackerProvider, accountManagerProvider, cloudPluginProvider, accountAvatarRepositoryProvider, cameraHelperProvider);
  }

  /**
   * Builds the factory from values that are already resolved. The parameter types are all
   * distinct, so a swapped argument is caught at compile time.
   */
  public static AccountSettingsAvatarViewModelFactory newInstance(Tracker tracker,
      AccountManager accountManager, CloudPlugin cloudPlugin,
      AccountAvatarRepository accountAvatarRepository, CameraHelper cameraHelper) {
    return new AccountSettingsAvatarViewModelFactory(tracker, accountManager, cloudPlugin, accountAvatarRepository, cameraHelper);
  }
}

/*
 * Builds ShareAccessSettingsViewModelFactory objects for Dagger from four providers. Each get()
 * call pulls a permission manager, a password manager, an expiration period manager and a shares
 * repository from those providers and hands them to the view model factory's constructor through
 * newInstance. The constructor is private, so other code obtains this factory only through
 * create().
 */
package com.meltarix.portal.android.onlinestorage.shares.settings;

import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareAccessSettingsViewModelFactory_Factory implements Factory<ShareAccessSettingsViewModelFactory> {
  /**
   * The providers are stored once and never reassigned, but they are read on each get() call
   * rather than at construction, so a provider that yields a new object per call gives each built
   * view model factory its own dependency.
   */
  private final Provider<SharePermissionManager> permissionManagerProvider;

  private final Provider<SharePasswordManager> passwordManagerProvider;

  private final Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider;

  private final Provider<SharesRepository> sharesRepositoryProvider;

  private ShareAccessSettingsViewModelFactory_Factory(
      Provider<SharePermissionManager> permissionManagerProvider,
      Provider<SharePasswordManager> passwordManagerProvider,
      Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider,
      Provider<SharesRepository> sharesRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.passwordManagerProvider = passwordManagerProvider;
    this.expirationPeriodManagerProvider = expirationPeriodManagerProvider;
    this.sharesRepositoryProvider = sharesRepositoryProvider;
  }

  @Override
  public ShareAccessSettingsViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are asked in the order permission,
    // password, expiration, repository; an exception from one stops the build before later
    // providers are called.
    return newInstance(permissionManagerProvider.get(), passwordManagerProvider.get(), expirationPeriodManagerProvider.get(), sharesRepositoryProvider.get());
  }

  public static ShareAccessSettingsViewModelFactory_Factory create(
      Provider<SharePermissionManager> permissionManagerProvider,
      Provider<SharePasswordManager> passwordManagerProvider,
      Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider,
      Provider<SharesRepository> sharesRepositoryProvider) {
    return new ShareAccessSettingsViewModelFactory_Factory(permissionManagerProvider, passwordManagerProvider, expirationPeriodManagerProvider, sharesRepositoryProvider);
  }

  /**
   * Builds directly from ready objects without touching any provider. Every parameter has a
   * distinct type, so a swapped argument fails to compile instead of wiring the wrong object.
   */
  public static ShareAccessSettingsViewModelFactory newInstance(
      SharePermissionManager permissionManager, SharePasswordManager passwordManager,
      ShareExpirationPeriodManager expirationPeriodManager, SharesRepository sharesRepository) {
    return new ShareAccessSettingsViewModelFactory(permissionManager, passwordManager, expirationPeriodManager, sharesRepository);
  }
}

/*
 * Builds ShareSettingsViewModelFactory instances from four providers: the permission, password and
 * expiration-period managers and the shares repository. create only stores the providers. get asks
 * each provider for a value in constructor order and hands the four results to newInstance, which
 * calls the constructor. newInstance can also be called directly with ready objects, which skips
 * the providers entirely.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings;

import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareSettingsViewModelFactory_Factory implements Factory<ShareSettingsViewModelFactory> {
  private final Provider<SharePermissionManager> permissionManagerProvider;

  private final Provider<SharePasswordManager> passwordManagerProvider;

  private final Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider;

  private final Provider<SharesRepository> sharesRepositoryProvider;

  private ShareSettingsViewModelFactory_Factory(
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
  public ShareSettingsViewModelFactory get() {
    // Providers are resolved in declaration order on every call, so a new factory object is built
    // each time. A provider that throws stops construction before any later provider is queried.
    return newInstance(permissionManagerProvider.get(), passwordManagerProvider.get(), expirationPeriodManagerProvider.get(), sharesRepositoryProvider.get());
  }

  // This is the only way to obtain this class, since the constructor is private. It stores the
  // providers without calling them, so nothing is resolved until get runs.
  public static ShareSettingsViewModelFactory_Factory create(
      Provider<SharePermissionManager> permissionManagerProvider,
      Provider<SharePasswordManager> passwordManagerProvider,
      Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider,
      Provider<SharesRepository> sharesRepositoryProvider) {
    return new ShareSettingsViewModelFactory_Factory(permissionManagerProvider, passwordManagerProvider, expirationPeriodManagerProvider, sharesRepositoryProvider);
  }

  // This static entry point bypasses the providers. Its argument order matches the
  // ShareSettingsViewModelFactory constructor, and get relies on that order.
  public static ShareSettingsViewModelFactory newInstance(
      SharePermissionManager permissionManager, SharePasswordManager passwordManager,
      ShareExpirationPeriodManager expirationPeriodManager, SharesRepository sharesRepository) {
    return new ShareSettingsViewModelFactory(permissionManager, passwordManager, expirationPeriodManager, sharesRepository);
  }
}

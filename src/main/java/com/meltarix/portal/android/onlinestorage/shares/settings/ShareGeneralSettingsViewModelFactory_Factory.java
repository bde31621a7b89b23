/*
 * Builds ShareGeneralSettingsViewModelFactory objects for Dagger from eight providers. Each get()
 * call reads every provider once and passes the eight results to the view model factory's
 * constructor through newInstance, in the same order as the fields. This factory keeps no state
 * beyond the providers it was given, and the private constructor leaves create() as the only way
 * to obtain one from outside.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareGeneralSettingsViewModelFactory_Factory implements Factory<ShareGeneralSettingsViewModelFactory> {
  /**
   * None of these eight provider fields is read at construction; they are only read inside get(),
   * so a provider's cost or failure surfaces on each build rather than when this factory is
   * created.
   */
  private final Provider<SharesRepository> sharesRepositoryProvider;

  private final Provider<ShareUrlConstructor> shareUrlConstructorProvider;

  private final Provider<SharePermissionManager> permissionManagerProvider;

  private final Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider;

  private final Provider<ShareSettingsAnalyticsHelper> shareSettingsAnalyticsHelperProvider;

  private final Provider<IconHelper> iconHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileUtilsWrapper> fileUtilsProvider;

  private ShareGeneralSettingsViewModelFactory_Factory(
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<ShareUrlConstructor> shareUrlConstructorProvider,
      Provider<SharePermissionManager> permissionManagerProvider,
      Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider,
      Provider<ShareSettingsAnalyticsHelper> shareSettingsAnalyticsHelperProvider,
      Provider<IconHelper> iconHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileUtilsWrapper> fileUtilsProvider) {
    this.sharesRepositoryProvider = sharesRepositoryProvider;
    this.shareUrlConstructorProvider = shareUrlConstructorProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.expirationPeriodManagerProvider = expirationPeriodManagerProvider;
    this.shareSettingsAnalyticsHelperProvider = shareSettingsAnalyticsHelperProvider;
    this.iconHelperProvider = iconHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public ShareGeneralSettingsViewModelFactory get() {
    // Arguments are evaluated left to right, so the providers are called in this order: shares
    // repository, URL constructor, permission manager, expiration period manager, analytics
    // helper, icon helper, account manager, file utilities. If one throws, the providers after it
    // are not called and no view model factory is built.
    return newInstance(sharesRepositoryProvider.get(), shareUrlConstructorProvider.get(), permissionManagerProvider.get(), expirationPeriodManagerProvider.get(), shareSettingsAnalyticsHelperProvider.get(), iconHelperProvider.get(), onlineStorageAccountManagerProvider.get(), fileUtilsProvider.get());
  }

  /**
   * Stores the given providers without calling them or checking them for null; a null provider
   * only fails later, when get() tries to read it.
   */
  public static ShareGeneralSettingsViewModelFactory_Factory create(
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<ShareUrlConstructor> shareUrlConstructorProvider,
      Provider<SharePermissionManager> permissionManagerProvider,
      Provider<ShareExpirationPeriodManager> expirationPeriodManagerProvider,
      Provider<ShareSettingsAnalyticsHelper> shareSettingsAnalyticsHelperProvider,
      Provider<IconHelper> iconHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileUtilsWrapper> fileUtilsProvider) {
    return new ShareGeneralSettingsViewModelFactory_Factory(sharesRepositoryProvider, shareUrlConstructorProvider, permissionManagerProvider, expirationPeriodManagerProvider, shareSettingsAnalyticsHelperProvider, iconHelperProvider, onlineStorageAccountManagerProvider, fileUtilsProvider);
  }

  /**
   * Lets code that already holds all eight dependencies build a view model factory without
   * providers. The eight parameter types are all different, so passing arguments in the wrong
   * order is a compile error rather than a silent miswiring.
   */
  public static ShareGeneralSettingsViewModelFactory newInstance(
      SharesRepository sharesRepository, ShareUrlConstructor shareUrlConstructor,
      SharePermissionManager permissionManager,
      ShareExpirationPeriodManager expirationPeriodManager,
      ShareSettingsAnalyticsHelper shareSettingsAnalyticsHelper, IconHelper iconHelper,
      OnlineStorageAccountManager onlineStorageAccountManager, FileUtilsWrapper fileUtils) {
    return new ShareGeneralSettingsViewModelFactory(sharesRepository, shareUrlConstructor, permissionManager, expirationPeriodManager, shareSettingsAnalyticsHelper, iconHelper, onlineStorageAccountManager, fileUtils);
  }
}

/*
 * Builds AutoUploadViewModelFactoryProvider objects for the Dagger library. It uses eleven
 * providers, the same dependencies the view model factory uses minus the SavedStateHandle. get
 * asks each provider for a value in constructor order and hands the values to newInstance, which
 * calls the constructor. create fixes the providers once, and every later get reuses them without
 * caching any result.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload.di;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * The QualifierMetadata annotation names, as a string, a qualifier on a dependency this binding
 * needs; the CoroutineContext is the only parameter whose type could be ambiguous enough to need
 * one.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadViewModelFactoryProvider_Factory implements Factory<AutoUploadViewModelFactoryProvider> {
  // Only providers are kept, and none is called until get runs, so building this factory creates
  // no dependencies.
  private final Provider<AutoUploadManager> uploadManagerProvider;

  private final Provider<AndroidPermissions> permissionsProvider;

  private final Provider<AutoUploadSettingsAnalyticsHelper> analyticsHelperProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperProvider;

  private final Provider<LocalPclEnqueuer> localPclEnqueuerProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<BackupNotificationManager> backupNotificationManagerProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  // This CoroutineContext provider is the only one that reaches the product untouched, as the last
  // constructor argument.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  // The constructor is private, so create is the sole entry point; the providers are stored
  // without null checks.
  private AutoUploadViewModelFactoryProvider_Factory(
      Provider<AutoUploadManager> uploadManagerProvider,
      Provider<AndroidPermissions> permissionsProvider,
      Provider<AutoUploadSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperProvider,
      Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
    this.backupFolderHelperProvider = backupFolderHelperProvider;
    this.localPclEnqueuerProvider = localPclEnqueuerProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.backupNotificationManagerProvider = backupNotificationManagerProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Each call returns a new AutoUploadViewModelFactoryProvider built from fresh provider calls, so
  // two calls can receive different dependency objects if the providers hand out new ones.
  @Override
  public AutoUploadViewModelFactoryProvider get() {
    // Arguments are evaluated left to right, so the providers run in this order; an exception from
    // one stops the rest and nothing is constructed.
    return newInstance(uploadManagerProvider.get(), permissionsProvider.get(), analyticsHelperProvider.get(), accountManagerProvider.get(), autoUploadEnablerProvider.get(), backupFolderHelperProvider.get(), localPclEnqueuerProvider.get(), autoBackupAdvertisingProvider.get(), backupNotificationManagerProvider.get(), localeUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  // The parameter order mirrors the constructor of AutoUploadViewModelFactoryProvider, and the
  // private constructor and newInstance use the same sequence.
  public static AutoUploadViewModelFactoryProvider_Factory create(
      Provider<AutoUploadManager> uploadManagerProvider,
      Provider<AndroidPermissions> permissionsProvider,
      Provider<AutoUploadSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperProvider,
      Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // This only wraps the providers; no dependency is resolved here.
    return new AutoUploadViewModelFactoryProvider_Factory(uploadManagerProvider, permissionsProvider, analyticsHelperProvider, accountManagerProvider, autoUploadEnablerProvider, backupFolderHelperProvider, localPclEnqueuerProvider, autoBackupAdvertisingProvider, backupNotificationManagerProvider, localeUseCaseProvider, ioDispatcherProvider);
  }

  // Builds the product directly from supplied values without going through any provider, for
  // callers that already hold the eleven dependencies.
  public static AutoUploadViewModelFactoryProvider newInstance(AutoUploadManager uploadManager,
      AndroidPermissions permissions, AutoUploadSettingsAnalyticsHelper analyticsHelper,
      OnlineStorageAccountManager accountManager, AutoUploadEnabler autoUploadEnabler,
      BackupFolderHelperTools backupFolderHelper, LocalPclEnqueuer localPclEnqueuer,
      AutoBackupAdvertising autoBackupAdvertising,
      BackupNotificationManager backupNotificationManager, LocaleUseCase localeUseCase,
      CoroutineContext ioDispatcher) {
    // Every argument type is distinct, so a reordering mistake here is a compile error, not a
    // silent mix-up.
    return new AutoUploadViewModelFactoryProvider(uploadManager, permissions, analyticsHelper, accountManager, autoUploadEnabler, backupFolderHelper, localPclEnqueuer, autoBackupAdvertising, backupNotificationManager, localeUseCase, ioDispatcher);
  }
}

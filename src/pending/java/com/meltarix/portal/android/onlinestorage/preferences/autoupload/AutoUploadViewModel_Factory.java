/*
 * Builds AutoUploadViewModel objects for the Dagger library. The factory holds one provider for
 * each of the twelve constructor arguments. Each call to get asks every provider for a value, in
 * the order the constructor takes them, and passes those values to newInstance. newInstance then
 * calls the view model constructor. The providers are stored once, when create is called, and
 * every later get reuses them.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import androidx.lifecycle.SavedStateHandle;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * Both metadata annotations are given no values, so this binding records no scope name and no
 * qualifier name.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadViewModel_Factory implements Factory<AutoUploadViewModel> {
  // Each field holds a provider, not a value, so creating the factory builds none of the
  // dependencies; they are fetched only when get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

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

  // The CoroutineContext is passed through unchanged as the view model's last constructor
  // argument; this factory never inspects or changes it.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  // The constructor is private, so create is the only way in from outside; it stores the providers
  // as given and does not check them for null.
  private AutoUploadViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
    this.savedStateHandleProvider = savedStateHandleProvider;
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

  // Each call builds a new AutoUploadViewModel from whatever every provider returns at that
  // moment; the factory caches nothing between calls.
  @Override
  public AutoUploadViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order; if one
    // throws, the later providers are not called and no view model is made.
    return newInstance(savedStateHandleProvider.get(), uploadManagerProvider.get(), permissionsProvider.get(), analyticsHelperProvider.get(), accountManagerProvider.get(), autoUploadEnablerProvider.get(), backupFolderHelperProvider.get(), localPclEnqueuerProvider.get(), autoBackupAdvertisingProvider.get(), backupNotificationManagerProvider.get(), localeUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  // The parameters follow the order of the view model constructor; the constructor, get and
  // newInstance all depend on that same order.
  public static AutoUploadViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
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
    // The providers are stored without being called; they stay unused until get is invoked.
    return new AutoUploadViewModel_Factory(savedStateHandleProvider, uploadManagerProvider, permissionsProvider, analyticsHelperProvider, accountManagerProvider, autoUploadEnablerProvider, backupFolderHelperProvider, localPclEnqueuerProvider, autoBackupAdvertisingProvider, backupNotificationManagerProvider, localeUseCaseProvider, ioDispatcherProvider);
  }

  // Takes ready-made values and skips the providers entirely, so callers that already have the
  // dependencies can build a view model directly.
  public static AutoUploadViewModel newInstance(SavedStateHandle savedStateHandle,
      AutoUploadManager uploadManager, AndroidPermissions permissions,
      AutoUploadSettingsAnalyticsHelper analyticsHelper, OnlineStorageAccountManager accountManager,
      AutoUploadEnabler autoUploadEnabler, BackupFolderHelperTools backupFolderHelper,
      LocalPclEnqueuer localPclEnqueuer, AutoBackupAdvertising autoBackupAdvertising,
      BackupNotificationManager backupNotificationManager, LocaleUseCase localeUseCase,
      CoroutineContext ioDispatcher) {
    // The arguments are positional; all twelve types differ, so passing them in the wrong order
    // fails to compile instead of silently swapping values.
    return new AutoUploadViewModel(savedStateHandle, uploadManager, permissions, analyticsHelper, accountManager, autoUploadEnabler, backupFolderHelper, localPclEnqueuer, autoBackupAdvertising, backupNotificationManager, localeUseCase, ioDispatcher);
  }
}

/*
 * Dagger factory that builds an AutoBackupAdvertising from five injected providers. create() only
 * stores the providers; each get() resolves all five and calls the constructor, so a new instance
 * and fresh dependency lookups come with every request unless the component caches the result.
 * Unlike the other factories here, it has no static newInstance method and calls the constructor
 * directly in get().
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.advertising;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoBackupAdvertising_Factory implements Factory<AutoBackupAdvertising> {
  /**
   * Each field is a provider, not a value, so dependencies are looked up lazily at get() time
   * rather than when the factory is created.
   */
  private final Provider<AutoBackupAdvertisingPreferences> preferencesProvider;
  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<AutoBackupAdvertisingNotification> notificationProvider;
  private final Provider<AutoUploadManager> autoUploadManagerProvider;
  private final Provider<AutoBackupMediaStore> mediaStoreProvider;

  private AutoBackupAdvertising_Factory(Provider<AutoBackupAdvertisingPreferences> preferencesProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AutoBackupAdvertisingNotification> notificationProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoBackupMediaStore> mediaStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.notificationProvider = notificationProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.mediaStoreProvider = mediaStoreProvider;
  }

  @Override
  public AutoBackupAdvertising get() {
    // Arguments are passed in the constructor's declared order: preferences, network utilities,
    // notification, upload manager and media store; any failing provider aborts construction.
    return new AutoBackupAdvertising(preferencesProvider.get(), networkUtilsProvider.get(), notificationProvider.get(), autoUploadManagerProvider.get(), mediaStoreProvider.get());
  }

  public static AutoBackupAdvertising_Factory create(Provider<AutoBackupAdvertisingPreferences> preferencesProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AutoBackupAdvertisingNotification> notificationProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoBackupMediaStore> mediaStoreProvider) {
    // No dependency is resolved here; failures show up only on the first get().
    return new AutoBackupAdvertising_Factory(preferencesProvider, networkUtilsProvider, notificationProvider, autoUploadManagerProvider, mediaStoreProvider);
  }
}

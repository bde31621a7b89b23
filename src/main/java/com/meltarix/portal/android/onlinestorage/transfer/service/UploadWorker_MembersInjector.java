/*
 * Fills three fields on an UploadWorker that already exists, taking each value from its provider.
 * injectMembers calls the three static setters in turn: uploader, then fileNotificationManager,
 * then notificationManagerProxy. Each static setter can also be called alone to set a single
 * field. They assign the fields directly, so those fields must stay visible to this package.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UploadWorker_MembersInjector implements MembersInjector<UploadWorker> {
  private final Provider<Uploader> uploaderProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private UploadWorker_MembersInjector(Provider<Uploader> uploaderProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.uploaderProvider = uploaderProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<UploadWorker> create(Provider<Uploader> uploaderProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new UploadWorker_MembersInjector(uploaderProvider, fileNotificationManagerProvider, notificationManagerProxyProvider);
  }

  @Override
  public void injectMembers(UploadWorker instance) {
    // Each injection asks its provider again, so two workers may get different objects unless the
    // provider returns a shared one. A field that already holds a value is overwritten.
    injectUploader(instance, uploaderProvider.get());
    injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
    injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
  }

  public static void injectUploader(UploadWorker instance, Uploader uploader) {
    instance.uploader = uploader;
  }

  public static void injectFileNotificationManager(UploadWorker instance,
      FileNotificationManager fileNotificationManager) {
    instance.fileNotificationManager = fileNotificationManager;
  }

  public static void injectNotificationManagerProxy(UploadWorker instance,
      NotificationManagerProxy notificationManagerProxy) {
    instance.notificationManagerProxy = notificationManagerProxy;
  }
}

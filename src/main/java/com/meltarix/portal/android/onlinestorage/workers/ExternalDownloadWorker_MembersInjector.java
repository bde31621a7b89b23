/*
 * Completes an ExternalDownloadWorker by writing four dependencies into its fields: an
 * EventBusNotifications, a FileNotificationManager, a FileDownloaderForExternalOpening and an IO
 * coroutine context. create keeps one provider per dependency; injectMembers reads each provider
 * once and routes the value through a static inject method that assigns the field directly. Those
 * static methods can also be called alone, and injectMembers has to run before the worker relies
 * on any of these fields.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ExternalDownloadWorker_MembersInjector implements MembersInjector<ExternalDownloadWorker> {
  private final Provider<EventBusNotifications> eventBusNotificationsProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<FileDownloaderForExternalOpening> fileDownloaderProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private; instances come from create, which takes the providers in the same order.
   */
  private ExternalDownloadWorker_MembersInjector(
      Provider<EventBusNotifications> eventBusNotificationsProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<FileDownloaderForExternalOpening> fileDownloaderProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.eventBusNotificationsProvider = eventBusNotificationsProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(ExternalDownloadWorker instance) {
    // Calls run in field declaration order; a provider that throws leaves the later fields unset
    // while the earlier ones stay written.
    injectEventBusNotifications(instance, eventBusNotificationsProvider.get());
    injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
    injectFileDownloader(instance, fileDownloaderProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<ExternalDownloadWorker> create(
      Provider<EventBusNotifications> eventBusNotificationsProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<FileDownloaderForExternalOpening> fileDownloaderProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ExternalDownloadWorker_MembersInjector(eventBusNotificationsProvider, fileNotificationManagerProvider, fileDownloaderProvider, ioDispatcherProvider);
  }

  public static void injectEventBusNotifications(ExternalDownloadWorker instance,
      EventBusNotifications eventBusNotifications) {
    instance.eventBusNotifications = eventBusNotifications;
  }

  public static void injectFileNotificationManager(ExternalDownloadWorker instance,
      FileNotificationManager fileNotificationManager) {
    instance.fileNotificationManager = fileNotificationManager;
  }

  public static void injectFileDownloader(ExternalDownloadWorker instance,
      FileDownloaderForExternalOpening fileDownloader) {
    // Plain assignment: any value, null included, replaces what the worker held.
    instance.fileDownloader = fileDownloader;
  }

  /**
   * The annotation ties this context to the IO entry of UipDispatchers.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(ExternalDownloadWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}

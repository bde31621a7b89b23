/*
 * Fills the seven dependency fields of a DownloadService after construction, as a Dagger members
 * injector. The constructor only stores the providers. injectMembers later calls get() on each in
 * a fixed order and passes the value to a static inject method, which assigns one non-private
 * field of the service. Each injectMembers call queries every provider again, so the scoping of
 * each binding decides whether the service receives a fresh or a shared object.
 */
package com.meltarix.portal.android.onlinestorage.service;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The QualifierMetadata is empty: none of the seven fields uses a qualifier, so each binding is
 * chosen by type.
 */
@QualifierMetadata
@DaggerGenerated
public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  /**
   * Held for the injector's lifetime and never reassigned, so the same injector can populate
   * several service instances.
   */
  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<EventBusNotifications> eventBusNotificationsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

  /**
   * Typed ExternalShareContextProvider but named as a lookup; it feeds the field
   * externalShareContextLookup.
   */
  private final Provider<ExternalShareContextProvider> externalShareContextLookupProvider;

  /**
   * Supplies a FileDownloaderForExternalOpening for the field named fileDownloader.
   */
  private final Provider<FileDownloaderForExternalOpening> fileDownloaderProvider;

  /**
   * Stores the providers without invoking any of them, so no dependency is built until
   * injectMembers runs.
   */
  public DownloadService_MembersInjector(Provider<TransferQueueHelper> transferQueueHelperProvider,
                                         Provider<EventBusNotifications> eventBusNotificationsProvider,
                                         Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
                                         Provider<FileNotificationManager> fileNotificationManagerProvider,
                                         Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
                                         Provider<ExternalShareContextProvider> externalShareContextLookupProvider,
                                         Provider<FileDownloaderForExternalOpening> fileDownloaderProvider) {

    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.eventBusNotificationsProvider = eventBusNotificationsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
    this.externalShareContextLookupProvider = externalShareContextLookupProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  /**
   * Forwards its seven providers unchanged and in the same order to the constructor. All seven
   * types differ, so a swapped pair of arguments is a compile error rather than a wrong injection.
   */
  public static MembersInjector<DownloadService> create(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<EventBusNotifications> eventBusNotificationsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
      Provider<ExternalShareContextProvider> externalShareContextLookupProvider,
      Provider<FileDownloaderForExternalOpening> fileDownloaderProvider) {
    return new DownloadService_MembersInjector(transferQueueHelperProvider, eventBusNotificationsProvider, onlineStorageAccountManagerProvider, fileNotificationManagerProvider, externalShareNetworkRequestProvider, externalShareContextLookupProvider, fileDownloaderProvider);
  }

  /**
   * Performs the seven writes in declaration order, calling each get() just before its write. If
   * one throws, earlier fields are already set and later ones keep their previous values.
   */
  @Override
  public void injectMembers(DownloadService instance) {
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectEventBusNotifications(instance, eventBusNotificationsProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
    injectExternalShareNetworkRequest(instance, externalShareNetworkRequestProvider.get());
    injectExternalShareContextLookup(instance, externalShareContextLookupProvider.get());
    // Nothing checks the returned values, so a provider that yields null leaves the corresponding
    // field null.
    injectFileDownloader(instance, fileDownloaderProvider.get());
  }

  /**
   * Static and public, so one field can be set without an injector instance. The signature string
   * records which field is written, and the plain assignment requires that field to be
   * non-private.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.transferQueueHelper")
  public static void injectTransferQueueHelper(DownloadService instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.eventBusNotifications")
  public static void injectEventBusNotifications(DownloadService instance,
      EventBusNotifications eventBusNotifications) {
    instance.eventBusNotifications = eventBusNotifications;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.onlineStorageAccountManager")
  public static void injectOnlineStorageAccountManager(DownloadService instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.fileNotificationManager")
  public static void injectFileNotificationManager(DownloadService instance,
      FileNotificationManager fileNotificationManager) {
    instance.fileNotificationManager = fileNotificationManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.externalShareNetworkRequest")
  public static void injectExternalShareNetworkRequest(DownloadService instance,
      ExternalShareNetworkRequest externalShareNetworkRequest) {
    instance.externalShareNetworkRequest = externalShareNetworkRequest;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.externalShareContextLookup")
  public static void injectExternalShareContextLookup(DownloadService instance,
      ExternalShareContextProvider externalShareContextLookup) {
    instance.externalShareContextLookup = externalShareContextLookup;
  }

  /**
   * This is the final field write. A new DownloadService dependency needs a matching provider
   * field, constructor and create parameter, injectMembers line and inject method, kept in the
   * same order.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.service.DownloadService.fileDownloader")
  public static void injectFileDownloader(DownloadService instance,
      FileDownloaderForExternalOpening fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}

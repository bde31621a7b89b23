/*
 * Injects three dependencies into an UploadQueueRetryingWorker after it has been constructed: a
 * transfer queue helper, an auto-upload manager and a coroutine context. create captures the
 * providers once. Each injectMembers call fetches one value from each provider and assigns it
 * through the static setters. Those setters write the worker's fields directly and can be reused
 * on their own.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UploadQueueRetryingWorker_MembersInjector implements MembersInjector<UploadQueueRetryingWorker> {
  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  /**
   * Any CoroutineContext provider fits this slot by type; the IO qualifier on injectIoDispatcher
   * records which binding is meant to supply it.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private UploadQueueRetryingWorker_MembersInjector(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(UploadQueueRetryingWorker instance) {
    // The order is transfer queue helper, auto-upload manager, then dispatcher; a failure in a
    // later provider leaves the earlier fields already set.
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<UploadQueueRetryingWorker> create(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new UploadQueueRetryingWorker_MembersInjector(transferQueueHelperProvider, autoUploadManagerProvider, ioDispatcherProvider);
  }

  public static void injectTransferQueueHelper(UploadQueueRetryingWorker instance,
      TransferQueueHelper transferQueueHelper) {
    // Direct assignment without a null check, so whatever the caller passes, including null,
    // becomes the worker's field value.
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectAutoUploadManager(UploadQueueRetryingWorker instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  @Dispatcher(uipDispatcher = UipDispatchers.IO)
  public static void injectIoDispatcher(UploadQueueRetryingWorker instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}

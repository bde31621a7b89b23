/*
 * Sets the AutoUploadManager and IO coroutine context fields of an AutoUploadWorker: injectMembers
 * takes one value from each stored provider per call and writes it through the static inject
 * methods, which callers can also use directly with values they already hold.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AutoUploadWorker_MembersInjector implements MembersInjector<AutoUploadWorker> {
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private AutoUploadWorker_MembersInjector(Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(AutoUploadWorker instance) {
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    // The context is only stored here; the worker decides where to use it.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<AutoUploadWorker> create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AutoUploadWorker_MembersInjector(autoUploadManagerProvider, ioDispatcherProvider);
  }

  public static void injectAutoUploadManager(AutoUploadWorker instance,
      AutoUploadManager autoUploadManager) {
    // Writes the field directly; the worker has these values only after injection.
    instance.autoUploadManager = autoUploadManager;
  }

  /**
   * The annotation ties this context to the IO entry of UipDispatchers.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(AutoUploadWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}

/*
 * Sets the AutoUploadManager and the IO coroutine context on an AutoUploadResumingWorker from two
 * providers. injectMembers calls both providers once per call and passes the values to static
 * setters that write the worker's fields directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AutoUploadResumingWorker_MembersInjector implements MembersInjector<AutoUploadResumingWorker> {
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private AutoUploadResumingWorker_MembersInjector(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<AutoUploadResumingWorker> create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AutoUploadResumingWorker_MembersInjector(autoUploadManagerProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(AutoUploadResumingWorker instance) {
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    // Runs after the manager has been set. Its value comes only from the provider passed to create
    // as the second argument.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static void injectAutoUploadManager(AutoUploadResumingWorker instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  /**
   * The Dispatcher annotation with UipDispatchers.IO marks this CoroutineContext as the IO one.
   * The setter only stores what it is given, with no check on null or type.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(AutoUploadResumingWorker instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}

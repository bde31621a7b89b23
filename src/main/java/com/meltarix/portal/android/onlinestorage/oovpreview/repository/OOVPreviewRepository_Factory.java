/*
 * Supplies OOVPreviewRepository objects. create() keeps providers for the file utility wrapper,
 * the communicator and the I/O coroutine context. Each get() resolves all three and hands them to
 * newInstance(), which calls the constructor. Because get() does not cache, each call produces a
 * separate repository.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository;

import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class OOVPreviewRepository_Factory implements Factory<OOVPreviewRepository> {
  private final Provider<FileUtilsWrapper> fileUtilsWrapperProvider;

  private final Provider<OOVPreviewCommunicator> oovPreviewCommunicatorProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * The constructor only stores the providers, and create() is the public way to get a factory.
   */
  private OOVPreviewRepository_Factory(Provider<FileUtilsWrapper> fileUtilsWrapperProvider,
      Provider<OOVPreviewCommunicator> oovPreviewCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.fileUtilsWrapperProvider = fileUtilsWrapperProvider;
    this.oovPreviewCommunicatorProvider = oovPreviewCommunicatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OOVPreviewRepository get() {
    // All three providers are asked on every call, in constructor order, and none of their values
    // is held between calls.
    return newInstance(fileUtilsWrapperProvider.get(), oovPreviewCommunicatorProvider.get(), ioDispatcherProvider.get());
  }

  public static OOVPreviewRepository_Factory create(
      Provider<FileUtilsWrapper> fileUtilsWrapperProvider,
      Provider<OOVPreviewCommunicator> oovPreviewCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new OOVPreviewRepository_Factory(fileUtilsWrapperProvider, oovPreviewCommunicatorProvider, ioDispatcherProvider);
  }

  /**
   * Builds a repository straight from given values, bypassing the providers.
   */
  public static OOVPreviewRepository newInstance(FileUtilsWrapper fileUtilsWrapper,
      OOVPreviewCommunicator oovPreviewCommunicator, CoroutineContext ioDispatcher) {
    return new OOVPreviewRepository(fileUtilsWrapper, oovPreviewCommunicator, ioDispatcher);
  }
}

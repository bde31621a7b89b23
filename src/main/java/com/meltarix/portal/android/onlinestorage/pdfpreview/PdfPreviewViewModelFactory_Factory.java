/*
 * Produces PdfPreviewViewModelFactory objects from seven providers, which create() stores. Each
 * get() resolves every one of them and passes them to newInstance() in constructor order: the
 * OOVPreviewRepository, the external download initializer, an I/O coroutine context, a main
 * CoroutineScope and the others. No instance is kept, so each get() builds a new view-model
 * factory. Any sharing of the repository or the scope comes from how the providers were set up.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class PdfPreviewViewModelFactory_Factory implements Factory<PdfPreviewViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<FileUtilsWrapper> fileUtilProvider;

  private final Provider<OOVPreviewRepository> oovPreviewRepositoryProvider;

  /**
   * The constructor parameter that receives this value is named workInitializer, while this field
   * supplies an ExternalDownloadInitializer.
   */
  private final Provider<ExternalDownloadInitializer> workInitializerProvider;

  /**
   * There are two separate coroutine providers: this one supplies a CoroutineContext and
   * mainScopeProvider supplies a CoroutineScope. Their types differ, so the compiler rejects them
   * if they are swapped in a call.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private PdfPreviewViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<FileUtilsWrapper> fileUtilProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<ExternalDownloadInitializer> workInitializerProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.oovPreviewRepositoryProvider = oovPreviewRepositoryProvider;
    this.workInitializerProvider = workInitializerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public PdfPreviewViewModelFactory get() {
    // Each get() makes seven provider calls. A provider that creates fresh objects runs on every
    // call, so a caller wanting one shared view-model factory must keep the returned value.
    return newInstance(contextProvider.get(), fileUtilProvider.get(), oovPreviewRepositoryProvider.get(), workInitializerProvider.get(), ioDispatcherProvider.get(), mainScopeProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static PdfPreviewViewModelFactory_Factory create(Provider<Context> contextProvider,
      Provider<FileUtilsWrapper> fileUtilProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<ExternalDownloadInitializer> workInitializerProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new PdfPreviewViewModelFactory_Factory(contextProvider, fileUtilProvider, oovPreviewRepositoryProvider, workInitializerProvider, ioDispatcherProvider, mainScopeProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Builds a view-model factory straight from supplied values. The argument order follows the
   * constructor, with the main scope sixth and the account manager last.
   */
  public static PdfPreviewViewModelFactory newInstance(Context context,
      FileUtilsWrapper fileUtil, OOVPreviewRepository oovPreviewRepository,
      ExternalDownloadInitializer workInitializer, CoroutineContext ioDispatcher,
      CoroutineScope mainScope, OnlineStorageAccountManager onlineStorageAccountManager) {
    return new PdfPreviewViewModelFactory(context, fileUtil, oovPreviewRepository, workInitializer, ioDispatcher, mainScope, onlineStorageAccountManager);
  }
}

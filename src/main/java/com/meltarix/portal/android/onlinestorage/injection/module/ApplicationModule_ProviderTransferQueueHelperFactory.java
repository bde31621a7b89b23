/*
 * Builds a TransferQueueHelper for Dagger from four inputs: a TransferDatabaseHelper, a Context,
 * an AutoUploadStore and a CancellableExecutor. These are passed to
 * ApplicationModule.providerTransferQueueHelper. create stores the module and the providers
 * without resolving any of them. get() resolves all four and forwards to the static
 * providerTransferQueueHelper, which calls the module and enforces a non-null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProviderTransferQueueHelperFactory implements Factory<TransferQueueHelper> {
  private final ApplicationModule module;

  /**
   * Each of these providers is first read inside get(), so building the factory creates no
   * database helper, store or executor.
   */
  private final Provider<TransferDatabaseHelper> transferDatabaseHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AutoUploadStore> autoUploadStoreProvider;

  /**
   * The executor comes from its own provider.
   * ApplicationModule_ProvideTransferServiceExecutorFactory is one source of a
   * CancellableExecutor, but the caller of create decides which provider backs this field.
   */
  private final Provider<CancellableExecutor> executorProvider;

  private ApplicationModule_ProviderTransferQueueHelperFactory(ApplicationModule module,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider,
      Provider<Context> contextProvider, Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<CancellableExecutor> executorProvider) {
    this.module = module;
    this.transferDatabaseHelperProvider = transferDatabaseHelperProvider;
    this.contextProvider = contextProvider;
    this.autoUploadStoreProvider = autoUploadStoreProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public TransferQueueHelper get() {
    // Inputs are resolved in argument order on each call: database helper, Context, auto-upload
    // store, executor.
    return providerTransferQueueHelper(module, transferDatabaseHelperProvider.get(), contextProvider.get(), autoUploadStoreProvider.get(), executorProvider.get());
  }

  public static ApplicationModule_ProviderTransferQueueHelperFactory create(
      ApplicationModule module,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider,
      Provider<Context> contextProvider, Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<CancellableExecutor> executorProvider) {
    return new ApplicationModule_ProviderTransferQueueHelperFactory(module, transferDatabaseHelperProvider, contextProvider, autoUploadStoreProvider, executorProvider);
  }

  public static TransferQueueHelper providerTransferQueueHelper(ApplicationModule instance,
      TransferDatabaseHelper transferDatabaseHelper, Context context,
      AutoUploadStore autoUploadStore, CancellableExecutor executor) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerTransferQueueHelper(transferDatabaseHelper, context, autoUploadStore, executor));
  }
}

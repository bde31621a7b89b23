/*
 * Builds TransferHelper instances from a Context, a CancellableExecutor and an account manager,
 * each drawn from its own provider. create just stores the providers. get reads all three on every
 * call and passes them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransferHelper_Factory implements Factory<TransferHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CancellableExecutor> cancellableExecutorProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private TransferHelper_Factory(Provider<Context> contextProvider,
      Provider<CancellableExecutor> cancellableExecutorProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.cancellableExecutorProvider = cancellableExecutorProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  // Each call returns a new TransferHelper. It shares a CancellableExecutor with others only if
  // that provider returns the same instance, which matters because that executor runs its tasks
  // one at a time.
  @Override
  public TransferHelper get() {
    return newInstance(contextProvider.get(), cancellableExecutorProvider.get(), accountManagerProvider.get());
  }

  public static TransferHelper_Factory create(Provider<Context> contextProvider,
      Provider<CancellableExecutor> cancellableExecutorProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new TransferHelper_Factory(contextProvider, cancellableExecutorProvider, accountManagerProvider);
  }

  public static TransferHelper newInstance(Context context,
      CancellableExecutor cancellableExecutor, OnlineStorageAccountManager accountManager) {
    return new TransferHelper(context, cancellableExecutor, accountManager);
  }
}

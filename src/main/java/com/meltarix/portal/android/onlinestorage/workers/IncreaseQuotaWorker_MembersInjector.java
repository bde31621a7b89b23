/*
 * Injects an IO coroutine context and a QuotaNetworkExecutor into an IncreaseQuotaWorker.
 * injectMembers takes one value from each provider and passes it to a static inject method that
 * assigns the field; the dispatcher is set first, then the executor, and a provider that throws
 * stops the rest.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class IncreaseQuotaWorker_MembersInjector implements MembersInjector<IncreaseQuotaWorker> {
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<QuotaNetworkExecutor> quotaNetworkExecutorProvider;

  private IncreaseQuotaWorker_MembersInjector(Provider<CoroutineContext> ioDispatcherProvider,
      Provider<QuotaNetworkExecutor> quotaNetworkExecutorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.quotaNetworkExecutorProvider = quotaNetworkExecutorProvider;
  }

  @Override
  public void injectMembers(IncreaseQuotaWorker instance) {
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectQuotaNetworkExecutor(instance, quotaNetworkExecutorProvider.get());
  }

  public static MembersInjector<IncreaseQuotaWorker> create(
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<QuotaNetworkExecutor> quotaNetworkExecutorProvider) {
    // Argument order matches the constructor: dispatcher provider first, executor provider second;
    // swapping them would not compile, since the provider types differ.
    return new IncreaseQuotaWorker_MembersInjector(ioDispatcherProvider, quotaNetworkExecutorProvider);
  }

  /**
   * Marks the context as the IO entry of UipDispatchers.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(IncreaseQuotaWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectQuotaNetworkExecutor(IncreaseQuotaWorker instance,
      QuotaNetworkExecutor quotaNetworkExecutor) {
    instance.quotaNetworkExecutor = quotaNetworkExecutor;
  }
}

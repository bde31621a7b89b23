/*
 * Dagger factory that builds a QuotaRepository from a Context and a coroutine context used as its
 * IO dispatcher. get resolves both providers on every call and passes them to newInstance, so each
 * call yields a new repository.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class QuotaRepository_Factory implements Factory<QuotaRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CoroutineContext handed to the repository as ioDispatcher; it is passed through
   * unchanged.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private QuotaRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public QuotaRepository get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static QuotaRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new QuotaRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  public static QuotaRepository newInstance(Context context, CoroutineContext ioDispatcher) {
    return new QuotaRepository(context, ioDispatcher);
  }
}

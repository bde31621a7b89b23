/*
 * Supplies the nested DownloadIAPConfigWorker.Enqueuer class, built from an Android Context and a
 * CoroutineScope. Both come from providers that are resolved on each get call and then passed
 * through newInstance to the Enqueuer constructor.
 */
package com.meltarix.portal.android.inapppurchase.cocos;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DownloadIAPConfigWorker_Enqueuer_Factory implements Factory<DownloadIAPConfigWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private DownloadIAPConfigWorker_Enqueuer_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.contextProvider = contextProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public DownloadIAPConfigWorker.Enqueuer get() {
    // The Context provider is resolved first, then the scope, and each call yields a new Enqueuer.
    return newInstance(contextProvider.get(), ioScopeProvider.get());
  }

  public static DownloadIAPConfigWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> ioScopeProvider) {
    return new DownloadIAPConfigWorker_Enqueuer_Factory(contextProvider, ioScopeProvider);
  }

  // Constructed without any DownloadIAPConfigWorker instance, which requires Enqueuer to be a
  // nested class rather than an inner one.
  public static DownloadIAPConfigWorker.Enqueuer newInstance(Context context,
      CoroutineScope ioScope) {
    return new DownloadIAPConfigWorker.Enqueuer(context, ioScope);
  }
}

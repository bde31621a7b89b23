/*
 * Builds the main CoroutineScope for injection from a dispatcher context held behind a provider.
 * create stores the provider, and get resolves the dispatcher on each call and hands it to the
 * static provideMainScope. That method delegates to the module's singleton instance and fails on a
 * null result. Nothing here caches the scope.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings("checkstyle:TypeName")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier", "com.meltarix.portal.android.lib.di.async.Dispatcher"})
@DaggerGenerated
public final class CoroutineScopeModule_ProvideMainScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineContext> dispatcherProvider;

  private CoroutineScopeModule_ProvideMainScopeFactory(
      Provider<CoroutineContext> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Every get repeats the dispatcher lookup and the module call, so any reuse of one scope has
    // to come from outside this class.
    return provideMainScope(dispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvideMainScopeFactory create(
      Provider<CoroutineContext> dispatcherProvider) {
    return new CoroutineScopeModule_ProvideMainScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideMainScope(CoroutineContext dispatcher) {
    // Callable without a factory instance; a null returned by the module raises
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideMainScope(dispatcher));
  }
}

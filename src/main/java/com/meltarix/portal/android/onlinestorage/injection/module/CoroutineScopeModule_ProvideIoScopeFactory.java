/*
 * Builds the IO CoroutineScope for injection from a dispatcher context that a provider supplies.
 * create wraps the provider, and get resolves the dispatcher and passes it to the static
 * provideIoScope, which calls the module singleton and rejects a null result. This class keeps no
 * cached scope, so each get call builds a new one.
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
public final class CoroutineScopeModule_ProvideIoScopeFactory implements Factory<CoroutineScope> {
  // Read only inside get, so the dispatcher is resolved on each call rather than at construction.
  private final Provider<CoroutineContext> dispatcherProvider;

  private CoroutineScopeModule_ProvideIoScopeFactory(
      Provider<CoroutineContext> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideIoScope(dispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvideIoScopeFactory create(
      Provider<CoroutineContext> dispatcherProvider) {
    return new CoroutineScopeModule_ProvideIoScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideIoScope(CoroutineContext dispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // scope is never handed out.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideIoScope(dispatcher));
  }
}

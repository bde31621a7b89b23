/*
 * Supplies a CoroutineScope to Dagger by passing a CoroutineContext from dispatcherProvider to
 * CoroutineScopeModule.provideDefaultScope. get() resolves the context and calls the static
 * provideDefaultScope, which checks that the result is non-null.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier", "com.meltarix.portal.android.lib.di.async.Dispatcher"})
@DaggerGenerated
public final class CoroutineScopeModule_ProvideDefaultScopeFactory implements Factory<CoroutineScope> {
  // There is no module field: the provide method is reached through CoroutineScopeModule.INSTANCE,
  // the Kotlin object singleton.
  private final Provider<CoroutineContext> dispatcherProvider;

  private CoroutineScopeModule_ProvideDefaultScopeFactory(
      Provider<CoroutineContext> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // A fresh dispatcher lookup and scope call happen on every get().
    return provideDefaultScope(dispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvideDefaultScopeFactory create(
      Provider<CoroutineContext> dispatcherProvider) {
    return new CoroutineScopeModule_ProvideDefaultScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideDefaultScope(CoroutineContext dispatcher) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideDefaultScope(dispatcher));
  }
}

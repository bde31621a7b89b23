/*
 * Adapts ScopeComponent.Module.provideMainScope to Dagger's Factory interface: get fetches the
 * main dispatcher from its provider and passes it to the module. Every call reaches the module
 * again with no caching here. One shared scope per component comes from the DoubleCheck wrapper
 * applied in the component.
 */
package com.meltarix.portal.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScopeComponent_Module_ProvideMainScopeFactory implements Factory<CoroutineScope> {
  private final ScopeComponent.Module module;

  private final Provider<CoroutineContext> dispatcherProvider;

  private ScopeComponent_Module_ProvideMainScopeFactory(
      ScopeComponent.Module module, Provider<CoroutineContext> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideMainScope(module, dispatcherProvider.get());
  }

  public static ScopeComponent_Module_ProvideMainScopeFactory create(ScopeComponent.Module module,
      Provider<CoroutineContext> dispatcherProvider) {
    return new ScopeComponent_Module_ProvideMainScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideMainScope(ScopeComponent.Module instance,
      CoroutineContext dispatcher) {
    // A null result from the module fails here with a NullPointerException, so callers never
    // receive a null scope.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScope(dispatcher));
  }
}

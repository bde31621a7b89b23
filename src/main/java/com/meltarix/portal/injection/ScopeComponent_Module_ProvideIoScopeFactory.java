/*
 * Adapts ScopeComponent.Module.provideIoScope to Dagger's Factory interface: get reads the IO
 * dispatcher from its provider and passes it to the module. Each call asks the module again and
 * does no caching of its own. The single shared scope comes from the DoubleCheck wrapper added by
 * the component.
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
public final class ScopeComponent_Module_ProvideIoScopeFactory implements Factory<CoroutineScope> {
  private final ScopeComponent.Module module;

  private final Provider<CoroutineContext> dispatcherProvider;

  private ScopeComponent_Module_ProvideIoScopeFactory(
      ScopeComponent.Module module, Provider<CoroutineContext> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideIoScope(module, dispatcherProvider.get());
  }

  public static ScopeComponent_Module_ProvideIoScopeFactory create(ScopeComponent.Module module,
      Provider<CoroutineContext> dispatcherProvider) {
    return new ScopeComponent_Module_ProvideIoScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideIoScope(ScopeComponent.Module instance,
      CoroutineContext dispatcher) {
    // A null scope from the module is turned into a NullPointerException here rather than handed
    // to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideIoScope(dispatcher));
  }
}

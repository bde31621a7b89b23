/*
 * Adapts ScopeComponent.Module.provideDefaultScope to Dagger's Factory interface: get takes the
 * current dispatcher from its provider and asks the module for a scope. Nothing is cached here, so
 * each get call returns whatever the module builds anew. The component wraps this factory in
 * DoubleCheck to keep a single scope.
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
public final class ScopeComponent_Module_ProvideDefaultScopeFactory implements Factory<CoroutineScope> {
  private final ScopeComponent.Module module;

  private final Provider<CoroutineContext> dispatcherProvider;

  private ScopeComponent_Module_ProvideDefaultScopeFactory(
      ScopeComponent.Module module, Provider<CoroutineContext> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideDefaultScope(module, dispatcherProvider.get());
  }

  public static ScopeComponent_Module_ProvideDefaultScopeFactory create(
      ScopeComponent.Module module, Provider<CoroutineContext> dispatcherProvider) {
    return new ScopeComponent_Module_ProvideDefaultScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideDefaultScope(ScopeComponent.Module instance,
      CoroutineContext dispatcher) {
    // If the module returns null, this throws a NullPointerException instead of letting null reach
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultScope(dispatcher));
  }
}

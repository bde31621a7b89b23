/*
 * Passes each get() on to ApplicationModule.provideMainScope to hand out a CoroutineScope.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationModule_ProvideMainScopeFactory implements Factory<CoroutineScope> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideMainScopeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideMainScope(module);
  }

  public static ApplicationModule_ProvideMainScopeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainScopeFactory(module);
  }

  public static CoroutineScope provideMainScope(ApplicationModule instance) {
    // A null scope from the module becomes a NullPointerException, so an injected scope is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScope());
  }
}

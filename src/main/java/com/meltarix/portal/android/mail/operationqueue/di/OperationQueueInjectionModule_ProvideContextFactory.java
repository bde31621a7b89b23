/*
 * Turns the module's provideContext method into a Factory. Each get() asks the module again, so
 * any reuse comes from the provider the component wraps around it.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationQueueInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideContextFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static OperationQueueInjectionModule_ProvideContextFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideContextFactory(module);
  }

  /**
   * Static, so a caller holding a module can use it without a factory. A null from the module
   * becomes a NullPointerException, not a null Context.
   */
  public static Context provideContext(OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideContext());
  }
}

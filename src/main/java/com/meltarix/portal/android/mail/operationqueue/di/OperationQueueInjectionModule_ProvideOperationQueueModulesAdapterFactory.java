/*
 * Delegates to the module for the OperationQueueModuleAdapter. The component uses one cached
 * result both for its own getter and as the last dependency of OperationQueue's factory.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationQueueInjectionModule_ProvideOperationQueueModulesAdapterFactory implements Factory<OperationQueueModuleAdapter> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationQueueModulesAdapterFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public OperationQueueModuleAdapter get() {
    return provideOperationQueueModulesAdapter(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationQueueModulesAdapterFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationQueueModulesAdapterFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here, before either user can see it.
   */
  public static OperationQueueModuleAdapter provideOperationQueueModulesAdapter(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationQueueModulesAdapter());
  }
}

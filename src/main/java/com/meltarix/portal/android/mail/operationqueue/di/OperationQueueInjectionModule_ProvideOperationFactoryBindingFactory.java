/*
 * Turns the module's OperationFactory binding into a Factory. The component feeds its cached
 * result, together with the DAO, into the store's factory.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.OperationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationQueueInjectionModule_ProvideOperationFactoryBindingFactory implements Factory<OperationFactory> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationFactoryBindingFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: every call goes back to the module. The component's DoubleCheck
   * wrapper is what keeps a single instance.
   */
  @Override
  public OperationFactory get() {
    return provideOperationFactoryBinding(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationFactoryBindingFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationFactoryBindingFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException here instead of reaching the
   * store.
   */
  public static OperationFactory provideOperationFactoryBinding(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationFactoryBinding());
  }
}

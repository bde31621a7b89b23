/*
 * Exposes the module's OperationQueue.RetryOperationsCallback as a Factory. The component caches
 * the callback and passes it to OperationQueue's factory, so the queue holds one callback for its
 * lifetime.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationQueueInjectionModule_ProvideRetryOperationsCallbackBindingFactory implements Factory<OperationQueue.RetryOperationsCallback> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideRetryOperationsCallbackBindingFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public OperationQueue.RetryOperationsCallback get() {
    return provideRetryOperationsCallbackBinding(module);
  }

  public static OperationQueueInjectionModule_ProvideRetryOperationsCallbackBindingFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideRetryOperationsCallbackBindingFactory(module);
  }

  /**
   * Static and usable directly with a module. A null callback from the module throws
   * NullPointerException here rather than inside the queue.
   */
  public static OperationQueue.RetryOperationsCallback provideRetryOperationsCallbackBinding(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetryOperationsCallbackBinding());
  }
}

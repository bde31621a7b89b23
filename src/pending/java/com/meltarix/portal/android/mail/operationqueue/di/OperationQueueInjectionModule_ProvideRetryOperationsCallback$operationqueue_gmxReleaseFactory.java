/*
 * Supplies OperationQueue.RetryOperationsCallback objects to Dagger by delegating to a provider
 * method on OperationQueueInjectionModule. A caller builds the factory with create(module), and
 * each get() then asks that stored module for a callback and rejects a null result.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records OperationQueueScope as the binding's scope, but this class caches nothing itself, so
 * each get() calls the module again.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OperationQueueInjectionModule_ProvideRetryOperationsCallback$operationqueue_gmxReleaseFactory implements Factory<OperationQueue.RetryOperationsCallback> {
  private final OperationQueueInjectionModule module;

  // Private, so instances come only from create.
  private OperationQueueInjectionModule_ProvideRetryOperationsCallback$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public OperationQueue.RetryOperationsCallback get() {
    // Routes through the static helper so that the instance path and the static path share the
    // same null check.
    return provideRetryOperationsCallback$operationqueue_gmxRelease(module);
  }

  public static OperationQueueInjectionModule_ProvideRetryOperationsCallback$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideRetryOperationsCallback$operationqueue_gmxReleaseFactory(module);
  }

  public static OperationQueue.RetryOperationsCallback provideRetryOperationsCallback$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // callback.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryOperationsCallback$operationqueue_gmxRelease());
  }
}

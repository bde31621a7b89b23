/*
 * Provides the Kotlin CoroutineDispatcher for the operation queue, built by the injection module.
 * The binding carries a javax.inject.Named qualifier, so it reaches only injection sites that use
 * the same Named value. get() forwards to the static helper, which calls the module and rejects
 * null.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationQueueInjectionModule_ProvideOperationQueueDispatcher$operationqueue_gmxReleaseFactory implements Factory<CoroutineDispatcher> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationQueueDispatcher$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Each call reaches the module again, because this class keeps no dispatcher between calls.
    return provideOperationQueueDispatcher$operationqueue_gmxRelease(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationQueueDispatcher$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationQueueDispatcher$operationqueue_gmxReleaseFactory(module);
  }

  public static CoroutineDispatcher provideOperationQueueDispatcher$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance) {
    // A null from the module becomes a NullPointerException here instead of an injected null
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideOperationQueueDispatcher$operationqueue_gmxRelease());
  }
}

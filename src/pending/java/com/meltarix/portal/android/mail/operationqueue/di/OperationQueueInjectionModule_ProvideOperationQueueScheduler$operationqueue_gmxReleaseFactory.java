/*
 * Provides the RxJava Scheduler for the operation queue from the injection module, with a
 * javax.inject.Named qualifier and OperationQueueScope metadata. create() stores the module, get()
 * calls the static helper, and the helper invokes the module and checks the result for null.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationQueueInjectionModule_ProvideOperationQueueScheduler$operationqueue_gmxReleaseFactory implements Factory<Scheduler> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationQueueScheduler$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Returns whatever the module produces on this call, with no reference held between calls.
    return provideOperationQueueScheduler$operationqueue_gmxRelease(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationQueueScheduler$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationQueueScheduler$operationqueue_gmxReleaseFactory(module);
  }

  public static Scheduler provideOperationQueueScheduler$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOperationQueueScheduler$operationqueue_gmxRelease());
  }
}

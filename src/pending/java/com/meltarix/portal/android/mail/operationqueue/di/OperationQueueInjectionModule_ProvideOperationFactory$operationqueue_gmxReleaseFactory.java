/*
 * Hands out the OperationFactory built by the injection module. The factory holds only the module.
 * Both get() and the static helper end in the module method, and the helper turns a null return
 * into a NullPointerException.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.OperationFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationQueueInjectionModule_ProvideOperationFactory$operationqueue_gmxReleaseFactory implements Factory<OperationFactory> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationFactory$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public OperationFactory get() {
    return provideOperationFactory$operationqueue_gmxRelease(module);
  }

  // The constructor is private, so outside this class create() is the only way to obtain an
  // instance.
  public static OperationQueueInjectionModule_ProvideOperationFactory$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationFactory$operationqueue_gmxReleaseFactory(module);
  }

  // Static, so a caller that holds a module can get the value without building a factory instance.
  public static OperationFactory provideOperationFactory$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOperationFactory$operationqueue_gmxRelease());
  }
}

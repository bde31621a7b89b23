/*
 * Supplies the operation store database by asking the injection module to build it from an Android
 * Context. create() stores the module and a Context provider. Each get() pulls a Context from that
 * provider and passes it to the static helper, which calls the module and rejects a null result.
 * The scope metadata ties the binding to OperationQueueScope, but this factory keeps no instance
 * of its own.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import android.content.Context;

import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationQueueInjectionModule_ProvideDatabase$operationqueue_gmxReleaseFactory implements Factory<OperationStoreDatabase> {
  private final OperationQueueInjectionModule module;

  // Read on every get() call rather than at construction, so the Context is resolved only when a
  // database is requested.
  private final Provider<Context> contextProvider;

  private OperationQueueInjectionModule_ProvideDatabase$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OperationStoreDatabase get() {
    return provideDatabase$operationqueue_gmxRelease(module, contextProvider.get());
  }

  public static OperationQueueInjectionModule_ProvideDatabase$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module, Provider<Context> contextProvider) {
    return new OperationQueueInjectionModule_ProvideDatabase$operationqueue_gmxReleaseFactory(module, contextProvider);
  }

  public static OperationStoreDatabase provideDatabase$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null database is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase$operationqueue_gmxRelease(context));
  }
}

/*
 * Creates the OperationStoreDatabase by asking the module with a Context taken from a second
 * provider. Resolving the context only inside get() keeps the factory cheap to wire and defers
 * context creation until the database is first needed.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import android.content.Context;

import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OperationQueueInjectionModule_ProvideOperationStoreDatabaseFactory implements Factory<OperationStoreDatabase> {
  private final OperationQueueInjectionModule module;

  /**
   * Kept as a provider so the context is looked up per get(), not when the component is built.
   */
  private final Provider<Context> contextProvider;

  private OperationQueueInjectionModule_ProvideOperationStoreDatabaseFactory(
      OperationQueueInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OperationStoreDatabase get() {
    // The context is fetched first and then given to the module. Outside the component's cache,
    // each call could create another database.
    return provideOperationStoreDatabase(module, contextProvider.get());
  }

  public static OperationQueueInjectionModule_ProvideOperationStoreDatabaseFactory create(
      OperationQueueInjectionModule module, Provider<Context> contextProvider) {
    return new OperationQueueInjectionModule_ProvideOperationStoreDatabaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module yields null, so the DAO factory never receives a
   * missing database.
   */
  public static OperationStoreDatabase provideOperationStoreDatabase(
      OperationQueueInjectionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationStoreDatabase(context));
  }
}

/*
 * Builds the OperationStoreDao from a database obtained through another provider. The database
 * chain, which goes from the context to the module, therefore runs before the DAO is made.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDao;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OperationQueueInjectionModule_ProvideOperationStoreDaoBindingFactory implements Factory<OperationStoreDao> {
  private final OperationQueueInjectionModule module;

  /**
   * Held as a provider rather than a database, so wiring this factory creates nothing. The
   * database is resolved only when get() runs.
   */
  private final Provider<OperationStoreDatabase> databaseProvider;

  private OperationQueueInjectionModule_ProvideOperationStoreDaoBindingFactory(
      OperationQueueInjectionModule module, Provider<OperationStoreDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OperationStoreDao get() {
    // Fetches the database on each call. With the component's cached database provider, every DAO
    // is made from the same database object.
    return provideOperationStoreDaoBinding(module, databaseProvider.get());
  }

  public static OperationQueueInjectionModule_ProvideOperationStoreDaoBindingFactory create(
      OperationQueueInjectionModule module,
      Provider<OperationStoreDatabase> databaseProvider) {
    return new OperationQueueInjectionModule_ProvideOperationStoreDaoBindingFactory(module, databaseProvider);
  }

  /**
   * Passes the database straight to the module. A null result throws NullPointerException instead
   * of reaching OperationStore's factory.
   */
  public static OperationStoreDao provideOperationStoreDaoBinding(
      OperationQueueInjectionModule instance, OperationStoreDatabase database) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationStoreDaoBinding(database));
  }
}

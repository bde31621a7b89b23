/*
 * Provides the operation store DAO by asking the injection module to derive it from the operation
 * store database. The factory holds the module and a database provider. Each get() first obtains a
 * database from that provider and then passes it to the static helper, which calls the module and
 * rejects a null DAO. The database binding therefore has to resolve before a DAO can be made.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDao;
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
public final class OperationQueueInjectionModule_ProvideOperationStoreDao$operationqueue_gmxReleaseFactory implements Factory<OperationStoreDao> {
  private final OperationQueueInjectionModule module;

  // Queried on every get(), so each DAO is built from whatever database instance this provider
  // returns at that moment.
  private final Provider<OperationStoreDatabase> databaseProvider;

  private OperationQueueInjectionModule_ProvideOperationStoreDao$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module,
      Provider<OperationStoreDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OperationStoreDao get() {
    return provideOperationStoreDao$operationqueue_gmxRelease(module, databaseProvider.get());
  }

  public static OperationQueueInjectionModule_ProvideOperationStoreDao$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module,
      Provider<OperationStoreDatabase> databaseProvider) {
    return new OperationQueueInjectionModule_ProvideOperationStoreDao$operationqueue_gmxReleaseFactory(module, databaseProvider);
  }

  public static OperationStoreDao provideOperationStoreDao$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance, OperationStoreDatabase database) {
    // Only the DAO result is null-checked here; the database argument goes to the module as
    // received.
    return Preconditions.checkNotNullFromProvides(instance.provideOperationStoreDao$operationqueue_gmxRelease(database));
  }
}

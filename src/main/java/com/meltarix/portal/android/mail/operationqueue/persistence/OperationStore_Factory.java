/*
 * Builds OperationStore objects from two providers, one for OperationStoreDao and one for
 * OperationFactory. create keeps both providers, and get() asks each for a value in that order and
 * hands both to newInstance, which constructs a fresh store every time.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence;

import com.meltarix.portal.android.mail.operationqueue.OperationFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperationStore_Factory implements Factory<OperationStore> {
  private final Provider<OperationStoreDao> operationStoreDaoProvider;

  private final Provider<OperationFactory> operationFactoryProvider;

  private OperationStore_Factory(Provider<OperationStoreDao> operationStoreDaoProvider,
      Provider<OperationFactory> operationFactoryProvider) {
    this.operationStoreDaoProvider = operationStoreDaoProvider;
    this.operationFactoryProvider = operationFactoryProvider;
  }

  @Override
  public OperationStore get() {
    // Both providers are queried on every get(), so whatever they return at that moment is what
    // the next store receives.
    return newInstance(operationStoreDaoProvider.get(), operationFactoryProvider.get());
  }

  public static OperationStore_Factory create(
      Provider<OperationStoreDao> operationStoreDaoProvider,
      Provider<OperationFactory> operationFactoryProvider) {
    return new OperationStore_Factory(operationStoreDaoProvider, operationFactoryProvider);
  }

  public static OperationStore newInstance(OperationStoreDao operationStoreDao,
      OperationFactory operationFactory) {
    return new OperationStore(operationStoreDao, operationFactory);
  }
}

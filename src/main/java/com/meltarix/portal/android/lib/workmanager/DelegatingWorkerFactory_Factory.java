/*
 * Builds DelegatingWorkerFactory objects from a set of WorkerFactory objects. The set is read from
 * the provider on each get(), so that provider's scope decides whether objects built over time
 * share one set.
 */
package com.meltarix.portal.android.lib.workmanager;

import androidx.work.WorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class DelegatingWorkerFactory_Factory implements Factory<DelegatingWorkerFactory> {
  private final Provider<Set<WorkerFactory>> factoriesProvider;

  private DelegatingWorkerFactory_Factory(Provider<Set<WorkerFactory>> factoriesProvider) {
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public DelegatingWorkerFactory get() {
    // Each call builds a new DelegatingWorkerFactory, since this class caches nothing.
    return newInstance(factoriesProvider.get());
  }

  public static DelegatingWorkerFactory_Factory create(
      Provider<Set<WorkerFactory>> factoriesProvider) {
    return new DelegatingWorkerFactory_Factory(factoriesProvider);
  }

  public static DelegatingWorkerFactory newInstance(Set<WorkerFactory> factories) {
    return new DelegatingWorkerFactory(factories);
  }
}

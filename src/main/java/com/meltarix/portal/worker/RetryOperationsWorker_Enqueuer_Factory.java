/*
 * Builds RetryOperationsWorker.Enqueuer objects. The Context provider given to create is queried
 * on each get(), and the Context goes to newInstance, which constructs the Enqueuer.
 */
package com.meltarix.portal.worker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RetryOperationsWorker_Enqueuer_Factory implements Factory<RetryOperationsWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private RetryOperationsWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetryOperationsWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static RetryOperationsWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
    return new RetryOperationsWorker_Enqueuer_Factory(contextProvider);
  }

  /**
   * Static, so a caller holding a Context can build an Enqueuer with no factory. Each call returns
   * a new object.
   */
  public static RetryOperationsWorker.Enqueuer newInstance(Context context) {
    return new RetryOperationsWorker.Enqueuer(context);
  }
}

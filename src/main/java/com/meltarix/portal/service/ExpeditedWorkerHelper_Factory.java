/*
 * Creates ExpeditedWorkerHelper for Dagger from a Context provider; each get call resolves the
 * Context and builds a fresh helper through newInstance, which other code can also call directly
 * with a Context it already holds.
 */
package com.meltarix.portal.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExpeditedWorkerHelper_Factory implements Factory<ExpeditedWorkerHelper> {
  private final Provider<Context> contextProvider;

  private ExpeditedWorkerHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpeditedWorkerHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ExpeditedWorkerHelper_Factory create(Provider<Context> contextProvider) {
    return new ExpeditedWorkerHelper_Factory(contextProvider);
  }

  public static ExpeditedWorkerHelper newInstance(Context context) {
    return new ExpeditedWorkerHelper(context);
  }
}

/*
 * Builds WorkManagerConfigurationProvider objects from two providers, one for a Context and one
 * for the androidx DelegatingWorkerFactory. get() pulls a value from each provider and passes both
 * to newInstance(), which calls the constructor. The factory itself can only be made through
 * create(), because its constructor is private.
 */
package com.meltarix.portal.android.lib.workmanager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkManagerConfigurationProvider_Factory implements Factory<WorkManagerConfigurationProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Typed against the androidx base class, not this package's DelegatingWorkerFactory, so a caller
   * holding a provider of the package's type has to cast it.
   */
  private final Provider<androidx.work.DelegatingWorkerFactory> delegatingWorkerFactoryProvider;

  private WorkManagerConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<androidx.work.DelegatingWorkerFactory> delegatingWorkerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.delegatingWorkerFactoryProvider = delegatingWorkerFactoryProvider;
  }

  @Override
  public WorkManagerConfigurationProvider get() {
    return newInstance(contextProvider.get(), delegatingWorkerFactoryProvider.get());
  }

  public static WorkManagerConfigurationProvider_Factory create(Provider<Context> contextProvider,
      Provider<androidx.work.DelegatingWorkerFactory> delegatingWorkerFactoryProvider) {
    return new WorkManagerConfigurationProvider_Factory(contextProvider, delegatingWorkerFactoryProvider);
  }

  public static WorkManagerConfigurationProvider newInstance(Context context,
      androidx.work.DelegatingWorkerFactory delegatingWorkerFactory) {
    return new WorkManagerConfigurationProvider(context, delegatingWorkerFactory);
  }
}

/*
 * Builds data-store instances for dependency injection: the factory holds a Context provider and,
 * on each request, fetches a Context and passes it to the data store's constructor.
 */
package com.meltarix.portal.iap.featureconfig;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapRefactoringDataStore_Factory implements Factory<IapRefactoringDataStore> {
  private final Provider<Context> appContextProvider;

  private IapRefactoringDataStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IapRefactoringDataStore get() {
    // Each call asks the provider again and constructs a new instance; this factory caches
    // nothing.
    return newInstance(appContextProvider.get());
  }

  public static IapRefactoringDataStore_Factory create(Provider<Context> appContextProvider) {
    return new IapRefactoringDataStore_Factory(appContextProvider);
  }

  /**
   * Lets callers build an instance directly from a Context they already hold, without a provider.
   */
  public static IapRefactoringDataStore newInstance(Context appContext) {
    return new IapRefactoringDataStore(appContext);
  }
}

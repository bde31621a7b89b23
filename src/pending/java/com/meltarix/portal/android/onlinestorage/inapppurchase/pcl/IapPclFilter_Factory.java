/*
 * Dagger factory that builds an IapPclFilter from a PclIapActionExecutor provider; create stores
 * the provider, and each get call resolves it and hands the result to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase.pcl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapPclFilter_Factory implements Factory<IapPclFilter> {
  private final Provider<PclIapActionExecutor> pclIapActionExecutorProvider;

  /**
   * Private, so callers obtain the factory only through create.
   */
  private IapPclFilter_Factory(Provider<PclIapActionExecutor> pclIapActionExecutorProvider) {
    this.pclIapActionExecutorProvider = pclIapActionExecutorProvider;
  }

  @Override
  public IapPclFilter get() {
    // The provider is queried on every get call, not when the factory is built.
    return newInstance(pclIapActionExecutorProvider.get());
  }

  public static IapPclFilter_Factory create(Provider<PclIapActionExecutor> pclIapActionExecutorProvider) {
    return new IapPclFilter_Factory(pclIapActionExecutorProvider);
  }

  public static IapPclFilter newInstance(PclIapActionExecutor pclIapActionExecutor) {
    return new IapPclFilter(pclIapActionExecutor);
  }
}

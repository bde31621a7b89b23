/*
 * Builds BrandHelperWrapper objects for Dagger from an Android Context source. Each get resolves
 * the Context and passes it to newInstance, which runs the constructor.
 */
package com.meltarix.portal.android.mail.esim.abstraction;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for
 * {@link BrandHelperWrapper} instances.
 */
public final class BrandHelperWrapper_Factory implements Factory<BrandHelperWrapper> {
  private final Provider<Context> contextProvider;

  private BrandHelperWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandHelperWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static BrandHelperWrapper_Factory create(Provider<Context> contextProvider) {
    return new BrandHelperWrapper_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the wrapper without going through a provider.
   */
  public static BrandHelperWrapper newInstance(Context context) {
    return new BrandHelperWrapper(context);
  }
}

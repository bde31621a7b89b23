/*
 * Produces an IAPDevelopersHelper from a single Context provider, reading that provider again on
 * every get call.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IAPDevelopersHelper_Factory implements Factory<IAPDevelopersHelper> {
  private final Provider<Context> contextProvider;

  private IAPDevelopersHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IAPDevelopersHelper get() {
    // No caching takes place, so each call creates a new helper.
    return newInstance(contextProvider.get());
  }

  public static IAPDevelopersHelper_Factory create(Provider<Context> contextProvider) {
    return new IAPDevelopersHelper_Factory(contextProvider);
  }

  public static IAPDevelopersHelper newInstance(Context context) {
    return new IAPDevelopersHelper(context);
  }
}

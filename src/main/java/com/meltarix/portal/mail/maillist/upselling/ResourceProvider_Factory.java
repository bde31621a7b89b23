/*
 * Builds a ResourceProvider around the Context taken from the app-context provider; each get()
 * asks the provider again and returns a new ResourceProvider.
 */
package com.meltarix.portal.mail.maillist.upselling;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> appContextProvider;

  // Private so instances come only through create(), which allocates a fresh factory on every call
  // rather than sharing one.
  private ResourceProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance(appContextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider<Context> appContextProvider) {
    return new ResourceProvider_Factory(appContextProvider);
  }

  public static ResourceProvider newInstance(Context appContext) {
    return new ResourceProvider(appContext);
  }
}

/*
 * Builds ResourceUriProviderImpl objects for Dagger from a Context: the factory keeps the Context
 * provider given to create(), and each get() asks it for a Context and passes that to
 * newInstance().
 */
package com.meltarix.portal.android.mail.ucl.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceUriProviderImpl_Factory implements Factory<ResourceUriProviderImpl> {
  private final Provider<Context> contextProvider;

  private ResourceUriProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceUriProviderImpl get() {
    // Makes a new object per call, and asks for the Context again each time.
    return newInstance(contextProvider.get());
  }

  public static ResourceUriProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourceUriProviderImpl_Factory(contextProvider);
  }

  public static ResourceUriProviderImpl newInstance(Context context) {
    return new ResourceUriProviderImpl(context);
  }
}

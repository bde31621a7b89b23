/*
 * Builds ResourceWrapper instances for Dagger: create keeps a Context provider, and each get call
 * pulls a Context from it and hands that to newInstance, which calls the ResourceWrapper
 * constructor.
 */
package com.meltarix.portal.android.mail.compose.draft.wrapper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceWrapper_Factory implements Factory<ResourceWrapper> {
  private final Provider<Context> contextProvider;

  private ResourceWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceWrapper get() {
    // The Context is fetched on every call, not once when create runs.
    return newInstance(contextProvider.get());
  }

  public static ResourceWrapper_Factory create(Provider<Context> contextProvider) {
    return new ResourceWrapper_Factory(contextProvider);
  }

  public static ResourceWrapper newInstance(Context context) {
    return new ResourceWrapper(context);
  }
}

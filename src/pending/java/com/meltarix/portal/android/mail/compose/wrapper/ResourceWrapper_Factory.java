/*
 * Supplies ResourceWrapper to Dagger from a Context provider. Each get call fetches the Context
 * and wraps it in a new ResourceWrapper, and newResourceWrapper does the same from a Context the
 * caller already holds.
 */
package com.meltarix.portal.android.mail.compose.wrapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceWrapper_Factory implements Factory<ResourceWrapper> {
  private final Provider<Context> contextProvider;

  public ResourceWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceWrapper get() {
    return new ResourceWrapper(contextProvider.get());
  }

  public static ResourceWrapper_Factory create(Provider<Context> contextProvider) {
    return new ResourceWrapper_Factory(contextProvider);
  }

  public static ResourceWrapper newResourceWrapper(Context context) {
    return new ResourceWrapper(context);
  }
}

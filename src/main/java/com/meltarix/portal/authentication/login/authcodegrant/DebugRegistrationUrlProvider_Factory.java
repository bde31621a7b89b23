/*
 * Creates a DebugRegistrationUrlProvider from the Context that the stored provider supplies at the
 * moment get() is called. create() wraps the provider, and newInstance() lets callers that already
 * have a Context skip it.
 */
package com.meltarix.portal.authentication.login.authcodegrant;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugRegistrationUrlProvider_Factory implements Factory<DebugRegistrationUrlProvider> {
  private final Provider<Context> contextProvider;

  private DebugRegistrationUrlProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugRegistrationUrlProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DebugRegistrationUrlProvider_Factory create(Provider<Context> contextProvider) {
    return new DebugRegistrationUrlProvider_Factory(contextProvider);
  }

  public static DebugRegistrationUrlProvider newInstance(Context context) {
    return new DebugRegistrationUrlProvider(context);
  }
}

/*
 * Creates a UserAgentIdProvider for Dagger by passing the Context from its provider to the
 * UserAgentIdProvider constructor.
 */
package com.meltarix.portal.android.mail.tracking.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAgentIdProvider_Factory implements Factory<UserAgentIdProvider> {
  private final Provider<Context> contextProvider;

  private UserAgentIdProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentIdProvider get() {
    // The Context is fetched on every call, and a new UserAgentIdProvider is constructed each
    // time.
    return newInstance(contextProvider.get());
  }

  public static UserAgentIdProvider_Factory create(Provider<Context> contextProvider) {
    return new UserAgentIdProvider_Factory(contextProvider);
  }

  public static UserAgentIdProvider newInstance(Context context) {
    return new UserAgentIdProvider(context);
  }
}

/*
 * Creates SecurityPushPreferences from a Context provider. Each get() asks the provider for a
 * Context and builds a new preferences object through newInstance, so the factory itself holds no
 * preferences state.
 */
package com.meltarix.portal.android.securityverification.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityPushPreferences_Factory implements Factory<SecurityPushPreferences> {
  private final Provider<Context> contextProvider;

  private SecurityPushPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityPushPreferences get() {
    // The Context is looked up on every call, not once in the constructor.
    return newInstance(contextProvider.get());
  }

  public static SecurityPushPreferences_Factory create(Provider<Context> contextProvider) {
    return new SecurityPushPreferences_Factory(contextProvider);
  }

  public static SecurityPushPreferences newInstance(Context context) {
    return new SecurityPushPreferences(context);
  }
}

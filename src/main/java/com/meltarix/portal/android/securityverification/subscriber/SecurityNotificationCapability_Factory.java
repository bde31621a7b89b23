/*
 * Creates SecurityNotificationCapability objects from a single Context provider. create stores the
 * provider, and get() resolves a Context and hands it to newInstance, which returns a new
 * capability on each call.
 */
package com.meltarix.portal.android.securityverification.subscriber;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityNotificationCapability_Factory implements Factory<SecurityNotificationCapability> {
  private final Provider<Context> contextProvider;

  /**
   * Private. Instances come through create, which wires the provider once so later get() calls can
   * reuse it.
   */
  private SecurityNotificationCapability_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityNotificationCapability get() {
    return newInstance(contextProvider.get());
  }

  public static SecurityNotificationCapability_Factory create(Provider<Context> contextProvider) {
    return new SecurityNotificationCapability_Factory(contextProvider);
  }

  public static SecurityNotificationCapability newInstance(Context context) {
    return new SecurityNotificationCapability(context);
  }
}

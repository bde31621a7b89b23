/*
 * Supplies CrashTrackingOptInPreferences to Dagger, building a new instance from the provided
 * Context on each get.
 */
package com.meltarix.portal.trackingcrashes.optin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashTrackingOptInPreferences_Factory implements Factory<CrashTrackingOptInPreferences> {
  private final Provider<Context> contextProvider;

  public CrashTrackingOptInPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashTrackingOptInPreferences get() {
    return new CrashTrackingOptInPreferences(contextProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<CrashTrackingOptInPreferences> create(Provider<Context> contextProvider) {
    return new CrashTrackingOptInPreferences_Factory(contextProvider);
  }
}

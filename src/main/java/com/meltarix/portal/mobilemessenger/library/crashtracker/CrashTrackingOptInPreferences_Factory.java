/*
 * Supplies CrashTrackingOptInPreferences to Dagger. Each get() reads a Context from the provider
 * at that moment and builds a new preferences object, and nothing is cached here. The static
 * create wraps a context provider in such a factory.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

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

  public static Factory<CrashTrackingOptInPreferences> create(Provider<Context> contextProvider) {
    return new CrashTrackingOptInPreferences_Factory(contextProvider);
  }
}

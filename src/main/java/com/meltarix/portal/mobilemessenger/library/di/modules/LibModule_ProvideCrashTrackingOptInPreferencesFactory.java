/*
 * Supplies CrashTrackingOptInPreferences to Dagger by passing a Context from its Provider into
 * LibModule.provideCrashTrackingOptInPreferences on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideCrashTrackingOptInPreferencesFactory implements Factory<CrashTrackingOptInPreferences> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_ProvideCrashTrackingOptInPreferencesFactory(
      LibModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashTrackingOptInPreferences get() {
    // No instance is cached here, so repeated get() calls return whatever the module method
    // returns each time. A null from it is turned into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideCrashTrackingOptInPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns a fresh factory on each call.
   */
  public static Factory<CrashTrackingOptInPreferences> create(
      LibModule module, Provider<Context> contextProvider) {
    return new LibModule_ProvideCrashTrackingOptInPreferencesFactory(module, contextProvider);
  }
}

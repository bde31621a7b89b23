/*
 * Supplies the Tracker returned by the module's provideTracker, using the stored module as its
 * only input.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideTrackerFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static AuthenticationInjectionModule_ProvideTrackerFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(AuthenticationInjectionModule instance) {
    // The module is asked on every call, and a null Tracker fails here with a NullPointerException
    // from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}

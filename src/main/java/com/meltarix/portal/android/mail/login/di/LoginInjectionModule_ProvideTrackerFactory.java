/*
 * Supplies a Tracker by calling the login injection module's no-argument provider method on every
 * get, without caching the result.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideTrackerFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static LoginInjectionModule_ProvideTrackerFactory create(LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(LoginInjectionModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}

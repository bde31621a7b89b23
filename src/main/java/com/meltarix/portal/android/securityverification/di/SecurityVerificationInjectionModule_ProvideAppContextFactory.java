/*
 * Turns SecurityVerificationInjectionModule.provideAppContext into a Dagger Factory for Context.
 * Each get calls the module again through the static provideAppContext, and a null Context makes
 * checkNotNullFromProvides throw NullPointerException. The component caches the result with
 * SingleCheck and feeds it to the capability and database providers.
 */
package com.meltarix.portal.android.securityverification.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final SecurityVerificationInjectionModule module;

  private SecurityVerificationInjectionModule_ProvideAppContextFactory(
      SecurityVerificationInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static SecurityVerificationInjectionModule_ProvideAppContextFactory create(
      SecurityVerificationInjectionModule module) {
    return new SecurityVerificationInjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(SecurityVerificationInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}

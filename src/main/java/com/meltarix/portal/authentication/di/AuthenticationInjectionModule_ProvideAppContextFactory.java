/*
 * Exposes the module's provideAppContext() to Dagger as the Context binding; each get() calls that
 * module method through the static provideAppContext().
 */
package com.meltarix.portal.authentication.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideAppContextFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AuthenticationInjectionModule_ProvideAppContextFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(AuthenticationInjectionModule instance) {
    // A null Context from the module throws NullPointerException here instead of reaching code
    // that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}

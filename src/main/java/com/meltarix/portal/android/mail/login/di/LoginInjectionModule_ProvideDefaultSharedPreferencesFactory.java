/*
 * Wraps LoginInjectionModule.provideDefaultSharedPreferences as a Dagger Factory, taking the
 * Context from a provider that get() resolves each time it is called.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LoginInjectionModule module;

  private final Provider<Context> contextProvider;

  private LoginInjectionModule_ProvideDefaultSharedPreferencesFactory(LoginInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No caching happens here: every get() reads the context and calls the module method again, so
    // any reuse of one preferences object depends on the module or on a scoping wrapper around
    // this factory.
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static LoginInjectionModule_ProvideDefaultSharedPreferencesFactory create(
      LoginInjectionModule module, Provider<Context> contextProvider) {
    return new LoginInjectionModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideDefaultSharedPreferences(LoginInjectionModule instance,
      Context context) {
    // A null result from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSharedPreferences(context));
  }
}

/*
 * Supplies an AccountCleanupHelper by passing a Context to the login injection module's provider
 * method. The component builds the factory through create with the module and a Context provider.
 * Each get fetches the Context, calls the module and caches nothing.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import com.meltarix.portal.android.mail.login.utils.AccountCleanupHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvidesAccountCleanupHelperFactory implements Factory<AccountCleanupHelper> {
  private final LoginInjectionModule module;

  private final Provider<Context> contextProvider;

  private LoginInjectionModule_ProvidesAccountCleanupHelperFactory(LoginInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountCleanupHelper get() {
    // The Context is fetched when get is called rather than when the factory is created.
    return providesAccountCleanupHelper(module, contextProvider.get());
  }

  public static LoginInjectionModule_ProvidesAccountCleanupHelperFactory create(
      LoginInjectionModule module, Provider<Context> contextProvider) {
    return new LoginInjectionModule_ProvidesAccountCleanupHelperFactory(module, contextProvider);
  }

  public static AccountCleanupHelper providesAccountCleanupHelper(LoginInjectionModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns a null helper.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountCleanupHelper(context));
  }
}

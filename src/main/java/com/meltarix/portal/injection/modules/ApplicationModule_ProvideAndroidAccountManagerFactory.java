/*
 * Supplies AccountManager to the dependency graph. Each get() asks appContextProvider for the
 * Context and passes it, with the module, to the static provide method, which delegates to the
 * module and rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the platform AccountManager, looked up from the application context.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAndroidAccountManagerFactory implements Factory<AccountManager> {
  // The module whose provideAndroidAccountManager does the lookup; this class only forwards to it.
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  private ApplicationModule_ProvideAndroidAccountManagerFactory(ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AccountManager get() {
    // The metadata records no scope and nothing is cached here, so every request reaches the
    // module again.
    return provideAndroidAccountManager(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideAndroidAccountManagerFactory create(ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideAndroidAccountManagerFactory(module, appContextProvider);
  }

  // Static so a caller that already holds a module and a Context can skip the factory;
  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static AccountManager provideAndroidAccountManager(ApplicationModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidAccountManager(appContext));
  }
}

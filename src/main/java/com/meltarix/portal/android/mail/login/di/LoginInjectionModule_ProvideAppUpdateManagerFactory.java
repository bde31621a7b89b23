/*
 * Wraps LoginInjectionModule.provideAppUpdateManager as a Dagger Factory. Unlike the argument-free
 * factories, it also holds a Context provider and resolves it again on every get().
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final LoginInjectionModule module;

  private final Provider<Context> contextProvider;

  private LoginInjectionModule_ProvideAppUpdateManagerFactory(LoginInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // Nothing is cached, so each get() reads the context and runs the module method again.
    return provideAppUpdateManager(module, contextProvider.get());
  }

  public static LoginInjectionModule_ProvideAppUpdateManagerFactory create(
      LoginInjectionModule module, Provider<Context> contextProvider) {
    return new LoginInjectionModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(LoginInjectionModule instance,
      Context context) {
    // A null manager from the module becomes a NullPointerException here; the login component
    // calls this static form directly with its stored context.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}

/*
 * Supplies a ReportException by passing a LoginModuleAdapter to the login injection module's
 * provider method. The component creates the factory through create with the module and an adapter
 * provider. Each get first asks that provider for an adapter, then calls the module, and caches
 * nothing.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.ReportException;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvideReportExceptionFactory implements Factory<ReportException> {
  private final LoginInjectionModule module;

  private final Provider<LoginModuleAdapter> moduleAdapterProvider;

  private LoginInjectionModule_ProvideReportExceptionFactory(LoginInjectionModule module,
      Provider<LoginModuleAdapter> moduleAdapterProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public ReportException get() {
    // The adapter is fetched when get is called, not when the factory is created, so it does not
    // need to exist until the first request.
    return provideReportException(module, moduleAdapterProvider.get());
  }

  public static LoginInjectionModule_ProvideReportExceptionFactory create(LoginInjectionModule module,
      Provider<LoginModuleAdapter> moduleAdapterProvider) {
    return new LoginInjectionModule_ProvideReportExceptionFactory(module, moduleAdapterProvider);
  }

  public static ReportException provideReportException(LoginInjectionModule instance,
      LoginModuleAdapter moduleAdapter) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReportException(moduleAdapter));
  }
}

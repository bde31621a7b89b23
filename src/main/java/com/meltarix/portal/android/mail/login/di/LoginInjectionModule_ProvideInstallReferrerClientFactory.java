/*
 * Supplies an InstallReferrerClient to Dagger by passing a Context to the login injection module's
 * provider method. The component builds this factory once through create, giving it the module and
 * a Context provider. Every get call then fetches the Context again and calls the module again, so
 * nothing is cached here.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvideInstallReferrerClientFactory implements Factory<InstallReferrerClient> {
  private final LoginInjectionModule module;

  private final Provider<Context> contextProvider;

  private LoginInjectionModule_ProvideInstallReferrerClientFactory(LoginInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallReferrerClient get() {
    return provideInstallReferrerClient(module, contextProvider.get());
  }

  public static LoginInjectionModule_ProvideInstallReferrerClientFactory create(
      LoginInjectionModule module, Provider<Context> contextProvider) {
    return new LoginInjectionModule_ProvideInstallReferrerClientFactory(module, contextProvider);
  }

  public static InstallReferrerClient provideInstallReferrerClient(LoginInjectionModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // client fails here rather than later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallReferrerClient(context));
  }
}

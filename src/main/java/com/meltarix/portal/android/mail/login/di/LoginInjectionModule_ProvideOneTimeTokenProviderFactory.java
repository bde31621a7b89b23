/*
 * Supplies a OneTimeTokenProvider by passing an OkHttpClient to the login injection module's
 * provider method. The component builds the factory once through create, giving it the module and
 * a client provider. On each get the factory asks that provider for a client, then calls the
 * module. No result is cached.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class LoginInjectionModule_ProvideOneTimeTokenProviderFactory implements Factory<OneTimeTokenProvider> {
  private final LoginInjectionModule module;

  /**
   * The factory asks this provider again on each get, so it uses whatever client the provider
   * returns at that moment.
   */
  private final Provider<OkHttpClient> nonRedirectOkHttpClientProvider;

  private LoginInjectionModule_ProvideOneTimeTokenProviderFactory(LoginInjectionModule module,
      Provider<OkHttpClient> nonRedirectOkHttpClientProvider) {
    this.module = module;
    this.nonRedirectOkHttpClientProvider = nonRedirectOkHttpClientProvider;
  }

  @Override
  public OneTimeTokenProvider get() {
    return provideOneTimeTokenProvider(module, nonRedirectOkHttpClientProvider.get());
  }

  public static LoginInjectionModule_ProvideOneTimeTokenProviderFactory create(
      LoginInjectionModule module, Provider<OkHttpClient> nonRedirectOkHttpClientProvider) {
    return new LoginInjectionModule_ProvideOneTimeTokenProviderFactory(module, nonRedirectOkHttpClientProvider);
  }

  public static OneTimeTokenProvider provideOneTimeTokenProvider(LoginInjectionModule instance,
      OkHttpClient nonRedirectOkHttpClient) {
    // Throws a NullPointerException if the module returns null for the given client.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTimeTokenProvider(nonRedirectOkHttpClient));
  }
}

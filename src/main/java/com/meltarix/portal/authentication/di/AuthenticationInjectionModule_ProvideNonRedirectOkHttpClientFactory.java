/*
 * Supplies the OkHttpClient built by the module's provideNonRedirectOkHttpClient. The factory
 * takes no other dependencies, so get() only forwards the stored module to the static method.
 */
package com.meltarix.portal.authentication.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthenticationInjectionModule_ProvideNonRedirectOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideNonRedirectOkHttpClientFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideNonRedirectOkHttpClient(module);
  }

  public static AuthenticationInjectionModule_ProvideNonRedirectOkHttpClientFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideNonRedirectOkHttpClientFactory(module);
  }

  public static OkHttpClient provideNonRedirectOkHttpClient(AuthenticationInjectionModule instance) {
    // A null client causes a NullPointerException from checkNotNullFromProvides. Every call asks
    // the module again, so any reuse of one client must come from the module and not from this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNonRedirectOkHttpClient());
  }
}

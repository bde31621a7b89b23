/*
 * Supplies the OkHttpClient from the module's provideOkHttpClient through the static method, with
 * no dependencies besides the module itself.
 */
package com.meltarix.portal.authentication.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthenticationInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideOkHttpClientFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static AuthenticationInjectionModule_ProvideOkHttpClientFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(AuthenticationInjectionModule instance) {
    // The module is asked for a client on every call, and a null result throws a
    // NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}

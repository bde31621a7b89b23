/*
 * Supplies the OkHttpClient used for authentication by handing a base OkHttpClient and a
 * UserAgentIdInterceptor to the module's provideAuthenticationOkhttpClient(). create() keeps the
 * module plus one provider for each input; get() pulls both inputs and calls the static method,
 * which checks the result for null. How the base client and the interceptor are combined is
 * decided by the module.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.authenticator.UserAgentIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory implements Factory<OkHttpClient> {
  private final AuthenticationInjectionModule module;

  /**
   * Supplies the incoming client given to the module; the returned client is whatever the module
   * makes of it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider;

  private AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory(
      AuthenticationInjectionModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.userAgentIdInterceptorProvider = userAgentIdInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both inputs are fetched on every call, the base client first, before the module method runs.
    return provideAuthenticationOkhttpClient(module, okHttpClientProvider.get(), userAgentIdInterceptorProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory create(
      AuthenticationInjectionModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider) {
    return new AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory(module, okHttpClientProvider, userAgentIdInterceptorProvider);
  }

  public static OkHttpClient provideAuthenticationOkhttpClient(
      AuthenticationInjectionModule instance, OkHttpClient okHttpClient,
      UserAgentIdInterceptor userAgentIdInterceptor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationOkhttpClient(okHttpClient, userAgentIdInterceptor));
  }
}

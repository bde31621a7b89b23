/*
 * Builds DeleteOAuthRefreshTokenUseCase objects for Dagger by holding four providers and taking
 * one value from each whenever get() runs. create() wires the providers into a factory. get()
 * resolves them and passes the values to newInstance(), which calls the constructor. Callers that
 * already hold the four dependencies can call newInstance() directly and skip the providers. The
 * factory keeps nothing but the four final provider references, so it holds no per-call state.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DeleteOAuthRefreshTokenUseCase_Factory implements Factory<DeleteOAuthRefreshTokenUseCase> {
  private final Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SystemAccountManager> systemAccountManagerProvider;

  private final Provider<EncryptHelper> encryptHelperProvider;

  /**
   * Private so instances come only from create(); the four references are set here once and never
   * reassigned.
   */
  private DeleteOAuthRefreshTokenUseCase_Factory(
      Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider,
      Provider<EncryptHelper> encryptHelperProvider) {
    this.jsonOAuth2ClientFactoryFactoryProvider = jsonOAuth2ClientFactoryFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.systemAccountManagerProvider = systemAccountManagerProvider;
    this.encryptHelperProvider = encryptHelperProvider;
  }

  @Override
  public DeleteOAuthRefreshTokenUseCase get() {
    // Each call asks every provider once, left to right in argument order, and builds a new use
    // case, so two calls give two distinct use cases even when the providers return the same
    // dependencies.
    return newInstance(jsonOAuth2ClientFactoryFactoryProvider.get(), okHttpClientProvider.get(), systemAccountManagerProvider.get(), encryptHelperProvider.get());
  }

  public static DeleteOAuthRefreshTokenUseCase_Factory create(
      Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider,
      Provider<EncryptHelper> encryptHelperProvider) {
    return new DeleteOAuthRefreshTokenUseCase_Factory(jsonOAuth2ClientFactoryFactoryProvider, okHttpClientProvider, systemAccountManagerProvider, encryptHelperProvider);
  }

  /**
   * A plain constructor call with no provider lookup; arguments must follow the constructor's
   * parameter order.
   */
  public static DeleteOAuthRefreshTokenUseCase newInstance(
      JsonOAuth2ClientFactoryFactory jsonOAuth2ClientFactoryFactory,
      OkHttpClient okHttpClient, SystemAccountManager systemAccountManager,
      EncryptHelper encryptHelper) {
    return new DeleteOAuthRefreshTokenUseCase(jsonOAuth2ClientFactoryFactory, okHttpClient, systemAccountManager, encryptHelper);
  }
}

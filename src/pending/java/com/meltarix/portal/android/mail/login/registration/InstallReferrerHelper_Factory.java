/*
 * Builds InstallReferrerHelper objects for Dagger from four providers: an InstallReferrerClient,
 * SharedPreferences, a LoginModuleAdapter and a coroutine dispatcher. get resolves all four
 * eagerly and forwards them to newInstance, which calls the constructor in the same argument
 * order. create only stores the providers for later get calls.
 */
package com.meltarix.portal.android.mail.login.registration;

import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InstallReferrerHelper_Factory implements Factory<InstallReferrerHelper> {
  private final Provider<InstallReferrerClient> installReferrerClientProvider;

  /**
   * Bound under the plain SharedPreferences type; which preferences this yields depends on that
   * binding, not on this factory.
   */
  private final Provider<SharedPreferences> defaultSharedPreferencesProvider;

  private final Provider<LoginModuleAdapter> mailAdapterProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public InstallReferrerHelper_Factory(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<LoginModuleAdapter> mailAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.installReferrerClientProvider = installReferrerClientProvider;
    this.defaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
    this.mailAdapterProvider = mailAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public InstallReferrerHelper get() {
    // Providers are called in declaration order on every get, so each helper receives what each
    // binding returns at that moment, which means new objects for unscoped bindings.
    return newInstance(
        installReferrerClientProvider.get(),
        defaultSharedPreferencesProvider.get(),
        mailAdapterProvider.get(),
        backgroundDispatcherProvider.get());
  }

  public static InstallReferrerHelper_Factory create(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<LoginModuleAdapter> mailAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new InstallReferrerHelper_Factory(installReferrerClientProvider, defaultSharedPreferencesProvider, mailAdapterProvider, backgroundDispatcherProvider);
  }

  /**
   * Lets callers that already hold the four values build a helper without a factory or providers.
   */
  public static InstallReferrerHelper newInstance(InstallReferrerClient installReferrerClient,
      SharedPreferences defaultSharedPreferences, LoginModuleAdapter mailAdapter,
      CoroutineDispatcher backgroundDispatcher) {
    return new InstallReferrerHelper(installReferrerClient, defaultSharedPreferences, mailAdapter, backgroundDispatcher);
  }
}

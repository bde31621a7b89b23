/*
 * Creates InstallReferrerHelper instances from three providers: an install-referrer client, the
 * default SharedPreferences and a background coroutine dispatcher. create() captures the providers
 * once. Each get() pulls a value from every provider and passes them to newInstance(), which can
 * also be called directly when the values are already at hand. Whether those values are shared or
 * new on each call depends on how the providers are scoped, not on this class.
 */
package com.meltarix.portal.android.mail.login.application;

import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallReferrerHelper_Factory implements Factory<InstallReferrerHelper> {
  private final Provider<InstallReferrerClient> installReferrerClientProvider;

  private final Provider<SharedPreferences> defaultSharedPreferencesProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private InstallReferrerHelper_Factory(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.installReferrerClientProvider = installReferrerClientProvider;
    this.defaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public InstallReferrerHelper get() {
    // The providers are resolved in argument order: client, then preferences, then dispatcher. A
    // provider that throws stops construction before any helper exists.
    return newInstance(installReferrerClientProvider.get(), defaultSharedPreferencesProvider.get(), backgroundDispatcherProvider.get());
  }

  public static InstallReferrerHelper_Factory create(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new InstallReferrerHelper_Factory(installReferrerClientProvider, defaultSharedPreferencesProvider, backgroundDispatcherProvider);
  }

  public static InstallReferrerHelper newInstance(InstallReferrerClient installReferrerClient,
      SharedPreferences defaultSharedPreferences, CoroutineDispatcher backgroundDispatcher) {
    return new InstallReferrerHelper(installReferrerClient, defaultSharedPreferences, backgroundDispatcher);
  }
}

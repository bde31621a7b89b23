/*
 * Supplies CloudPush to Dagger from six providers: the online storage account manager, the push
 * request handler, the app settings preferences, the push preferences, a current-time source and
 * the host API. create only stores them. Each get() resolves all six in constructor order and
 * passes the values to newInstance, which calls the CloudPush constructor. newInstance also serves
 * callers that already hold the six dependencies and need no providers.
 */
package com.meltarix.portal.android.onlinestorage.push;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The only state is six final providers set once in the constructor, so the factory can be reused
 * for any number of get() calls.
 */
public final class CloudPush_Factory implements Factory<CloudPush> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CloudPushRequestHandler> cloudPushRequestHandlerProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<CloudPushPreferences> cloudPushPreferencesProvider;

  /**
   * The time source arrives through a provider like every other dependency. get() takes one value
   * from it for each CloudPush it builds.
   */
  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<HostApi> hostApiProvider;

  /**
   * Private, so a factory can be obtained only through create, which passes the providers in the
   * same order.
   */
  private CloudPush_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CloudPushRequestHandler> cloudPushRequestHandlerProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CloudPushPreferences> cloudPushPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<HostApi> hostApiProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cloudPushRequestHandlerProvider = cloudPushRequestHandlerProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.cloudPushPreferencesProvider = cloudPushPreferencesProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public CloudPush get() {
    // All six providers are queried on every call, in the same order as newInstance's parameters,
    // so every call yields a distinct CloudPush. If any provider throws, the exception leaves
    // get() before the constructor runs, and no partly built object is returned.
    return newInstance(
        onlineStorageAccountManagerProvider.get(),
        cloudPushRequestHandlerProvider.get(),
        appSettingsPreferencesProvider.get(),
        cloudPushPreferencesProvider.get(),
        currentTimeProvider.get(),
        hostApiProvider.get());
  }

  /**
   * Only wraps the providers. No dependency is created here, so a provider that is not ready yet
   * fails only when get() is called.
   */
  public static CloudPush_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CloudPushRequestHandler> cloudPushRequestHandlerProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CloudPushPreferences> cloudPushPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<HostApi> hostApiProvider) {
    return new CloudPush_Factory(
        onlineStorageAccountManagerProvider,
        cloudPushRequestHandlerProvider,
        appSettingsPreferencesProvider,
        cloudPushPreferencesProvider,
        currentTimeProvider,
        hostApiProvider);
  }

  /**
   * Takes already resolved dependencies and forwards them unchanged, in the exact parameter order
   * of the CloudPush constructor.
   */
  public static CloudPush newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      CloudPushRequestHandler cloudPushRequestHandler,
      AppSettingsPreferences appSettingsPreferences,
      CloudPushPreferences cloudPushPreferences,
      CurrentTime currentTime,
      HostApi hostApi) {
    return new CloudPush(
        onlineStorageAccountManager,
        cloudPushRequestHandler,
        appSettingsPreferences,
        cloudPushPreferences,
        currentTime,
        hostApi);
  }
}

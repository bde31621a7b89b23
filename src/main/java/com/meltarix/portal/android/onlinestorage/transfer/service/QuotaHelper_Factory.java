/*
 * Dagger factory that builds QuotaHelper from six providers. create only stores the providers
 * without resolving them. Each get call pulls a fresh value from every provider and hands them to
 * newInstance, so every get returns a new QuotaHelper; any sharing is up to the component that
 * uses this factory. newInstance takes ready values and skips the providers entirely.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The provider fields follow the QuotaHelper constructor's parameter order: context, preferences,
 * config, notification builder, host API, account manager.
 */
public final class QuotaHelper_Factory implements Factory<QuotaHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UpsellingPreferences> upsellingPreferencesProvider;

  private final Provider<UpsellingConfig> upsellingConfigProvider;

  private final Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private QuotaHelper_Factory(Provider<Context> contextProvider,
      Provider<UpsellingPreferences> upsellingPreferencesProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.upsellingPreferencesProvider = upsellingPreferencesProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
    this.quotaNotificationBuilderProvider = quotaNotificationBuilderProvider;
    this.hostApiProvider = hostApiProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public QuotaHelper get() {
    // The providers are resolved in constructor order on each call, and nothing is cached between
    // calls.
    return newInstance(contextProvider.get(), upsellingPreferencesProvider.get(), upsellingConfigProvider.get(), quotaNotificationBuilderProvider.get(), hostApiProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  /**
   * Accepts the providers unresolved; none of their get methods run until this factory's get is
   * called.
   */
  public static QuotaHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<UpsellingPreferences> upsellingPreferencesProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new QuotaHelper_Factory(contextProvider, upsellingPreferencesProvider, upsellingConfigProvider, quotaNotificationBuilderProvider, hostApiProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Passes values positionally. The preferences argument comes before the config argument,
   * matching QuotaHelper's constructor rather than the order of its fields.
   */
  public static QuotaHelper newInstance(Context context, UpsellingPreferences upsellingPreferences,
      UpsellingConfig upsellingConfig, QuotaNotificationBuilder quotaNotificationBuilder,
      HostApi hostApi, OnlineStorageAccountManager onlineStorageAccountManager) {
    return new QuotaHelper(context, upsellingPreferences, upsellingConfig, quotaNotificationBuilder, hostApi, onlineStorageAccountManager);
  }
}

/*
 * Builds UpsellingPerformer objects from seven providers, one for each constructor argument. A
 * caller first gets the factory through create, which keeps the providers. Each later get call
 * asks every provider for a value and hands the results to newInstance, which calls the
 * UpsellingPerformer constructor. newInstance can also be called directly with ready values,
 * skipping the providers. Nothing is cached here, so whether two get calls share dependencies
 * depends only on what the providers return.
 */
package com.meltarix.portal.android.onlinestorage.upselling;

import android.content.Context;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OTTJumpHandler;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * These annotations hold metadata for Dagger: no scope is recorded, and one qualifier name is
 * listed for a dependency of this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UpsellingPerformer_Factory implements Factory<UpsellingPerformer> {
  // All seven provider fields are set once in the constructor and never reassigned; only get reads
  // them.
  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OTTJumpHandler> ottJumpHandlerProvider;

  private final Provider<UpsellingConfig> upsellingConfigProvider;

  private final Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

  // The constructor is private, so instances come only from create.
  private UpsellingPerformer_Factory(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<OTTJumpHandler> ottJumpHandlerProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider) {
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.ottJumpHandlerProvider = ottJumpHandlerProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
    this.quotaUploadRestarterProvider = quotaUploadRestarterProvider;
  }

  @Override
  public UpsellingPerformer get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // parameter order; if one throws, the rest are not called and no performer is built.
    return newInstance(customTabsLauncherProvider.get(), onlineStorageAccountManagerProvider.get(), okHttpClientProvider.get(), contextProvider.get(), ottJumpHandlerProvider.get(), upsellingConfigProvider.get(), quotaUploadRestarterProvider.get());
  }

  // Stores the providers without calling them, so no dependency is built until get runs.
  public static UpsellingPerformer_Factory create(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider,
      Provider<OTTJumpHandler> ottJumpHandlerProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider) {
    return new UpsellingPerformer_Factory(customTabsLauncherProvider, onlineStorageAccountManagerProvider, okHttpClientProvider, contextProvider, ottJumpHandlerProvider, upsellingConfigProvider, quotaUploadRestarterProvider);
  }

  // Adds no checks of its own: each argument, including a null one, is passed unchanged to the
  // constructor.
  public static UpsellingPerformer newInstance(CustomTabsLauncher customTabsLauncher,
      OnlineStorageAccountManager onlineStorageAccountManager, OkHttpClient okHttpClient,
      Context context, OTTJumpHandler ottJumpHandler, UpsellingConfig upsellingConfig,
      QuotaUploadRestarter quotaUploadRestarter) {
    return new UpsellingPerformer(customTabsLauncher, onlineStorageAccountManager, okHttpClient, context, ottJumpHandler, upsellingConfig, quotaUploadRestarter);
  }
}

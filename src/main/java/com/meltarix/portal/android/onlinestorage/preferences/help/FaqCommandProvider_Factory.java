/*
 * Supplies FaqCommandProvider instances to Dagger from seven providers: context, account manager,
 * package information, FAQ config, developer preferences, HTTP client and app settings
 * preferences. create stores the providers without calling them. Each get call resolves all seven
 * in that order and hands them to newInstance, which calls the constructor directly. The HTTP
 * client provider is typed only as OkHttpClient, while the constructor parameter carries the
 * StandardHttpClient qualifier, so the client used is decided by whoever passes that provider to
 * create.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class FaqCommandProvider_Factory implements Factory<FaqCommandProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  /**
   * This FaqConfig is what the built provider hands to every command, so its scoping decides
   * whether results written by commands are visible to other readers.
   */
  private final Provider<FaqConfig> faqConfigProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  /**
   * Private, so instances come only through create.
   */
  private FaqCommandProvider_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<FaqConfig> faqConfigProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.packageInformationProvider = packageInformationProvider;
    this.faqConfigProvider = faqConfigProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.okhttpClientProvider = okhttpClientProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
  }

  @Override
  public FaqCommandProvider get() {
    // Returns a new FaqCommandProvider per call; all seven dependencies are resolved here, not
    // when getCommand runs.
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), packageInformationProvider.get(), faqConfigProvider.get(), developerPreferencesProvider.get(), okhttpClientProvider.get(), appSettingsPreferencesProvider.get());
  }

  public static FaqCommandProvider_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<FaqConfig> faqConfigProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    return new FaqCommandProvider_Factory(contextProvider, onlineStorageAccountManagerProvider, packageInformationProvider, faqConfigProvider, developerPreferencesProvider, okhttpClientProvider, appSettingsPreferencesProvider);
  }

  /**
   * The parameter order must match the constructor; okhttpClient is the argument the constructor
   * marks with StandardHttpClient.
   */
  public static FaqCommandProvider newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      PackageInformation packageInformation, FaqConfig faqConfig,
      DeveloperPreferences developerPreferences, OkHttpClient okhttpClient,
      AppSettingsPreferences appSettingsPreferences) {
    return new FaqCommandProvider(context, onlineStorageAccountManager, packageInformation, faqConfig, developerPreferences, okhttpClient, appSettingsPreferences);
  }
}

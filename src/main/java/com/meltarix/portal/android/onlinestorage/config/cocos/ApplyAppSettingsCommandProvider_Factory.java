/*
 * Supplies ApplyAppSettingsCommandProvider objects to Dagger by holding one Provider for each of
 * the eleven constructor dependencies. Callers obtain the factory through create(), since the
 * constructor is private, and then call get(). get() asks every stored provider for its value and
 * passes the results to newInstance. newInstance only invokes the ApplyAppSettingsCommandProvider
 * constructor, so it can also be used directly when the dependencies are already in hand. The
 * factory keeps no state besides the final provider references set at construction.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApplyAppSettingsCommandProvider_Factory implements Factory<ApplyAppSettingsCommandProvider> {
  /**
   * Each provider field is final and set once in the constructor. None is read until get() is
   * called, so the dependencies are resolved anew on each get() call rather than when the factory
   * is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<RegistrationConfig> registrationConfigProvider;

  private final Provider<UpsellingConfig> upsellingConfigProvider;

  private final Provider<AttentionMessagesManager> attentionMessagesManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  /**
   * Private, so create() is the only way to build the factory. The parameter order here mirrors
   * create() and the field assignments below.
   */
  private ApplyAppSettingsCommandProvider_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<RegistrationConfig> registrationConfigProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<AttentionMessagesManager> attentionMessagesManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.packageInformationProvider = packageInformationProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.registrationConfigProvider = registrationConfigProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
    this.attentionMessagesManagerProvider = attentionMessagesManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public ApplyAppSettingsCommandProvider get() {
    // Every call resolves all eleven providers in the constructor's parameter order and builds a
    // new ApplyAppSettingsCommandProvider. The factory caches nothing itself, so whether
    // dependencies are shared between instances depends on the providers passed in.
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), packageInformationProvider.get(), autoBackupAdvertisingProvider.get(), registrationConfigProvider.get(), upsellingConfigProvider.get(), attentionMessagesManagerProvider.get(), developerPreferencesProvider.get(), okHttpClientProvider.get(), appSettingsPreferencesProvider.get(), currentTimeProvider.get());
  }

  /**
   * Returns a fresh factory on each call because it must capture the given providers, unlike a
   * no-argument factory that can share one instance. The providers are stored as given, with no
   * null check.
   */
  public static ApplyAppSettingsCommandProvider_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<RegistrationConfig> registrationConfigProvider,
      Provider<UpsellingConfig> upsellingConfigProvider,
      Provider<AttentionMessagesManager> attentionMessagesManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider) {
    return new ApplyAppSettingsCommandProvider_Factory(contextProvider, onlineStorageAccountManagerProvider, packageInformationProvider, autoBackupAdvertisingProvider, registrationConfigProvider, upsellingConfigProvider, attentionMessagesManagerProvider, developerPreferencesProvider, okHttpClientProvider, appSettingsPreferencesProvider, currentTimeProvider);
  }

  /**
   * Builds the command provider from already-resolved dependencies without touching any Provider,
   * so it works outside the injection graph.
   */
  public static ApplyAppSettingsCommandProvider newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      PackageInformation packageInformation, AutoBackupAdvertising autoBackupAdvertising,
      RegistrationConfig registrationConfig, UpsellingConfig upsellingConfig,
      AttentionMessagesManager attentionMessagesManager,
      DeveloperPreferences developerPreferences, OkHttpClient okHttpClient,
      AppSettingsPreferences appSettingsPreferences, CurrentTime currentTime) {
    // Arguments pass straight through in parameter order. Adding or reordering a constructor
    // dependency means changing this call, get(), create() and the fields together.
    return new ApplyAppSettingsCommandProvider(context, onlineStorageAccountManager, packageInformation, autoBackupAdvertising, registrationConfig, upsellingConfig, attentionMessagesManager, developerPreferences, okHttpClient, appSettingsPreferences, currentTime);
  }
}

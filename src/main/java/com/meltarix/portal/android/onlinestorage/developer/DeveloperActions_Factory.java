/*
 * Builds DeveloperActions objects from 22 dependencies, each reached through its own Provider.
 * create keeps the providers in fields without touching them. Only get resolves them, calling
 * every provider once and passing the results to newInstance, which invokes the DeveloperActions
 * constructor. newInstance can also be called directly with values that are already resolved. The
 * factory keeps no DeveloperActions of its own, so whether two get calls share a dependency
 * depends only on what each provider returns. The parameter order is the same in the constructor,
 * create, get and newInstance, so changing it in one place means changing it in all four.
 */
package com.meltarix.portal.android.onlinestorage.developer;

import android.content.Context;

import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingStore;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider;
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperActions_Factory implements Factory<DeveloperActions> {
  // Each of the 22 final fields holds one provider and is set once in the constructor. None of
  // them is read before get is called.
  private final Provider<Context> contextProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<DevelopmentConfig> developmentConfigProvider;

  // The field holds a Provider of a FaqCommandProvider, so calling get on it yields the
  // FaqCommandProvider instance itself, not whatever that instance provides.
  private final Provider<FaqCommandProvider> faqCommandProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<BackupNotificationManager> backupNotificationManagerProvider;

  private final Provider<SpotlightStore> spotlightStoreProvider;

  private final Provider<AttentionMessageStore> attentionMessageStoreProvider;

  private final Provider<OnboardingStore> onboardingStoreProvider;

  private final Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

  private final Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

  private final Provider<CocosPCLConfiguration> cocosPCLConfigurationProvider;

  // This follows the same pattern as faqCommandProvider: the field is the Provider, and its get
  // returns an ApplyAppSettingsCommandProvider instance that is passed on unchanged.
  private final Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

  private final Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

  // The field is named fileHostApi, but its type is the general HostApi. The matching newInstance
  // parameter uses the same name, so whichever provider is bound here decides which HostApi
  // DeveloperActions receives.
  private final Provider<HostApi> fileHostApiProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InAppPurchaseApi> inAppPurchaseApiProvider;

  private final Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider;

  // Typed as CoroutineContext. Whatever context this provider returns goes to DeveloperActions as
  // its ioDispatcher argument, which is the last position in every parameter list.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  // The constructor is private, so instances come only from create. The parameters arrive in the
  // same order as the fields above.
  private DeveloperActions_Factory(Provider<Context> contextProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<FaqCommandProvider> faqCommandProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<SpotlightStore> spotlightStoreProvider,
      Provider<AttentionMessageStore> attentionMessageStoreProvider,
      Provider<OnboardingStore> onboardingStoreProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<CocosPCLConfiguration> cocosPCLConfigurationProvider,
      Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<HostApi> fileHostApiProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InAppPurchaseApi> inAppPurchaseApiProvider,
      Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // These assignments do no checks and call no provider, so building the factory is cheap. A
    // null provider only surfaces later, when get dereferences it.
    this.contextProvider = contextProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.developmentConfigProvider = developmentConfigProvider;
    this.faqCommandProvider = faqCommandProvider;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.backupNotificationManagerProvider = backupNotificationManagerProvider;
    this.spotlightStoreProvider = spotlightStoreProvider;
    this.attentionMessageStoreProvider = attentionMessageStoreProvider;
    this.onboardingStoreProvider = onboardingStoreProvider;
    this.autoBackupAdvertisingPreferencesProvider = autoBackupAdvertisingPreferencesProvider;
    this.photoRemindersRepositoryProvider = photoRemindersRepositoryProvider;
    this.cocosPCLConfigurationProvider = cocosPCLConfigurationProvider;
    this.applyAppSettingsCommandProvider = applyAppSettingsCommandProvider;
    this.quotaNotificationBuilderProvider = quotaNotificationBuilderProvider;
    this.fileHostApiProvider = fileHostApiProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.inAppPurchaseApiProvider = inAppPurchaseApiProvider;
    this.fastQuotaNetworkCommunicatorProvider = fastQuotaNetworkCommunicatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeveloperActions get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // contextProvider to ioDispatcherProvider. If pushMessageHandlerProvider (the fifth) throws,
    // the first four values have already been fetched, the remaining seventeen are never
    // requested, no DeveloperActions is built, and the exception propagates out of get.
    return newInstance(contextProvider.get(), developerPreferencesProvider.get(), developmentConfigProvider.get(), faqCommandProvider.get(), pushMessageHandlerProvider.get(), autoBackupAdvertisingProvider.get(), backupNotificationManagerProvider.get(), spotlightStoreProvider.get(), attentionMessageStoreProvider.get(), onboardingStoreProvider.get(), autoBackupAdvertisingPreferencesProvider.get(), photoRemindersRepositoryProvider.get(), cocosPCLConfigurationProvider.get(), applyAppSettingsCommandProvider.get(), quotaNotificationBuilderProvider.get(), fileHostApiProvider.get(), appSettingsPreferencesProvider.get(), onlineStorageAccountManagerProvider.get(), okHttpClientProvider.get(), inAppPurchaseApiProvider.get(), fastQuotaNetworkCommunicatorProvider.get(), ioDispatcherProvider.get());
  }

  // A static entry point that only forwards the 22 providers to the private constructor. It
  // resolves none of them.
  public static DeveloperActions_Factory create(Provider<Context> contextProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<FaqCommandProvider> faqCommandProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<SpotlightStore> spotlightStoreProvider,
      Provider<AttentionMessageStore> attentionMessageStoreProvider,
      Provider<OnboardingStore> onboardingStoreProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<CocosPCLConfiguration> cocosPCLConfigurationProvider,
      Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<HostApi> fileHostApiProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InAppPurchaseApi> inAppPurchaseApiProvider,
      Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // Each call returns a new factory. Two factories built from the same providers share those
    // providers but nothing else.
    return new DeveloperActions_Factory(contextProvider, developerPreferencesProvider, developmentConfigProvider, faqCommandProvider, pushMessageHandlerProvider, autoBackupAdvertisingProvider, backupNotificationManagerProvider, spotlightStoreProvider, attentionMessageStoreProvider, onboardingStoreProvider, autoBackupAdvertisingPreferencesProvider, photoRemindersRepositoryProvider, cocosPCLConfigurationProvider, applyAppSettingsCommandProvider, quotaNotificationBuilderProvider, fileHostApiProvider, appSettingsPreferencesProvider, onlineStorageAccountManagerProvider, okHttpClientProvider, inAppPurchaseApiProvider, fastQuotaNetworkCommunicatorProvider, ioDispatcherProvider);
  }

  // Takes resolved values instead of providers, so it constructs a DeveloperActions without going
  // through any Provider. get relies on this method for the actual construction.
  public static DeveloperActions newInstance(Context context,
      DeveloperPreferences developerPreferences, DevelopmentConfig developmentConfig,
      FaqCommandProvider faqCommandProvider, PushMessageHandler pushMessageHandler,
      AutoBackupAdvertising autoBackupAdvertising,
      BackupNotificationManager backupNotificationManager, SpotlightStore spotlightStore,
      AttentionMessageStore attentionMessageStore, OnboardingStore onboardingStore,
      AutoBackupAdvertisingPreferences autoBackupAdvertisingPreferences,
      PhotoRemindersRepository photoRemindersRepository,
      CocosPCLConfiguration cocosPCLConfiguration,
      ApplyAppSettingsCommandProvider applyAppSettingsCommandProvider,
      QuotaNotificationBuilder quotaNotificationBuilder, HostApi fileHostApi,
      AppSettingsPreferences appSettingsPreferences,
      OnlineStorageAccountManager onlineStorageAccountManager, OkHttpClient okHttpClient,
      InAppPurchaseApi inAppPurchaseApi,
      FastQuotaNetworkCommunicator fastQuotaNetworkCommunicator, CoroutineContext ioDispatcher) {
    // The arguments go positionally to the DeveloperActions constructor. All 22 parameter types
    // are different, so swapping two of them here fails to compile unless one of those types
    // extends the other.
    return new DeveloperActions(context, developerPreferences, developmentConfig, faqCommandProvider, pushMessageHandler, autoBackupAdvertising, backupNotificationManager, spotlightStore, attentionMessageStore, onboardingStore, autoBackupAdvertisingPreferences, photoRemindersRepository, cocosPCLConfiguration, applyAppSettingsCommandProvider, quotaNotificationBuilder, fileHostApi, appSettingsPreferences, onlineStorageAccountManager, okHttpClient, inAppPurchaseApi, fastQuotaNetworkCommunicator, ioDispatcher);
  }
}

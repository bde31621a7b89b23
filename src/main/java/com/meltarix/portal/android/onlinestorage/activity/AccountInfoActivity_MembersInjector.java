/*
 * Fills the ten injectable fields of an AccountInfoActivity from Dagger providers, one of them
 * inherited from AccountStateAwareActivity. create stores one provider per field. injectMembers
 * calls get on each provider once per run and writes the value through a static inject method, in
 * a fixed order. Each static inject method only assigns a field and is public, so it can also be
 * used on its own with a ready value.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AccountInfoActivity_MembersInjector implements MembersInjector<AccountInfoActivity> {
  /**
   * Feeds the inherited accountManager field. It has the same type as
   * onlineStorageAccountManagerProvider but is a separate provider, so whether both fields get the
   * same OnlineStorageAccountManager depends on the providers passed to create.
   */
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<AccountSettingsAnalyticsHelper> analyticsHelperProvider;

  private final Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private final Provider<AccountInfoActivityViewModelFactory> viewModelFactoryProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  /**
   * Private, so instances come only through create, which takes the ten providers in this same
   * order.
   */
  private AccountInfoActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AccountSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AccountInfoActivityViewModelFactory> viewModelFactoryProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.quotaNotificationBuilderProvider = quotaNotificationBuilderProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  @Override
  public void injectMembers(AccountInfoActivity instance) {
    // The inherited accountManager is written first, through the parent's own injector. That
    // injector accepts this instance because AccountInfoActivity is an AccountStateAwareActivity.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // The calls run one after another, so if a provider's get throws, the fields before it are
    // already set and the fields after it stay unset.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectQuotaNotificationBuilder(instance, quotaNotificationBuilderProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  public static MembersInjector<AccountInfoActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AccountSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AccountInfoActivityViewModelFactory> viewModelFactoryProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    // The providers pass straight through in the order listed. Two of them share the
    // OnlineStorageAccountManager type, so swapping them would still compile but fill the wrong
    // fields.
    return new AccountInfoActivity_MembersInjector(accountManagerProvider, onlineStorageAccountManagerProvider, analyticsHelperProvider, quotaNotificationBuilderProvider, customTabsLauncherProvider, externalUrlLauncherProvider, viewModelFactoryProvider, mainDispatcherProvider, cloudUpsellManagerProvider, anaDispatcherProvider);
  }

  /**
   * Each static inject method below makes a single field assignment with no null check, so passing
   * null leaves that field null.
   */
  public static void injectOnlineStorageAccountManager(AccountInfoActivity instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectAnalyticsHelper(AccountInfoActivity instance,
      AccountSettingsAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectQuotaNotificationBuilder(AccountInfoActivity instance,
      QuotaNotificationBuilder quotaNotificationBuilder) {
    instance.quotaNotificationBuilder = quotaNotificationBuilder;
  }

  public static void injectCustomTabsLauncher(AccountInfoActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectExternalUrlLauncher(AccountInfoActivity instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }

  public static void injectViewModelFactory(AccountInfoActivity instance,
      AccountInfoActivityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Dispatcher(
      uipDispatcher = UipDispatchers.Main
  )
  public static void injectMainDispatcher(AccountInfoActivity instance,
      CoroutineContext mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectCloudUpsellManager(AccountInfoActivity instance,
      CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  public static void injectAnaDispatcher(AccountInfoActivity instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}

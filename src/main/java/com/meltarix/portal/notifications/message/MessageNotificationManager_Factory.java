/*
 * Gives Dagger a way to make MessageNotificationManager objects from thirteen dependencies, each
 * held behind its own Provider. These include mail storage access, preferences, the launcher
 * badge, both notification builders, a CoroutineScope and feature switches. create() only records
 * the providers. Each get() fetches one value from every provider, in constructor order, and hands
 * them to newInstance, which calls the MessageNotificationManager constructor directly. Every
 * get() call therefore builds a new manager. Any sharing of dependencies between managers comes
 * from how the supplied providers behave, not from this class.
 */
package com.meltarix.portal.notifications.message;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MessageNotificationManager_Factory implements Factory<MessageNotificationManager> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  /**
   * Both this factory and the builder factory ask for a BaseNotificationBuilder separately, so the
   * manager and the builder it receives share one instance only if the provider returns the same
   * object each time.
   */
  private final Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider is called once per get(), so each manager is given whatever builder it returns
   * at that moment.
   */
  private final Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;

  private final Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;

  private final Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider;

  /**
   * The scope is fetched on every get() like every other dependency; this class never creates or
   * cancels one itself.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * A Provider that yields the OneInboxSupportProvider dependency, not that dependency directly.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * The constructor is private, so callers must go through create(). Its parameter order is the
   * order later used when calling newInstance.
   */
  private MessageNotificationManager_Factory(Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<BaseNotificationBuilder> baseNotificationBuilderProvider,
      Provider<Context> contextProvider,
      Provider<MessageNotificationBuilder> messageNotificationBuilderProvider,
      Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.baseNotificationBuilderProvider = baseNotificationBuilderProvider;
    this.contextProvider = contextProvider;
    this.messageNotificationBuilderProvider = messageNotificationBuilderProvider;
    this.smartHeaderTypeProvider = smartHeaderTypeProvider;
    this.mailCategoryNotificationConfigProvider = mailCategoryNotificationConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  @Override
  public MessageNotificationManager get() {
    // The thirteen providers are queried in turn, each exactly once, in the order of newInstance's
    // parameters. Reordering them here would pass values to the wrong parameters wherever two
    // share a type, and fail to compile elsewhere. If any provider throws, no manager is built.
    return newInstance(mailProviderClientProvider.get(), mailRepositoryProvider.get(), preferencesProvider.get(), launcherBadgeProvider.get(), baseNotificationBuilderProvider.get(), contextProvider.get(), messageNotificationBuilderProvider.get(), smartHeaderTypeProvider.get(), mailCategoryNotificationConfigProvider.get(), coroutineScopeProvider.get(), payMailManagerProvider.get(), featureManagerProvider.get(), oneInboxSupportProvider.get());
  }

  public static MessageNotificationManager_Factory create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<BaseNotificationBuilder> baseNotificationBuilderProvider,
      Provider<Context> contextProvider,
      Provider<MessageNotificationBuilder> messageNotificationBuilderProvider,
      Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    // No provider is invoked here, so building the factory costs nothing until get() is first
    // called.
    return new MessageNotificationManager_Factory(mailProviderClientProvider, mailRepositoryProvider, preferencesProvider, launcherBadgeProvider, baseNotificationBuilderProvider, contextProvider, messageNotificationBuilderProvider, smartHeaderTypeProvider, mailCategoryNotificationConfigProvider, coroutineScopeProvider, payMailManagerProvider, featureManagerProvider, oneInboxSupportProvider);
  }

  public static MessageNotificationManager newInstance(MailProviderClient mailProviderClient,
      MailRepository mailRepository, Preferences preferences, LauncherBadge launcherBadge,
      BaseNotificationBuilder baseNotificationBuilder, Context context,
      MessageNotificationBuilder messageNotificationBuilder,
      SmartHeaderTypeProvider smartHeaderTypeProvider,
      MailCategoryNotificationConfig mailCategoryNotificationConfig,
      CoroutineScope coroutineScope, PayMailManager payMailManager,
      FeatureManager featureManager, OneInboxSupportProvider oneInboxSupportProvider) {
    // The arguments go unchanged to the constructor, which lets code that already holds the
    // dependencies build a manager without any providers.
    return new MessageNotificationManager(mailProviderClient, mailRepository, preferences, launcherBadge, baseNotificationBuilder, context, messageNotificationBuilder, smartHeaderTypeProvider, mailCategoryNotificationConfig, coroutineScope, payMailManager, featureManager, oneInboxSupportProvider);
  }
}

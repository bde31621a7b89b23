/*
 * Fills the ten @Inject fields of OnAppUpdatedReceiver, which Android creates through its
 * no-argument constructor and so cannot receive them as constructor arguments. create stores one
 * Provider per field. injectMembers pulls one value from each provider and assigns it through the
 * matching static inject method. The first field written is mailProviderClient, the field the
 * receiver tests for null to decide whether it still needs injecting.
 */
package com.meltarix.portal.receiver;

import android.content.Context;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnAppUpdatedReceiver_MembersInjector implements MembersInjector<OnAppUpdatedReceiver> {
  /**
   * Provider for the field OnAppUpdatedReceiver tests before injecting; injectMembers uses it
   * first.
   */
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> contextProvider;

  /**
   * Source of the account Preferences whose getAccounts list drives every per-account step in the
   * receiver.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Provides the wrapper whose shown count the receiver resets once.
   */
  private final Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigProvider;

  /**
   * Supplies the helper the receiver uses both to show a notification on update and to check Play
   * services availability before changing poll intervals.
   */
  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider;

  private final Provider<SecurityPushSubscriber> securityPushSubscriberProvider;

  private final Provider<AccountCapabilities> accountCapabilitiesProvider;

  /**
   * Parameter order here must match create and the order of the fields. Each parameter is stored
   * unchanged, with no null checks.
   */
  private OnAppUpdatedReceiver_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<PushManager> pushManagerProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.onboardingWizardConfigProvider = onboardingWizardConfigProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.outboxSyncWorkerEnqueuerProvider = outboxSyncWorkerEnqueuerProvider;
    this.securityPushSubscriberProvider = securityPushSubscriberProvider;
    this.accountCapabilitiesProvider = accountCapabilitiesProvider;
  }

  /**
   * Only public way to build the injector, since the constructor is private; it returns the
   * MembersInjector interface type and not this class.
   */
  public static MembersInjector<OnAppUpdatedReceiver> create(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<PushManager> pushManagerProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider) {
    return new OnAppUpdatedReceiver_MembersInjector(mailProviderClientProvider, contextProvider, preferencesProvider, pushManagerProvider, onboardingWizardConfigProvider, playStoreAvailabilityHelperProvider, configUpdaterProvider, outboxSyncWorkerEnqueuerProvider, securityPushSubscriberProvider, accountCapabilitiesProvider);
  }

  /**
   * Each static inject method assigns one package-visible receiver field directly, so this class
   * must share the receiver's package; each can be called alone to set just that field.
   */
  public static void injectMailProviderClient(OnAppUpdatedReceiver instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  /**
   * Sets the Context field that the receiver's helper methods use for SharedPreferences files, the
   * files directory and database deletion; onReceive's parameter of the same name shadows it only
   * inside onReceive itself.
   */
  public static void injectContext(OnAppUpdatedReceiver instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(OnAppUpdatedReceiver instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPushManager(OnAppUpdatedReceiver instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectOnboardingWizardConfig(OnAppUpdatedReceiver instance,
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfig) {
    instance.onboardingWizardConfig = onboardingWizardConfig;
  }

  public static void injectPlayStoreAvailabilityHelper(OnAppUpdatedReceiver instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectConfigUpdater(OnAppUpdatedReceiver instance,
      ConfigUpdater configUpdater) {
    instance.configUpdater = configUpdater;
  }

  public static void injectOutboxSyncWorkerEnqueuer(OnAppUpdatedReceiver instance,
      OutboxSyncWorker.Enqueuer outboxSyncWorkerEnqueuer) {
    instance.outboxSyncWorkerEnqueuer = outboxSyncWorkerEnqueuer;
  }

  public static void injectSecurityPushSubscriber(OnAppUpdatedReceiver instance,
      SecurityPushSubscriber securityPushSubscriber) {
    instance.securityPushSubscriber = securityPushSubscriber;
  }

  public static void injectAccountCapabilities(OnAppUpdatedReceiver instance,
      AccountCapabilities accountCapabilities) {
    instance.accountCapabilities = accountCapabilities;
  }

  /**
   * Assignment order is mailProviderClient, context, preferences, pushManager, onboarding wizard
   * config, Play Store helper, config updater, outbox enqueuer, security push subscriber and
   * account capabilities; each provider's get runs exactly once per instance injected.
   */
  @Override
  public void injectMembers(OnAppUpdatedReceiver instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectOnboardingWizardConfig(instance, onboardingWizardConfigProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectConfigUpdater(instance, configUpdaterProvider.get());
    injectOutboxSyncWorkerEnqueuer(instance, outboxSyncWorkerEnqueuerProvider.get());
    injectSecurityPushSubscriber(instance, securityPushSubscriberProvider.get());
    injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
  }
}

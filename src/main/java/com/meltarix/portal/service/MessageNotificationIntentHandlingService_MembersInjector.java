/*
 * Fills the five injected fields of a MessageNotificationIntentHandlingService for Dagger:
 * preferences, the mail provider client, the launcher badge, the persistent command enqueuer and
 * the message notification manager. create stores one provider per field, and injectMembers
 * resolves each provider and writes the result through the matching static inject method. The
 * static methods assign the fields directly, so those fields must stay visible to this package;
 * they can also be called alone to set or replace a single field.
 */
package com.meltarix.portal.service;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.notifications.message.MessageNotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessageNotificationIntentHandlingService_MembersInjector implements MembersInjector<MessageNotificationIntentHandlingService> {
  private final Provider<Preferences> prefsProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<MessageNotificationManager> messageNotificationManagerProvider;

  private MessageNotificationIntentHandlingService_MembersInjector(
      Provider<Preferences> prefsProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MessageNotificationManager> messageNotificationManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.messageNotificationManagerProvider = messageNotificationManagerProvider;
  }

  /**
   * Resolves every provider afresh on each call and writes the fields in the order of the
   * parameters to create. If a later provider throws, the fields injected before it are already
   * set.
   */
  @Override
  public void injectMembers(MessageNotificationIntentHandlingService instance) {
    injectPrefs(instance, prefsProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectLauncherBadge(instance, launcherBadgeProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectMessageNotificationManager(instance, messageNotificationManagerProvider.get());
  }

  public static MembersInjector<MessageNotificationIntentHandlingService> create(
      Provider<Preferences> prefsProvider, Provider<MailProviderClient> mailProviderClientProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MessageNotificationManager> messageNotificationManagerProvider) {
    return new MessageNotificationIntentHandlingService_MembersInjector(prefsProvider, mailProviderClientProvider, launcherBadgeProvider, persistentCommandEnqueuerProvider, messageNotificationManagerProvider);
  }

  /**
   * Overwrites any earlier value of prefs on the given instance, and a null argument simply clears
   * the field.
   */
  public static void injectPrefs(MessageNotificationIntentHandlingService instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Each static inject method touches only its own field, so they may be called in any order.
   */
  public static void injectMailProviderClient(MessageNotificationIntentHandlingService instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectLauncherBadge(MessageNotificationIntentHandlingService instance,
      LauncherBadge launcherBadge) {
    instance.launcherBadge = launcherBadge;
  }

  /**
   * PersistentCommandEnqueuer is resolved from this package, so it needs no import.
   */
  public static void injectPersistentCommandEnqueuer(
      MessageNotificationIntentHandlingService instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectMessageNotificationManager(
      MessageNotificationIntentHandlingService instance,
      MessageNotificationManager messageNotificationManager) {
    instance.messageNotificationManager = messageNotificationManager;
  }
}

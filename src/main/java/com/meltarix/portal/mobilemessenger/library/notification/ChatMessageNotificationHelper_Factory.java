/*
 * Dagger Factory for ChatMessageNotificationHelper. It keeps one Provider for each of the helper's
 * eight constructor arguments and, on every get, resolves all of them and builds a new helper. The
 * static create method only wraps the providers. newChatMessageNotificationHelper skips the
 * providers and builds the helper from values the caller already holds, casting the notification
 * creator it receives as Object.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageNotificationHelper_Factory implements Factory<ChatMessageNotificationHelper> {
  /**
   * Each provider field matches one constructor parameter of the helper; the eight fields are kept
   * in that parameter order.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AndroidClock> clockProvider;

  private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

  /**
   * Stores the providers only; none of them is asked for a value until get.
   */
  public ChatMessageNotificationHelper_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AndroidClock> clockProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.clockProvider = clockProvider;
    this.chatTitleInteractorProvider = chatTitleInteractorProvider;
  }

  @Override
  public ChatMessageNotificationHelper get() {
    // Every get asks all eight providers again and passes their values positionally in the
    // helper's parameter order, so any sharing of dependencies comes from the providers, not from
    // this factory.
    return new ChatMessageNotificationHelper(
        notificationManagerProvider.get(),
        notificationCreatorProvider.get(),
        notificationPreferencesProvider.get(),
        chatDataManagerProvider.get(),
        userNameInteractorProvider.get(),
        messengerSettingsProvider.get(),
        clockProvider.get(),
        chatTitleInteractorProvider.get());
  }

  /**
   * Same as the constructor; no dependency is resolved here.
   */
  public static Factory<ChatMessageNotificationHelper> create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AndroidClock> clockProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider) {
    return new ChatMessageNotificationHelper_Factory(notificationManagerProvider, notificationCreatorProvider, notificationPreferencesProvider, chatDataManagerProvider, userNameInteractorProvider, messengerSettingsProvider, clockProvider, chatTitleInteractorProvider);
  }

  /**
   * notificationCreator arrives typed as Object and is cast at construction, so passing anything
   * that is not a NotificationCreator fails with a ClassCastException; a null passes the cast
   * unchanged.
   */
  public static ChatMessageNotificationHelper newChatMessageNotificationHelper(
      NotificationManagerCompat notificationManager,
      Object notificationCreator,
      NotificationPreferences notificationPreferences,
      ChatDataManager chatDataManager,
      UserNameInteractor userNameInteractor,
      MessengerSettings messengerSettings,
      AndroidClock clock,
      ChatTitleInteractor chatTitleInteractor) {
    // Arguments go straight to the constructor without any provider lookup.
    return new ChatMessageNotificationHelper(notificationManager, (NotificationCreator) notificationCreator, notificationPreferences, chatDataManager, userNameInteractor, messengerSettings, clock, chatTitleInteractor);
  }
}

/*
 * Builds the ChatMessageNotificationHelper for the Dagger graph. get() pulls one object from each
 * of eight providers and hands them, in parameter order, to
 * NotificationModule.getNotificationHelper, then rejects a null result. The providers are asked
 * again on every get() call, so whether the helper receives shared or fresh dependencies depends
 * on the providers given to the constructor or to create(). The static proxy method runs the same
 * module method with objects the caller already holds and skips the providers.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_GetNotificationHelperFactory
    implements Factory<ChatMessageNotificationHelper> {
  /**
   * Each field keeps a Provider rather than an instance, so nothing is resolved when the factory
   * is built; resolution happens inside each get() call.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AndroidClock> clockProvider;

  private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

  public NotificationModule_GetNotificationHelperFactory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AndroidClock> clockProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider) {
    // The providers are stored as given with no null check, so a null provider only surfaces as a
    // NullPointerException when get() dereferences it.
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
    // Arguments are evaluated left to right, so the notification manager provider is asked first
    // and the chat title provider last. If the module method returns null, checkNotNull throws a
    // NullPointerException carrying the message below instead of letting null spread into the
    // graph.
    return Preconditions.checkNotNull(
        NotificationModule.getNotificationHelper(notificationManagerProvider.get(), notificationCreatorProvider.get(), notificationPreferencesProvider.get(), chatDataManagerProvider.get(), userNameInteractorProvider.get(), messengerSettingsProvider.get(), clockProvider.get(), chatTitleInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the object under its Factory
   * interface.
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
    return new NotificationModule_GetNotificationHelperFactory(notificationManagerProvider, notificationCreatorProvider, notificationPreferencesProvider, chatDataManagerProvider, userNameInteractorProvider, messengerSettingsProvider, clockProvider, chatTitleInteractorProvider);
  }

  /**
   * Proxies {@link NotificationModule#getNotificationHelper(NotificationManagerCompat,
   * NotificationCreator, NotificationPreferences, ChatDataManager,
   * UserNameInteractor, MessengerSettings, AndroidClock, ChatTitleInteractor)}.
   */
  public static ChatMessageNotificationHelper proxyGetNotificationHelper(
      NotificationManagerCompat notificationManager, Object notificationCreator, NotificationPreferences notificationPreferences,
      ChatDataManager chatDataManager, UserNameInteractor userNameInteractor, MessengerSettings messengerSettings, AndroidClock clock,
      ChatTitleInteractor chatTitleInteractor) {
    // The notification creator arrives as Object and is cast here, so passing anything that is not
    // a NotificationCreator throws ClassCastException. Unlike get(), this path does not check the
    // result for null.
    return NotificationModule.getNotificationHelper(notificationManager, (NotificationCreator) notificationCreator, notificationPreferences, chatDataManager, userNameInteractor, messengerSettings, clock, chatTitleInteractor);
  }
}

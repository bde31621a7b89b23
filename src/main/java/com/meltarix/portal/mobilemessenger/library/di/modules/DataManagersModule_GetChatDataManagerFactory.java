/*
 * Dagger Factory for the module's instance method getChatDataManager. Each get() resolves six
 * dependencies from their providers and passes them to the module, which builds the chat and
 * message managers together on the first call and returns the stored chat manager afterwards.
 * Because the pair lives in the module, this factory and the message-manager factory must share
 * the same DataManagersModule instance to hand out linked managers.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_GetChatDataManagerFactory
    implements Factory<ChatDataManager> {
  /**
   * The module instance whose fields hold the shared chat and message managers.
   */
  private final DataManagersModule module;

  /**
   * One provider per parameter of getChatDataManager, in the order the method takes them.
   */
  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<MessageDataNotification> messageDataNotificationProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public DataManagersModule_GetChatDataManagerFactory(
      DataManagersModule module,
      Provider<DataNotification> dataNotificationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.module = module;
    this.dataNotificationProvider = dataNotificationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.messageDataNotificationProvider = messageDataNotificationProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  /**
   * All six providers are called on every get(), even after the pair exists and the module ignores
   * the values. A null from the module throws NullPointerException with the message below.
   */
  @Override
  public ChatDataManager get() {
    return Preconditions.checkNotNull(
        module.getChatDataManager(
            dataNotificationProvider.get(),
            daoSessionProvider.get(),
            messageDataNotificationProvider.get(),
            userDataManagerProvider.get(),
            feedbackTrackerProvider.get(),
            messengerSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point that simply forwards to the constructor with the same argument
   * order.
   */
  public static Factory<ChatDataManager> create(
      DataManagersModule module,
      Provider<DataNotification> dataNotificationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new DataManagersModule_GetChatDataManagerFactory(module, dataNotificationProvider, daoSessionProvider, messageDataNotificationProvider, userDataManagerProvider, feedbackTrackerProvider, messengerSettingsProvider);
  }

  /**
   * Calls the module method directly with already resolved values, skipping the providers and the
   * null check.
   */
  public static ChatDataManager proxyGetChatDataManager(
      DataManagersModule instance,
      DataNotification dataNotification,
      DaoSession daoSession,
      MessageDataNotification messageDataNotification,
      UserDataManager userDataManager,
      FeedbackTracker feedbackTracker,
      MessengerSettings messengerSettings) {
    return instance.getChatDataManager(dataNotification, daoSession, messageDataNotification, userDataManager, feedbackTracker, messengerSettings);
  }
}

/*
 * Dagger Factory for the module's instance method getMessageDataManager. get() resolves six
 * dependencies and passes them to the module. On the first call for either the chat or the message
 * manager, the module builds both managers and links them; later calls return the stored message
 * manager. The same DataManagersModule instance must back this factory and the chat-manager
 * factory, or each would build its own unlinked pair.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_GetMessageDataManagerFactory
    implements Factory<MessageDataManager> {
  /**
   * The module instance that owns the shared chat and message manager fields.
   */
  private final DataManagersModule module;

  /**
   * Providers in the same order as getMessageDataManager's parameters.
   */
  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<MessageDataNotification> messageDataNotificationProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public DataManagersModule_GetMessageDataManagerFactory(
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
   * Every provider is called on each get(), though the module ignores the values once the pair
   * exists. A null result throws NullPointerException with the message below.
   */
  @Override
  public MessageDataManager get() {
    return Preconditions.checkNotNull(
        module.getMessageDataManager(
            dataNotificationProvider.get(),
            daoSessionProvider.get(),
            messageDataNotificationProvider.get(),
            userDataManagerProvider.get(),
            feedbackTrackerProvider.get(),
            messengerSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point that forwards its arguments to the constructor in the same order.
   */
  public static Factory<MessageDataManager> create(
      DataManagersModule module,
      Provider<DataNotification> dataNotificationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new DataManagersModule_GetMessageDataManagerFactory(module, dataNotificationProvider, daoSessionProvider, messageDataNotificationProvider, userDataManagerProvider, feedbackTrackerProvider, messengerSettingsProvider);
  }

  /**
   * Direct call into the module with resolved values. It does not go through the providers or the
   * null check.
   */
  public static MessageDataManager proxyGetMessageDataManager(
      DataManagersModule instance,
      DataNotification dataNotification,
      DaoSession daoSession,
      MessageDataNotification messageDataNotification,
      UserDataManager userDataManager,
      FeedbackTracker feedbackTracker,
      MessengerSettings messengerSettings) {
    return instance.getMessageDataManager(dataNotification, daoSession, messageDataNotification, userDataManager, feedbackTracker, messengerSettings);
  }
}

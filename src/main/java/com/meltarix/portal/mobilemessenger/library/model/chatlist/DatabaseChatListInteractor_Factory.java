/*
 * A Dagger Factory that builds a DatabaseChatListInteractor from ten javax.inject Providers, one
 * per constructor argument. It is made either with the public constructor or with the static
 * create method, and both store the providers unchanged. Each get() call asks every provider for a
 * value and passes the values to a new interactor. Whether those values are shared between calls
 * depends only on the providers, since the factory caches nothing.
 */
package com.meltarix.portal.mobilemessenger.library.model.chatlist;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseChatListInteractor_Factory
        implements Factory<DatabaseChatListInteractor> {
  /**
   * The provider fields follow the interactor's constructor parameter order, which get() relies on
   * when it passes their values positionally.
   */
  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<MessageDataNotification> messageDataNotificationProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  /**
   * Only stores the providers. No provider is called until get(), so dependencies are resolved
   * lazily, at construction of each interactor.
   */
  public DatabaseChatListInteractor_Factory(
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.chatTitleInteractorProvider = chatTitleInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.messageDataNotificationProvider = messageDataNotificationProvider;
    this.serviceBinderProvider = serviceBinderProvider;
  }

  @Override
  public DatabaseChatListInteractor get() {
    // The argument order must match the interactor constructor exactly, with settings fourth and
    // the service binder last. Several parameters could be confused if reordered, and the compiler
    // catches this only where the types differ. Every call returns a new instance.
    return new DatabaseChatListInteractor(
        chatDataManagerProvider.get(),
        userNameInteractorProvider.get(),
        chatTitleInteractorProvider.get(),
        messengerSettingsProvider.get(),
        userDataManagerProvider.get(),
        messageDataManagerProvider.get(),
        feedbackTrackerProvider.get(),
        dataNotificationProvider.get(),
        messageDataNotificationProvider.get(),
        serviceBinderProvider.get());
  }

  /**
   * Static entry point that returns the factory as the Factory interface; it does the same as
   * calling the constructor with the same ten providers.
   */
  public static Factory<DatabaseChatListInteractor> create(
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    return new DatabaseChatListInteractor_Factory(
        chatDataManagerProvider,
        userNameInteractorProvider,
        chatTitleInteractorProvider,
        messengerSettingsProvider,
        userDataManagerProvider,
        messageDataManagerProvider,
        feedbackTrackerProvider,
        dataNotificationProvider,
        messageDataNotificationProvider,
        serviceBinderProvider);
  }
}

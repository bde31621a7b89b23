/*
 * Adapts ChatListModule.provideChatListInteractor to the Factory interface. The constructor and
 * static create() only store the module and ten providers. The work happens in get(): it resolves
 * every provider in argument order and hands the results to the module, which builds a new
 * DatabaseChatListInteractor. A second static method lets a caller invoke the module with values
 * it already holds, bypassing both the providers and the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListModule_ProvideChatListInteractorFactory implements Factory<ChatListInteractor> {
  private final ChatListModule module;

  /**
   * None of these providers is called until get(). They are not wrapped in Lazy, so each get()
   * eagerly obtains all ten dependencies even if the interactor never uses some of them.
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
   * The constructor checks none of these arguments. A null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public ChatListModule_ProvideChatListInteractorFactory(ChatListModule module,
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
    this.module = module;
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
  public ChatListInteractor get() {
    // Java evaluates arguments left to right, so chatDataManagerProvider.get() runs first and
    // serviceBinderProvider.get() last. If one provider throws, the later ones are not called and
    // no interactor is built. A null return from the module becomes a NullPointerException with
    // the given message, so injection sites never receive null.
    return Preconditions.checkNotNull(module.provideChatListInteractor(chatDataManagerProvider.get(), userNameInteractorProvider.get(), chatTitleInteractorProvider.get(), messengerSettingsProvider.get(), userDataManagerProvider.get(), messageDataManagerProvider.get(), feedbackTrackerProvider.get(), dataNotificationProvider.get(), messageDataNotificationProvider.get(), serviceBinderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory<ChatListInteractor>.
   */
  public static Factory<ChatListInteractor> create(ChatListModule module,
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
    return new ChatListModule_ProvideChatListInteractorFactory(module, chatDataManagerProvider, userNameInteractorProvider, chatTitleInteractorProvider, messengerSettingsProvider, userDataManagerProvider, messageDataManagerProvider, feedbackTrackerProvider, dataNotificationProvider, messageDataNotificationProvider, serviceBinderProvider);
  }

  /** This method is used to expose provider methods from a module to the outside */
  public static ChatListInteractor proxyProvideChatListInteractor(ChatListModule instance,
      ChatDataManager chatDataManager, UserNameInteractor userNameInteractor,
      ChatTitleInteractor chatTitleInteractor, MessengerSettings messengerSettings,
      UserDataManager userDataManager, MessageDataManager messageDataManager,
      FeedbackTracker feedbackTracker, DataNotification dataNotification,
      MessageDataNotification messageDataNotification,
      RxServerCommunicationServiceBinder serviceBinder) {
    return instance.provideChatListInteractor(chatDataManager, userNameInteractor, chatTitleInteractor, messengerSettings, userDataManager, messageDataManager, feedbackTracker, dataNotification, messageDataNotification, serviceBinder);
  }
}

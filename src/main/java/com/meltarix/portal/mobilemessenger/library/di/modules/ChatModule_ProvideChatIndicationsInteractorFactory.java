/*
 * Dagger Factory for the ChatIndicationsInteractor binding. It keeps providers for the
 * server-communication binder, message data notifications and messenger settings. On each get() it
 * resolves them in that order and passes them to the static
 * ChatModule.provideChatIndicationsInteractor method, refusing a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatIndicationsInteractorFactory implements Factory<ChatIndicationsInteractor> {
  private final Provider<RxServerCommunicationServiceBinder> binderProvider;

  private final Provider<MessageDataNotification> dataNotificationProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  /**
   * Only stores the providers; none is resolved until get().
   */
  public ChatModule_ProvideChatIndicationsInteractorFactory(
      Provider<RxServerCommunicationServiceBinder> binderProvider,
      Provider<MessageDataNotification> dataNotificationProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.binderProvider = binderProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public ChatIndicationsInteractor get() {
    // Nothing is cached, so each call builds a new ChatIndicationsInteractorImpl from fresh
    // provider values. A null return raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ChatModule.provideChatIndicationsInteractor(binderProvider.get(), dataNotificationProvider.get(), messengerSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatIndicationsInteractor> create(
      Provider<RxServerCommunicationServiceBinder> binderProvider,
      Provider<MessageDataNotification> dataNotificationProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    // Wraps the constructor, keeping the three providers in the given order.
    return new ChatModule_ProvideChatIndicationsInteractorFactory(binderProvider, dataNotificationProvider, messengerSettingsProvider);
  }

  public static ChatIndicationsInteractor proxyProvideChatIndicationsInteractor(
      RxServerCommunicationServiceBinder binder, MessageDataNotification messageDataNotification,
      MessengerSettings messengerSettings) {
    // Forwards ready values directly, without provider lookups or the null check that get()
    // applies.
    return ChatModule.provideChatIndicationsInteractor(binder, messageDataNotification, messengerSettings);
  }
}

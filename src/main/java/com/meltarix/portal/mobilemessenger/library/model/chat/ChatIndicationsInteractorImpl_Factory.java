/*
 * Dagger factory that builds ChatIndicationsInteractorImpl through its public injecting
 * constructor. Every instance made here therefore gets the computation scheduler, the 30-second
 * default timeout and new backoff objects. Each get() call asks all three providers for a value
 * and returns a new instance, since nothing is cached here. create only wraps the providers
 * without resolving them.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatIndicationsInteractorImpl_Factory implements Factory<ChatIndicationsInteractorImpl> {
  /**
   * Providers are held rather than values, so the dependencies are resolved at each get() and not
   * when the factory is constructed.
   */
  private final Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider;

  private final Provider<MessageDataNotification> messageDataNotificationProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public ChatIndicationsInteractorImpl_Factory(
      Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.serverCommunicationServiceBinderProvider = serverCommunicationServiceBinderProvider;
    this.messageDataNotificationProvider = messageDataNotificationProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public ChatIndicationsInteractorImpl get() {
    // Arguments follow the constructor's order: binder, message notifications, settings.
    return new ChatIndicationsInteractorImpl(serverCommunicationServiceBinderProvider.get(), messageDataNotificationProvider.get(), messengerSettingsProvider.get());
  }

  public static Factory<ChatIndicationsInteractorImpl> create(
      Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new ChatIndicationsInteractorImpl_Factory(serverCommunicationServiceBinderProvider, messageDataNotificationProvider, messengerSettingsProvider);
  }
}

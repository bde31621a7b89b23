/*
 * Dagger Factory that builds a NewMessagePushProcessor from four providers. Every get() call
 * resolves each provider and constructs a new processor. create() returns a factory wrapping the
 * given providers.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMessagePushProcessor_Factory
    implements Factory<NewMessagePushProcessor> {
  /**
   * Field order matches the processor constructor: context first, server binder last.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> rxBinderProvider;

  public NewMessagePushProcessor_Factory(
      Provider<Context> contextProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxBinderProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.rxBinderProvider = rxBinderProvider;
  }

  @Override
  public NewMessagePushProcessor get() {
    return new NewMessagePushProcessor(
        contextProvider.get(),
        notificationHelperProvider.get(),
        messageDataManagerProvider.get(),
        rxBinderProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called here.
   */
  public static Factory<NewMessagePushProcessor> create(
      Provider<Context> contextProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxBinderProvider) {
    return new NewMessagePushProcessor_Factory(
        contextProvider,
        notificationHelperProvider,
        messageDataManagerProvider,
        rxBinderProvider);
  }
}

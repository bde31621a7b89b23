/*
 * Builds ChatPresenter instances by holding one javax.inject Provider for each of the presenter's
 * fourteen constructor arguments. A value is pulled from each provider whenever a presenter is
 * requested. The static create method and the constructor both only store the providers. get()
 * then resolves them in a fixed order and passes the results straight into the ChatPresenter
 * constructor. Nothing is cached here, so whether two presenters share a collaborator such as the
 * MessageDataManager depends only on how each Provider is scoped.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this object can be handed anywhere a
 * Provider<ChatPresenter> is expected.
 */
public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * Each provider field is set once in the constructor and read only in get(). None is checked for
   * null, so a null provider fails with a NullPointerException at the first get() call rather than
   * at construction.
   */
  private final Provider<ChatInteractor> chatInteractorProvider;

  private final Provider<CameraInteractor> cameraInteractorProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider;

  private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

  private final Provider<PresenceInteractor> presenceInteractorProvider;

  private final Provider<ChatIndicationsInteractor> chatIndicationsInteractorProvider;

  private final Provider<InvitationProcessManager> invitationProcessManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<AndroidClock> clockProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ChatPresenter_Factory(
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<CameraInteractor> cameraInteractorProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<PresenceInteractor> presenceInteractorProvider,
      Provider<ChatIndicationsInteractor> chatIndicationsInteractorProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<AndroidClock> clockProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider) {
    this.chatInteractorProvider = chatInteractorProvider;
    this.cameraInteractorProvider = cameraInteractorProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.rxServerBinderProvider = rxServerBinderProvider;
    this.chatTitleInteractorProvider = chatTitleInteractorProvider;
    this.presenceInteractorProvider = presenceInteractorProvider;
    this.chatIndicationsInteractorProvider = chatIndicationsInteractorProvider;
    this.invitationProcessManagerProvider = invitationProcessManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.clockProvider = clockProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.outboxProcessorJobManagerProvider = outboxProcessorJobManagerProvider;
  }

  @Override
  public ChatPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in the listed order
    // on every call. If one of them throws, the later ones are not called and no presenter is
    // created. Each successful call yields a new ChatPresenter. The argument order must stay in
    // step with the ChatPresenter constructor's parameter order.
    return new ChatPresenter(
        chatInteractorProvider.get(),
        cameraInteractorProvider.get(),
        dataNotificationProvider.get(), rxServerBinderProvider.get(),
        chatTitleInteractorProvider.get(),
        presenceInteractorProvider.get(),
        chatIndicationsInteractorProvider.get(),
        invitationProcessManagerProvider.get(),
        messageDataManagerProvider.get(),
        clockProvider.get(),
        messengerSettingsProvider.get(),
        userDataManagerProvider.get(),
        syncManagerProvider.get(),
        outboxProcessorJobManagerProvider.get());
  }

  /**
   * Static alternative to the constructor that returns the interface type, so callers depend only
   * on Factory<ChatPresenter>. It takes the same fourteen providers in the same order.
   */
  public static Factory<ChatPresenter> create(
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<CameraInteractor> cameraInteractorProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<PresenceInteractor> presenceInteractorProvider,
      Provider<ChatIndicationsInteractor> chatIndicationsInteractorProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<AndroidClock> clockProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider) {
    // Passes the arguments through unchanged, with no validation or caching.
    return new ChatPresenter_Factory(
        chatInteractorProvider,
        cameraInteractorProvider,
        dataNotificationProvider,
        rxServerBinderProvider,
        chatTitleInteractorProvider,
        presenceInteractorProvider,
        chatIndicationsInteractorProvider,
        invitationProcessManagerProvider,
        messageDataManagerProvider,
        clockProvider,
        messengerSettingsProvider,
        userDataManagerProvider,
        syncManagerProvider,
        outboxProcessorJobManagerProvider);
  }
}

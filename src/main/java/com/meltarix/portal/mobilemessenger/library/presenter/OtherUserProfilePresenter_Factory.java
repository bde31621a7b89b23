/*
 * Dagger factory that builds OtherUserProfilePresenter from nine providers, one per constructor
 * argument. The providers are stored at construction. Each get call asks every provider for its
 * value and passes the values, in constructor order, into a new presenter, so the factory keeps no
 * presenter between calls. create builds the factory from the same providers in the same order.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherUserProfilePresenter_Factory
    implements Factory<OtherUserProfilePresenter> {
  /**
   * Each provider is held rather than its value, so every dependency is resolved afresh on each
   * get, and the provider decides whether that gives a shared or a new instance.
   */
  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

  private final Provider<PresenceInteractor> presenceInteractorProvider;

  private final Provider<OtherUserProfileInteractor> otherUserProfileInteractorProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so a null provider fails only then.
   */
  public OtherUserProfilePresenter_Factory(
      Provider<DataNotification> dataNotificationProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<PresenceInteractor> presenceInteractorProvider,
      Provider<OtherUserProfileInteractor> otherUserProfileInteractorProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    this.dataNotificationProvider = dataNotificationProvider;
    this.chatTitleInteractorProvider = chatTitleInteractorProvider;
    this.presenceInteractorProvider = presenceInteractorProvider;
    this.otherUserProfileInteractorProvider = otherUserProfileInteractorProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.serviceBinderProvider = serviceBinderProvider;
  }

  @Override
  public OtherUserProfilePresenter get() {
    // Builds a new presenter on every call; the argument order follows the constructor parameters,
    // so any change to that constructor must be mirrored here and in both parameter lists of this
    // factory.
    return new OtherUserProfilePresenter(
        dataNotificationProvider.get(),
        chatTitleInteractorProvider.get(),
        presenceInteractorProvider.get(),
        otherUserProfileInteractorProvider.get(),
        userNameInteractorProvider.get(),
        chatInteractorProvider.get(),
        messengerSettingsProvider.get(),
        syncManagerProvider.get(),
        serviceBinderProvider.get());
  }

  public static Factory<OtherUserProfilePresenter> create(
      Provider<DataNotification> dataNotificationProvider,
      Provider<ChatTitleInteractor> chatTitleInteractorProvider,
      Provider<PresenceInteractor> presenceInteractorProvider,
      Provider<OtherUserProfileInteractor> otherUserProfileInteractorProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    // Returns the factory typed as Factory, so callers see only get.
    return new OtherUserProfilePresenter_Factory(
        dataNotificationProvider,
        chatTitleInteractorProvider,
        presenceInteractorProvider,
        otherUserProfileInteractorProvider,
        userNameInteractorProvider,
        chatInteractorProvider,
        messengerSettingsProvider,
        syncManagerProvider,
        serviceBinderProvider);
  }
}

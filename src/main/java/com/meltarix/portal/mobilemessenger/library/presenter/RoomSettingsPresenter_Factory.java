/*
 * Dagger factory for RoomSettingsPresenter: it keeps one Provider per constructor dependency, and
 * each get pulls a value from all six providers and passes them to the constructor in the same
 * order. The static create builds the factory from those same providers.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomSettingsPresenter_Factory implements Factory<RoomSettingsPresenter> {
  /**
   * Providers are stored unopened, so no dependency is resolved until get is called.
   */
  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  public RoomSettingsPresenter_Factory(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<ChatDataManager> chatDataManagerProvider) {
    this.serviceBinderProvider = serviceBinderProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
  }

  /**
   * Nothing is cached, so each call constructs a new presenter; whether the dependencies are
   * shared between presenters depends on the providers passed in.
   */
  @Override
  public RoomSettingsPresenter get() {
    return new RoomSettingsPresenter(
        serviceBinderProvider.get(),
        messengerSettingsProvider.get(),
        userDataManagerProvider.get(),
        userNameInteractorProvider.get(),
        dataNotificationProvider.get(),
        chatDataManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the result typed as the Factory interface.
   */
  public static Factory<RoomSettingsPresenter> create(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<ChatDataManager> chatDataManagerProvider) {
    return new RoomSettingsPresenter_Factory(
        serviceBinderProvider,
        messengerSettingsProvider,
        userDataManagerProvider,
        userNameInteractorProvider,
        dataNotificationProvider,
        chatDataManagerProvider);
  }
}

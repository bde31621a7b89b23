/*
 * A Dagger factory that constructs an InvitationProcessManager. Its six providers are stored
 * unresolved, and each get() call resolves every one of them and builds a new manager, so nothing
 * is cached here. The static create method is only a shorthand for the constructor, with the same
 * provider order.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationProcessManager_Factory implements Factory<InvitationProcessManager> {
  /**
   * The fields hold providers rather than instances, so each dependency is looked up only when
   * get() runs, not when the factory is built.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  public InvitationProcessManager_Factory(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.trackingInfoProvider = trackingInfoProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.serviceBinderProvider = serviceBinderProvider;
  }

  /**
   * Provider values are fetched in the constructor's parameter order. A second call yields a
   * separate manager with freshly fetched dependencies.
   */
  @Override
  public InvitationProcessManager get() {
    return new InvitationProcessManager(
        databaseConnectionProvider.get(),
        trackingInfoProvider.get(),
        contactUtilitiesProvider.get(),
        messageDataManagerProvider.get(),
        messengerSettingsProvider.get(),
        serviceBinderProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same six providers in the same order.
   */
  public static Factory<InvitationProcessManager> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider) {
    return new InvitationProcessManager_Factory(
        databaseConnectionProvider,
        trackingInfoProvider,
        contactUtilitiesProvider,
        messageDataManagerProvider,
        messengerSettingsProvider,
        serviceBinderProvider);
  }
}

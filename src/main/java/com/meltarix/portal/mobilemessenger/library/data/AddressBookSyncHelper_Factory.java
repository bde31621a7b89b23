/*
 * Dagger factory that builds a new AddressBookSyncHelper on every get call, taking one value from
 * each of its seven providers.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressBookSyncHelper_Factory implements Factory<AddressBookSyncHelper> {
  /**
   * Providers are stored instead of values, so each get asks every provider again rather than
   * reusing earlier instances.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<Protocol> protocolProvider;

  private final Provider<AddressBookConnection> addressBookConnectionProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  public AddressBookSyncHelper_Factory(
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Protocol> protocolProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<TrackingInfo> trackingInfoProvider) {
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.protocolProvider = protocolProvider;
    this.addressBookConnectionProvider = addressBookConnectionProvider;
    this.trackingInfoProvider = trackingInfoProvider;
  }

  @Override
  public AddressBookSyncHelper get() {
    // Arguments must follow the constructor's order: context, user data, chat data, settings,
    // protocol, address book connection, tracking info. Nothing is cached, so two calls give two
    // separate helpers.
    return new AddressBookSyncHelper(contextProvider.get(), userDataManagerProvider.get(), chatDataManagerProvider.get(), messengerSettingsProvider.get(), protocolProvider.get(), addressBookConnectionProvider.get(), trackingInfoProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, returned as the Factory interface.
   */
  public static Factory<AddressBookSyncHelper> create(
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Protocol> protocolProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<TrackingInfo> trackingInfoProvider) {
    return new AddressBookSyncHelper_Factory(contextProvider, userDataManagerProvider, chatDataManagerProvider, messengerSettingsProvider, protocolProvider, addressBookConnectionProvider, trackingInfoProvider);
  }
}

/*
 * Builds SyncManager instances for Dagger from seven providers, one per constructor argument. The
 * constructor and the static create method only store the providers; nothing is resolved until
 * get() runs. Each get() call pulls values from five of the providers and builds a new
 * SyncManager, so whether those values are shared depends on how each provider is scoped. The
 * address-book helper and the tracking info are passed as lazy wrappers instead, so their
 * providers are not touched when the SyncManager is built.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessengerSettings> settingsProvider;

  private final Provider<AddressBookSyncHelper> addressBookSyncHelperProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<EventBus> eventBusProvider;

  public SyncManager_Factory(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<AddressBookSyncHelper> addressBookSyncHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<EventBus> eventBusProvider) {
    this.serviceBinderProvider = serviceBinderProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.settingsProvider = settingsProvider;
    this.addressBookSyncHelperProvider = addressBookSyncHelperProvider;
    this.trackingInfoProvider = trackingInfoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SyncManager get() {
    // The argument order must match SyncManager's constructor. DoubleCheck.lazy returns a Lazy
    // that calls the wrapped provider on its first get() and reuses that value afterwards, so each
    // SyncManager gets at most one helper and one tracking object, created only if it asks for
    // them.
    return new SyncManager(
        serviceBinderProvider.get(),
        userDataManagerProvider.get(),
        chatDataManagerProvider.get(),
        settingsProvider.get(),
        DoubleCheck.lazy(addressBookSyncHelperProvider),
        DoubleCheck.lazy(trackingInfoProvider),
        eventBusProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<SyncManager>.
   */
  public static Factory<SyncManager> create(
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<AddressBookSyncHelper> addressBookSyncHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<EventBus> eventBusProvider) {
    return new SyncManager_Factory(
        serviceBinderProvider,
        userDataManagerProvider,
        chatDataManagerProvider,
        settingsProvider,
        addressBookSyncHelperProvider,
        trackingInfoProvider,
        eventBusProvider);
  }
}

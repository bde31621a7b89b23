/*
 * Builds a new ServerCommunication on every get() call by asking each of its nineteen providers
 * for a value at that moment and passing the values, in a fixed order, to the ServerCommunication
 * constructor. Building the factory only stores the providers, so no dependency is resolved or
 * created at that point. Resolution happens once per get(), with whatever scoping each provider
 * applies. create is a static shortcut that takes the same argument list as the constructor and
 * returns the factory typed as dagger's Factory interface.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.synchronizers.Synchronizer;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import dagger.internal.Factory;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements dagger's Factory contract, so the injection graph obtains ServerCommunication
 * instances only through get(). Nothing is cached here: caching or sharing of the result has to
 * come from whoever wraps this factory.
 */
public final class ServerCommunication_Factory implements Factory<ServerCommunication> {
  /**
   * Typed with CursorLoader and Cursor, so only a provider of exactly that DatabaseConnection
   * parameterization can be passed in.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<MessengerConfig> messengerConfigProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AddressBookConnection> addressBookConnectionProvider;

  private final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix in its name, yet it holds a Provider
   * of TokenProvider that get() calls like the rest.
   */
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<AndroidJobManager> androidJobManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<AppStateListener> appStateListenerProvider;

  private final Provider<Protocol> protocolProvider;

  /**
   * Supplies the scheduled executor handed to ServerCommunication, resolved at get() time like the
   * other dependencies.
   */
  private final Provider<ScheduledExecutorService> executorServiceProvider;

  /**
   * The whole class-keyed synchronizer map is supplied as a single value, so the map's contents
   * are fixed by whatever binds this provider, not by this factory.
   */
  private final Provider<Map<Class<?>, Synchronizer>> synchronizerMapProvider;

  /**
   * Only assigns fields and calls no provider, so a null provider passed here surfaces as a
   * NullPointerException on the first get(), not at construction.
   */
  public ServerCommunication_Factory(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<AppStateListener> appStateListenerProvider,
      Provider<Protocol> protocolProvider,
      Provider<ScheduledExecutorService> executorServiceProvider,
      Provider<Map<Class<?>, Synchronizer>> synchronizerMapProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.messengerConfigProvider = messengerConfigProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.addressBookConnectionProvider = addressBookConnectionProvider;
    this.outboxProcessorJobManagerProvider = outboxProcessorJobManagerProvider;
    this.tokenProvider = tokenProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.trackingInfoProvider = trackingInfoProvider;
    this.androidJobManagerProvider = androidJobManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.appStateListenerProvider = appStateListenerProvider;
    this.protocolProvider = protocolProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.synchronizerMapProvider = synchronizerMapProvider;
  }

  /**
   * Java evaluates the constructor arguments left to right, so the providers are called from the
   * database connection down to the synchronizer map. That order matters if any provider has side
   * effects or builds something the later ones depend on. Because no instance is kept, two get()
   * calls produce two distinct ServerCommunication objects unless the providers themselves return
   * shared values.
   */
  @Override
  public ServerCommunication get() {
    return new ServerCommunication(
        databaseConnectionProvider.get(),
        contextProvider.get(),
        userDataManagerProvider.get(),
        chatDataManagerProvider.get(),
        syncManagerProvider.get(),
        messengerConfigProvider.get(),
        messengerSettingsProvider.get(),
        addressBookConnectionProvider.get(),
        outboxProcessorJobManagerProvider.get(),
        tokenProvider.get(),
        eventBusProvider.get(),
        notificationHelperProvider.get(),
        trackingInfoProvider.get(),
        androidJobManagerProvider.get(),
        logoutManagerProvider.get(),
        appStateListenerProvider.get(),
        protocolProvider.get(),
        executorServiceProvider.get(),
        synchronizerMapProvider.get());
  }

  /**
   * Static alternative to the constructor with an identical parameter order. Returning the Factory
   * interface lets callers hold the result without depending on this concrete class.
   */
  public static Factory<ServerCommunication> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<AppStateListener> appStateListenerProvider,
      Provider<Protocol> protocolProvider,
      Provider<ScheduledExecutorService> executorServiceProvider,
      Provider<Map<Class<?>, Synchronizer>> synchronizerMapProvider) {
    // Forwards every provider unchanged and in the same position, so a parameter added to the
    // constructor must be added here in the same slot.
    return new ServerCommunication_Factory(
        databaseConnectionProvider,
        contextProvider,
        userDataManagerProvider,
        chatDataManagerProvider,
        syncManagerProvider,
        messengerConfigProvider,
        messengerSettingsProvider,
        addressBookConnectionProvider,
        outboxProcessorJobManagerProvider,
        tokenProvider,
        eventBusProvider,
        notificationHelperProvider,
        trackingInfoProvider,
        androidJobManagerProvider,
        logoutManagerProvider,
        appStateListenerProvider,
        protocolProvider,
        executorServiceProvider,
        synchronizerMapProvider);
  }
}

/*
 * Fills the injectable fields of a ServerCommunication instance from sixteen providers handed in
 * through create or the constructor. The constructor only stores the providers. injectMembers
 * later calls get on fifteen of them and assigns each value to the field of the same name. For the
 * protocol it stores the Provider itself, so ServerCommunication can ask it for a Protocol
 * whenever it needs one. The static inject methods set one field at a time, with the same single
 * exception, for callers that inject the fields separately.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.database.Cursor;
import androidx.loader.content.CursorLoader;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.utils.NotificationHelper;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ServerCommunication_MembersInjector implements MembersInjector<ServerCommunication> {
  private final Provider<Context> contextProvider;

  /**
   * The database connection is typed for CursorLoader and Cursor, and the field on
   * ServerCommunication must accept that exact parameterisation.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessengerConfig> messengerConfigProvider;

  private final Provider<MessengerSettings> settingsProvider;

  private final Provider<AddressBookConnection> addressBookConnectionProvider;

  /**
   * Despite the name, this is a Provider of TokenProvider; injectMembers calls get on it and
   * stores the resulting TokenProvider.
   */
  private final Provider<TokenProvider> tokenProvider;

  /**
   * This is the only provider that is passed on to the instance itself rather than resolved during
   * injection.
   */
  private final Provider<Protocol> protocolProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileExchangeUseCase> fileExchangeUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  public ServerCommunication_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<Protocol> protocolProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileExchangeUseCase> fileExchangeUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    // These asserts run only when assertions are enabled, which is off by default in Java, so a
    // null provider can otherwise slip through and fail later as a NullPointerException inside
    // injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseConnectionProvider != null;
    this.databaseConnectionProvider = databaseConnectionProvider;
    assert messageDataManagerProvider != null;
    this.messageDataManagerProvider = messageDataManagerProvider;
    assert userDataManagerProvider != null;
    this.userDataManagerProvider = userDataManagerProvider;
    assert chatDataManagerProvider != null;
    this.chatDataManagerProvider = chatDataManagerProvider;
    assert messengerConfigProvider != null;
    this.messengerConfigProvider = messengerConfigProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert addressBookConnectionProvider != null;
    this.addressBookConnectionProvider = addressBookConnectionProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert protocolProvider != null;
    this.protocolProvider = protocolProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fileExchangeUseCaseProvider != null;
    this.fileExchangeUseCaseProvider = fileExchangeUseCaseProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert trackingInfoProvider != null;
    this.trackingInfoProvider = trackingInfoProvider;
    assert gcmNetworkManagerProvider != null;
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    assert logoutManagerProvider != null;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  /**
   * The static factory only forwards to the constructor, with the arguments in the same order; the
   * order must match the constructor's parameter list because several share the Provider type
   * shape.
   */
  public static MembersInjector<ServerCommunication> create(
      Provider<Context> contextProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<AddressBookConnection> addressBookConnectionProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<Protocol> protocolProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileExchangeUseCase> fileExchangeUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    return new ServerCommunication_MembersInjector(
        contextProvider,
        databaseConnectionProvider,
        messageDataManagerProvider,
        userDataManagerProvider,
        chatDataManagerProvider,
        messengerConfigProvider,
        settingsProvider,
        addressBookConnectionProvider,
        tokenProvider,
        protocolProvider,
        eventBusProvider,
        fileExchangeUseCaseProvider,
        notificationHelperProvider,
        trackingInfoProvider,
        gcmNetworkManagerProvider,
        logoutManagerProvider);
  }

  @Override
  public void injectMembers(ServerCommunication instance) {
    // Unlike the asserts in the constructor, this check always runs, so a null instance fails at
    // once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so every field written here must be non-private and visible
    // from this package; each get call happens at injection time, and whether it returns a fresh
    // or shared object depends on how that provider was bound.
    instance.context = contextProvider.get();
    instance.databaseConnection = databaseConnectionProvider.get();
    instance.messageDataManager = messageDataManagerProvider.get();
    instance.userDataManager = userDataManagerProvider.get();
    instance.chatDataManager = chatDataManagerProvider.get();
    instance.messengerConfig = messengerConfigProvider.get();
    instance.settings = settingsProvider.get();
    instance.addressBookConnection = addressBookConnectionProvider.get();
    // The field receives the TokenProvider value, not the Provider wrapping it.
    instance.tokenProvider = tokenProvider.get();
    // The Provider is stored so that ServerCommunication resolves a Protocol only when it calls
    // get; whether repeated calls give the same Protocol depends on the binding behind the
    // provider.
    instance.protocolProvider = protocolProvider;
    instance.eventBus = eventBusProvider.get();
    instance.fileExchangeUseCase = fileExchangeUseCaseProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.trackingInfo = trackingInfoProvider.get();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.get();
    instance.logoutManager = logoutManagerProvider.get();
  }

  /**
   * The static single-field injectors check neither argument, so a null instance or null provider
   * ends in a NullPointerException here. Each one sets exactly the field that injectMembers would
   * set, in the same way.
   */
  public static void injectContext(
      ServerCommunication instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectDatabaseConnection(
      ServerCommunication instance,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider) {
    instance.databaseConnection = databaseConnectionProvider.get();
  }

  public static void injectMessageDataManager(
      ServerCommunication instance,
      Provider<MessageDataManager> messageDataManagerProvider) {
    instance.messageDataManager = messageDataManagerProvider.get();
  }

  public static void injectUserDataManager(
      ServerCommunication instance,
      Provider<UserDataManager> userDataManagerProvider) {
    instance.userDataManager = userDataManagerProvider.get();
  }

  public static void injectChatDataManager(
      ServerCommunication instance,
      Provider<ChatDataManager> chatDataManagerProvider) {
    instance.chatDataManager = chatDataManagerProvider.get();
  }

  public static void injectMessengerConfig(
      ServerCommunication instance,
      Provider<MessengerConfig> messengerConfigProvider) {
    instance.messengerConfig = messengerConfigProvider.get();
  }

  public static void injectSettings(
      ServerCommunication instance,
      Provider<MessengerSettings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }

  public static void injectAddressBookConnection(
      ServerCommunication instance,
      Provider<AddressBookConnection> addressBookConnectionProvider) {
    instance.addressBookConnection = addressBookConnectionProvider.get();
  }

  public static void injectTokenProvider(
      ServerCommunication instance,
      Provider<TokenProvider> tokenProvider) {
    // As in injectMembers, get is called and the resulting TokenProvider is stored.
    instance.tokenProvider = tokenProvider.get();
  }

  public static void injectProtocolProvider(
      ServerCommunication instance,
      Provider<Protocol> protocolProvider) {
    // Stores the Provider without calling get, in line with injectMembers.
    instance.protocolProvider = protocolProvider;
  }

  public static void injectEventBus(
      ServerCommunication instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectFileExchangeUseCase(
      ServerCommunication instance,
      Provider<FileExchangeUseCase> fileExchangeUseCaseProvider) {
    instance.fileExchangeUseCase = fileExchangeUseCaseProvider.get();
  }

  public static void injectNotificationHelper(
      ServerCommunication instance,
      Provider<NotificationHelper> notificationHelperProvider) {
    instance.notificationHelper = notificationHelperProvider.get();
  }

  public static void injectTrackingInfo(
      ServerCommunication instance,
      Provider<TrackingInfo> trackingInfoProvider) {
    instance.trackingInfo = trackingInfoProvider.get();
  }

  public static void injectGcmNetworkManager(
      ServerCommunication instance,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider) {
    instance.gcmNetworkManager = gcmNetworkManagerProvider.get();
  }

  public static void injectLogoutManager(
      ServerCommunication instance,
      Provider<LogoutManager> logoutManagerProvider) {
    // This is the last field that injectMembers sets; the static methods can be called in any
    // order, because none of them reads a field another one sets.
    instance.logoutManager = logoutManagerProvider.get();
  }
}

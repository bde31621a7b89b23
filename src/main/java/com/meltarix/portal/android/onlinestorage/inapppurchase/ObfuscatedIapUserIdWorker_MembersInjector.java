package com.meltarix.portal.android.onlinestorage.inapppurchase;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds only the five providers, so one injector can fill any number of worker instances.
 */
public final class ObfuscatedIapUserIdWorker_MembersInjector implements MembersInjector<ObfuscatedIapUserIdWorker> {
  private final Provider<ObfuscatedIapUserIdNetworkExecutor> requestExecutorProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<NotificationChannelManager> channelManagerProvider;

  private final Provider<NotificationFactory> notificationFactoryProvider;

  /**
   * Supplies the CoroutineContext stored as the worker's ioDispatcher field.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private ObfuscatedIapUserIdWorker_MembersInjector(
      Provider<ObfuscatedIapUserIdNetworkExecutor> requestExecutorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Reads every provider again for each worker passed in, so two workers can receive different
   * values if a provider returns new objects.
   */
  @Override
  public void injectMembers(ObfuscatedIapUserIdWorker instance) {
    // The fields are set in the order of these calls; if one provider throws, the fields after it
    // stay unset on the instance.
    injectRequestExecutor(instance, requestExecutorProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * Returns the injector under the MembersInjector interface type and reads none of the providers
   * at this point.
   */
  public static MembersInjector<ObfuscatedIapUserIdWorker> create(
      Provider<ObfuscatedIapUserIdNetworkExecutor> requestExecutorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ObfuscatedIapUserIdWorker_MembersInjector(requestExecutorProvider, onlineStorageAccountManagerProvider, channelManagerProvider, notificationFactoryProvider, ioDispatcherProvider);
  }

  public static void injectRequestExecutor(ObfuscatedIapUserIdWorker instance,
      ObfuscatedIapUserIdNetworkExecutor requestExecutor) {
    // Writes the field directly, so requestExecutor must be accessible from this package, meaning
    // package-private or wider.
    instance.requestExecutor = requestExecutor;
  }

  public static void injectOnlineStorageAccountManager(ObfuscatedIapUserIdWorker instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectChannelManager(ObfuscatedIapUserIdWorker instance,
      NotificationChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  public static void injectNotificationFactory(ObfuscatedIapUserIdWorker instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  /**
   * The Dispatcher annotation with the IO value records which qualified CoroutineContext belongs
   * in this field, and it matches the value that ioDispatcherProvider supplies.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(ObfuscatedIapUserIdWorker instance,
      CoroutineContext ioDispatcher) {
    // Replaces any earlier value of ioDispatcher without a null check.
    instance.ioDispatcher = ioDispatcher;
  }
}

/*
 * Builds a NotificationTrayNotifier for Dagger from four dependencies: a Context, a
 * NotificationFactory, a NotificationTrayChannelManager and an OnlineStorageAccountManager.
 * create() stores one provider per dependency; get() draws a value from each and hands them to
 * newInstance(), which calls the constructor directly. newInstance() can also be called with ready
 * objects, skipping the providers.
 */
package com.meltarix.portal.apps.android.core.notifications.internal;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationTrayNotifier_Factory implements Factory<NotificationTrayNotifier> {
  private final Provider<Context> contextProvider;

  /**
   * Source of the NotificationFactory passed as the second constructor argument.
   */
  private final Provider<NotificationFactory> factoryProvider;

  private final Provider<NotificationTrayChannelManager> channelManagerProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private NotificationTrayNotifier_Factory(Provider<Context> contextProvider,
      Provider<NotificationFactory> factoryProvider,
      Provider<NotificationTrayChannelManager> channelManagerProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public NotificationTrayNotifier get() {
    // All four providers are queried on every call, in argument order; if one throws, the later
    // ones are not asked and no notifier is built.
    return newInstance(contextProvider.get(), factoryProvider.get(), channelManagerProvider.get(), accountManagerProvider.get());
  }

  public static NotificationTrayNotifier_Factory create(Provider<Context> contextProvider,
      Provider<NotificationFactory> factoryProvider,
      Provider<NotificationTrayChannelManager> channelManagerProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new NotificationTrayNotifier_Factory(contextProvider, factoryProvider, channelManagerProvider, accountManagerProvider);
  }

  public static NotificationTrayNotifier newInstance(Context context, NotificationFactory factory,
      NotificationTrayChannelManager channelManager,
      OnlineStorageAccountManager accountManager) {
    return new NotificationTrayNotifier(context, factory, channelManager, accountManager);
  }
}

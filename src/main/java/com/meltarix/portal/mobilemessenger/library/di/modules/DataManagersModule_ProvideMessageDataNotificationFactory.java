/*
 * Dagger Factory for a MessageDataNotification with no dependencies, which passes through the
 * static DataManagersModule.provideMessageDataNotification.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagersModule_ProvideMessageDataNotificationFactory implements Factory<MessageDataNotification> {
  /**
   * Because there is nothing to inject, a single shared factory object is enough, and create()
   * hands this one out on every call.
   */
  private static final DataManagersModule_ProvideMessageDataNotificationFactory INSTANCE = new DataManagersModule_ProvideMessageDataNotificationFactory();

  @Override
  public MessageDataNotification get() {
    MessageDataNotification instance = proxyProvideMessageDataNotification();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same factory each time, but every get() on it still calls the module method again.
   */
  public static Factory<MessageDataNotification> create() {
    return INSTANCE;
  }

  public static MessageDataNotification proxyProvideMessageDataNotification() {
    return DataManagersModule.provideMessageDataNotification();
  }
}

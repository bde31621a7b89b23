/*
 * Dagger factory that builds a new OutboxProcessorJobManager on each get, pulling the settings and
 * the message data manager from their providers at that moment. create returns a new factory on
 * every call because each factory holds its own pair of providers.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxProcessorJobManager_Factory implements Factory<OutboxProcessorJobManager> {
  private final Provider<MessengerSettings> messengerSettingsProvider;
  private final Provider<MessageDataManager> messageDataManagerProvider;

  public OutboxProcessorJobManager_Factory(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
  }

  @Override
  public OutboxProcessorJobManager get() {
    // Argument order must match the constructor: settings first, then the message data manager.
    return new OutboxProcessorJobManager(
        messengerSettingsProvider.get(), messageDataManagerProvider.get());
  }

  public static Factory<OutboxProcessorJobManager> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    return new OutboxProcessorJobManager_Factory(messengerSettingsProvider, messageDataManagerProvider);
  }
}

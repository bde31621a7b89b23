/*
 * Builds InviteChatMessageOutboxItemProcessor instances for the dependency injection graph from
 * providers of the processor's two dependencies.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteChatMessageOutboxItemProcessor_Factory implements Factory<InviteChatMessageOutboxItemProcessor> {
  /**
   * Providers are kept instead of their values, so the dependencies are fetched only when get
   * runs.
   */
  private final Provider<InvitationProcessManager> processManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  public InviteChatMessageOutboxItemProcessor_Factory(
      Provider<InvitationProcessManager> processManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    this.processManagerProvider = processManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
  }

  @Override
  public InviteChatMessageOutboxItemProcessor get() {
    return new InviteChatMessageOutboxItemProcessor(processManagerProvider.get(), messageDataManagerProvider.get());
  }

  /**
   * Static form of the constructor that returns the factory under its Factory interface type.
   */
  public static Factory<InviteChatMessageOutboxItemProcessor> create(
      Provider<InvitationProcessManager> processManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    return new InviteChatMessageOutboxItemProcessor_Factory(processManagerProvider, messageDataManagerProvider);
  }
}

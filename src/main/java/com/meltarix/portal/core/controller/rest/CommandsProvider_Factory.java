/*
 * Dagger factory for CommandsProvider. create keeps the two providers, and get() resolves both and
 * calls newInstance. Because the factory caches nothing, each get() builds a new CommandsProvider.
 * newInstance lets code that already holds the values build one directly.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommandsProvider_Factory implements Factory<CommandsProvider> {
  /**
   * Holds the Provider of the communicator provider, not the communicator provider itself.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private CommandsProvider_Factory(Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  @Override
  public CommandsProvider get() {
    // The communicator provider is resolved before the mail provider client, matching the
    // constructor order.
    return newInstance(mailCommunicatorProvider.get(), mailProviderClientProvider.get());
  }

  public static CommandsProvider_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new CommandsProvider_Factory(mailCommunicatorProvider, mailProviderClientProvider);
  }

  public static CommandsProvider newInstance(MailCommunicatorProvider mailCommunicatorProvider,
      MailProviderClient mailProviderClient) {
    return new CommandsProvider(mailCommunicatorProvider, mailProviderClient);
  }
}

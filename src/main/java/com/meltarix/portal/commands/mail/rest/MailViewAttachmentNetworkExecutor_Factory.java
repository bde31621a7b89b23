/*
 * Dagger factory for MailViewAttachmentNetworkExecutor, which needs a MailCommunicatorProvider, a
 * MailProviderClient and Preferences. create keeps one Provider for each, and every get() reads
 * all three and calls newInstance, which always constructs a new executor.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailViewAttachmentNetworkExecutor_Factory implements Factory<MailViewAttachmentNetworkExecutor> {
  /**
   * This is the Provider for the MailCommunicatorProvider dependency itself; it is named after
   * that type rather than with a Provider suffix like the other two fields.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private MailViewAttachmentNetworkExecutor_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MailViewAttachmentNetworkExecutor get() {
    // Dependencies are resolved at each get(), in constructor order: communicator provider,
    // provider client, preferences.
    return newInstance(mailCommunicatorProvider.get(), mailProviderClientProvider.get(), preferencesProvider.get());
  }

  public static MailViewAttachmentNetworkExecutor_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new MailViewAttachmentNetworkExecutor_Factory(mailCommunicatorProvider, mailProviderClientProvider, preferencesProvider);
  }

  public static MailViewAttachmentNetworkExecutor newInstance(
      MailCommunicatorProvider mailCommunicatorProvider, MailProviderClient mailProviderClient,
      Preferences preferences) {
    // No checks are made, so nulls pass straight to the executor's constructor.
    return new MailViewAttachmentNetworkExecutor(mailCommunicatorProvider, mailProviderClient, preferences);
  }
}

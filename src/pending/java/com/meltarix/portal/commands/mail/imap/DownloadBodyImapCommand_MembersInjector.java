/*
 * Sets the single injectable field of a DownloadBodyImapCommand, the mail client, which the
 * command's constructor requests from the application component before assigning its own fields.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadBodyImapCommand_MembersInjector implements MembersInjector<DownloadBodyImapCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public DownloadBodyImapCommand_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<DownloadBodyImapCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new DownloadBodyImapCommand_MembersInjector(mailProviderClientProvider);
  }

  /**
   * The provider is asked for a value on every call, so whether commands share one client depends
   * on how that provider is scoped.
   */
  @Override
  public void injectMembers(DownloadBodyImapCommand instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  public static void injectMailProviderClient(DownloadBodyImapCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}

/*
 * A Dagger MembersInjector that sets the single mailCommunicatorProvider field of
 * DownloadSmartInboxSettingsCommand. It takes a fresh value from its stored provider on each
 * injectMembers call.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadSmartInboxSettingsCommand_MembersInjector
    implements MembersInjector<DownloadSmartInboxSettingsCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider
      ;

  public DownloadSmartInboxSettingsCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider
  ) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<DownloadSmartInboxSettingsCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new DownloadSmartInboxSettingsCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(DownloadSmartInboxSettingsCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible from this package. The static form lets
   * the field be set without an injector instance.
   */
  public static void injectMailCommunicatorProvider(
      DownloadSmartInboxSettingsCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}

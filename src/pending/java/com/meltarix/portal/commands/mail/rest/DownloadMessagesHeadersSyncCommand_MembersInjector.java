/*
 * Sets the single @Inject field of DownloadMessagesHeadersSyncCommand, mailCommunicatorProvider,
 * from a javax.inject Provider; the command's constructor reaches this through the application
 * component. Both injectMembers and the static helper fetch a value from the provider at call
 * time.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadMessagesHeadersSyncCommand_MembersInjector implements MembersInjector<DownloadMessagesHeadersSyncCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public DownloadMessagesHeadersSyncCommand_MembersInjector(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    // Java assert only; with assertions disabled a null provider is accepted and fails on first
    // use.
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<DownloadMessagesHeadersSyncCommand> create(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
      return new DownloadMessagesHeadersSyncCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(DownloadMessagesHeadersSyncCommand instance) {  
    // Rejects a null instance with an explicit NullPointerException; the static helper below has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectMailCommunicatorProvider(DownloadMessagesHeadersSyncCommand instance, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}

/*
 * Sets the one @Inject field of GetFoldersRestSyncCommand, mailCommunicatorProvider, from a
 * javax.inject Provider, either through injectMembers or the static per-field helper. The
 * command's constructor triggers this before assigning its own fields.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFoldersRestSyncCommand_MembersInjector implements MembersInjector<GetFoldersRestSyncCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public GetFoldersRestSyncCommand_MembersInjector(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails at first use.
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<GetFoldersRestSyncCommand> create(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
      return new GetFoldersRestSyncCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(GetFoldersRestSyncCommand instance) {  
    // A null instance fails here with an explicit message; the static helper below has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectMailCommunicatorProvider(GetFoldersRestSyncCommand instance, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}

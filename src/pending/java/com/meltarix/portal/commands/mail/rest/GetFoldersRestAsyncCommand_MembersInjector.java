/*
 * Sets the one @Inject field of GetFoldersRestAsyncCommand, mailCommunicatorProvider, from a
 * javax.inject Provider, either through injectMembers or the static per-field helper. The
 * command's public constructor triggers this after delegating to its private constructor.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFoldersRestAsyncCommand_MembersInjector implements MembersInjector<GetFoldersRestAsyncCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public GetFoldersRestAsyncCommand_MembersInjector(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    // Checked only when Java assertions are enabled.
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<GetFoldersRestAsyncCommand> create(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
      return new GetFoldersRestAsyncCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(GetFoldersRestAsyncCommand instance) {  
    // A null instance fails here with an explicit message; the static helper has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectMailCommunicatorProvider(GetFoldersRestAsyncCommand instance, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}

/*
 * Fills the three @Inject fields of DeleteAllMailsInFolderRestCommand from javax.inject providers;
 * the command's constructor triggers this through the application component before it reads
 * context. injectMembers sets all three fields together, while the static inject methods set a
 * single field on an existing instance. Each call pulls a value from its provider at that moment,
 * so whether instances are shared depends on how the providers are bound.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAllMailsInFolderRestCommand_MembersInjector implements MembersInjector<DeleteAllMailsInFolderRestCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled;
   * otherwise a null provider surfaces later as a NullPointerException in injectMembers.
   */
  public DeleteAllMailsInFolderRestCommand_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<DeleteAllMailsInFolderRestCommand> create(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
      return new DeleteAllMailsInFolderRestCommand_MembersInjector(mailProviderClientProvider, contextProvider, mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(DeleteAllMailsInFolderRestCommand instance) {  
    // A null instance fails immediately with an explicit message instead of on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.context = contextProvider.get();
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  /**
   * Sets one field directly; unlike injectMembers, these static helpers do not check the instance
   * for null.
   */
  public static void injectMailProviderClient(DeleteAllMailsInFolderRestCommand instance, Provider<MailProviderClient> mailProviderClientProvider) {  
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectContext(DeleteAllMailsInFolderRestCommand instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectMailCommunicatorProvider(DeleteAllMailsInFolderRestCommand instance, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {  
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}

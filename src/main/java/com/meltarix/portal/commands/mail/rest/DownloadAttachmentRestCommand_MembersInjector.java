/*
 * Sets the four dependency fields of a DownloadAttachmentRestCommand through Dagger's
 * MembersInjector contract: the mail provider client, attachment repository, Android Context and
 * mail communicator provider. create captures one provider per field. injectMembers draws a value
 * from each and hands it to the matching static setter, which writes the package-private field
 * directly. The command reads these fields while running, so injection has to finish before
 * doCommand is called.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadAttachmentRestCommand_MembersInjector implements MembersInjector<DownloadAttachmentRestCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * The Context is what the command uses to find its cache directory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private DownloadAttachmentRestCommand_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.contextProvider = contextProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Draws from each provider on every call, in field declaration order.
   */
  @Override
  public void injectMembers(DownloadAttachmentRestCommand instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Sole factory, since the constructor is private; argument order must match the constructor's.
   */
  public static MembersInjector<DownloadAttachmentRestCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new DownloadAttachmentRestCommand_MembersInjector(mailProviderClientProvider, attachmentRepositoryProvider, contextProvider, mailCommunicatorProvider);
  }

  public static void injectMailProviderClient(DownloadAttachmentRestCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectAttachmentRepository(DownloadAttachmentRestCommand instance,
      AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  /**
   * Overwrites the field unconditionally, null included.
   */
  public static void injectContext(DownloadAttachmentRestCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectMailCommunicatorProvider(DownloadAttachmentRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}

/*
 * Dagger members injector that fills four fields of an already constructed GetMailMetaInfoCommand:
 * a MailProviderClient, a MailCommunicatorProvider, a Context and an AttachmentRepository.
 * injectMembers takes one value from each provider and passes it to a static inject method that
 * assigns the field directly, so those fields cannot be private. The injector holds only
 * providers, and the command's fields keep their defaults until injectMembers runs.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GetMailMetaInfoCommand_MembersInjector implements MembersInjector<GetMailMetaInfoCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailCommunicatorProvider> communicatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  public GetMailMetaInfoCommand_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> communicatorProvider, Provider<Context> contextProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.communicatorProvider = communicatorProvider;
    this.contextProvider = contextProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  /**
   * Returns a new injector on each call; the providers are stored and only queried when
   * injectMembers runs.
   */
  public static MembersInjector<GetMailMetaInfoCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> communicatorProvider, Provider<Context> contextProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new GetMailMetaInfoCommand_MembersInjector(mailProviderClientProvider, communicatorProvider, contextProvider, attachmentRepositoryProvider);
  }

  @Override
  public void injectMembers(GetMailMetaInfoCommand instance) {
    // Each provider is queried once per call, in field order; a provider that creates new objects
    // gives each injected command fresh ones.
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectCommunicatorProvider(instance, communicatorProvider.get());
    injectContext(instance, contextProvider.get());
    injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
  }

  /**
   * InjectedFieldSignature names the target field, so Dagger can match this method to it.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetMailMetaInfoCommand.mailProviderClient")
  public static void injectMailProviderClient(GetMailMetaInfoCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetMailMetaInfoCommand.communicatorProvider")
  public static void injectCommunicatorProvider(GetMailMetaInfoCommand instance,
      MailCommunicatorProvider communicatorProvider) {
    instance.communicatorProvider = communicatorProvider;
  }

  /**
   * Because these methods are static, callers can set a single field without going through the
   * providers.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetMailMetaInfoCommand.context")
  public static void injectContext(GetMailMetaInfoCommand instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetMailMetaInfoCommand.attachmentRepository")
  public static void injectAttachmentRepository(GetMailMetaInfoCommand instance,
      AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }
}

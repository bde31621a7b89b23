/*
 * A Dagger MembersInjector that sets the attachmentProviderClient and commandFactory fields of
 * DownloadInlineAttachmentsCommand. Each injectMembers call pulls one value from each stored
 * provider and assigns it through a static setter.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadInlineAttachmentsCommand_MembersInjector
    implements MembersInjector<DownloadInlineAttachmentsCommand> {
  /**
   * Providers are held instead of instances, so the value given to each command depends on how the
   * binding is scoped.
   */
  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider
      ;

  private final Provider<CommandFactory> commandFactoryProvider
      ;

  public DownloadInlineAttachmentsCommand_MembersInjector(
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<CommandFactory> commandFactoryProvider
  ) {
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<DownloadInlineAttachmentsCommand> create(
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<CommandFactory> commandFactoryProvider) {
    return new DownloadInlineAttachmentsCommand_MembersInjector(
        attachmentProviderClientProvider, commandFactoryProvider);
  }

  /**
   * The attachment client is injected before the command factory. Each is fetched with get() at
   * the moment of injection.
   */
  @Override
  public void injectMembers(DownloadInlineAttachmentsCommand instance) {
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectCommandFactory(instance, commandFactoryProvider.get());
  }

  /**
   * The setters assign the fields directly, so those fields must stay accessible from this
   * package. Either setter can be used alone to set one dependency.
   */
  public static void injectAttachmentProviderClient(
      DownloadInlineAttachmentsCommand instance,
      AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectCommandFactory(
      DownloadInlineAttachmentsCommand instance, CommandFactory commandFactory) {
    instance.commandFactory = commandFactory;
  }
}

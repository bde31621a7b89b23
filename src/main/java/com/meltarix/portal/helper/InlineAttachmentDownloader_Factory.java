/*
 * Dagger factory for InlineAttachmentDownloader. It holds providers for the command factory and
 * the attachment repository, and on each get it resolves both and builds a new downloader through
 * newInstance.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InlineAttachmentDownloader_Factory implements Factory<InlineAttachmentDownloader> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * The constructor is private; instances come from create, which takes the two providers in the
   * same order.
   */
  private InlineAttachmentDownloader_Factory(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public InlineAttachmentDownloader get() {
    // Both providers are resolved on every call, so unscoped bindings give each downloader its own
    // fresh dependencies.
    return newInstance(commandFactoryProvider.get(), attachmentRepositoryProvider.get());
  }

  public static InlineAttachmentDownloader_Factory create(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new InlineAttachmentDownloader_Factory(commandFactoryProvider, attachmentRepositoryProvider);
  }

  /**
   * This static path constructs the downloader directly from dependencies that are already
   * available, with no provider lookup.
   */
  public static InlineAttachmentDownloader newInstance(CommandFactory commandFactory,
      AttachmentRepository attachmentRepository) {
    return new InlineAttachmentDownloader(commandFactory, attachmentRepository);
  }
}

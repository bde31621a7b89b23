/*
 * Supplies SaveAttachmentToFile objects. get reads an attachment repository, an Android Context
 * and a command factory from the three stored providers and passes them to newInstance.
 * newInstance constructs a new SaveAttachmentToFile on every call, so nothing is cached between
 * calls.
 */
package com.meltarix.portal.ui.attachment.preview;

import android.content.Context;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveAttachmentToFile_Factory implements Factory<SaveAttachmentToFile> {
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private SaveAttachmentToFile_Factory(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider, Provider<CommandFactory> commandFactoryProvider) {
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.contextProvider = contextProvider;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public SaveAttachmentToFile get() {
    return newInstance(attachmentRepositoryProvider.get(), contextProvider.get(), commandFactoryProvider.get());
  }

  public static SaveAttachmentToFile_Factory create(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<CommandFactory> commandFactoryProvider) {
    return new SaveAttachmentToFile_Factory(attachmentRepositoryProvider, contextProvider, commandFactoryProvider);
  }

  /**
   * Builds the object straight from ready values, with no providers involved.
   */
  public static SaveAttachmentToFile newInstance(AttachmentRepository attachmentRepository,
      Context context, CommandFactory commandFactory) {
    return new SaveAttachmentToFile(attachmentRepository, context, commandFactory);
  }
}

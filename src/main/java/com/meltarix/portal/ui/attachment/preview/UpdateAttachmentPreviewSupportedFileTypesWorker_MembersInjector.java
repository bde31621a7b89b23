/*
 * Fills the preferences, mail communicator provider and attachment repository fields of an
 * UpdateAttachmentPreviewSupportedFileTypesWorker. The injector keeps the three providers passed
 * to create. injectMembers reads each provider once per call and assigns the result through the
 * matching static inject method, which writes the worker's field directly. Nothing is validated on
 * the way, so a null from a provider is stored as is.
 */
package com.meltarix.portal.ui.attachment.preview;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector implements MembersInjector<UpdateAttachmentPreviewSupportedFileTypesWorker> {
  private final Provider<Preferences> preferencesProvider;

  /**
   * Despite its name, this field holds the provider of MailCommunicatorProvider values, not a
   * MailCommunicatorProvider itself. injectMembers calls get on it to obtain the object stored in
   * the worker's mailCommunicatorProvider field.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public void injectMembers(UpdateAttachmentPreviewSupportedFileTypesWorker instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
  }

  public static MembersInjector<UpdateAttachmentPreviewSupportedFileTypesWorker> create(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector(preferencesProvider, mailCommunicatorProvider, attachmentRepositoryProvider);
  }

  public static void injectPreferences(UpdateAttachmentPreviewSupportedFileTypesWorker instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailCommunicatorProvider(
      UpdateAttachmentPreviewSupportedFileTypesWorker instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectAttachmentRepository(
      UpdateAttachmentPreviewSupportedFileTypesWorker instance,
      AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }
}

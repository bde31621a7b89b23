/*
 * Builds MailFilePreviewViewModelFactory objects on demand from four providers. create stores the
 * providers, and each get call reads one value from each of them and passes the four values to
 * newInstance, which calls the constructor. Because newInstance always uses new, every get returns
 * a distinct MailFilePreviewViewModelFactory, even when the providers hand back the same
 * dependencies.
 */
package com.meltarix.portal.ui.attachment.preview;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailFilePreviewViewModelFactory_Factory implements Factory<MailFilePreviewViewModelFactory> {
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private MailFilePreviewViewModelFactory_Factory(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<CommandFactory> commandFactoryProvider) {
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenizedAttachmentUriCreatorProvider = tokenizedAttachmentUriCreatorProvider;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public MailFilePreviewViewModelFactory get() {
    return newInstance(attachmentRepositoryProvider.get(), preferencesProvider.get(), tokenizedAttachmentUriCreatorProvider.get(), commandFactoryProvider.get());
  }

  public static MailFilePreviewViewModelFactory_Factory create(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<CommandFactory> commandFactoryProvider) {
    return new MailFilePreviewViewModelFactory_Factory(attachmentRepositoryProvider, preferencesProvider, tokenizedAttachmentUriCreatorProvider, commandFactoryProvider);
  }

  /**
   * Static so the view model factory can be built from ready values without providers; its
   * parameter order matches the constructor's.
   */
  public static MailFilePreviewViewModelFactory newInstance(
      AttachmentRepository attachmentRepository, Preferences preferences,
      TokenizedAttachmentUriCreator tokenizedAttachmentUriCreator,
      CommandFactory commandFactory) {
    return new MailFilePreviewViewModelFactory(attachmentRepository, preferences, tokenizedAttachmentUriCreator, commandFactory);
  }
}

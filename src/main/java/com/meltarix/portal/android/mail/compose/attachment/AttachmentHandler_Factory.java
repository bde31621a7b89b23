/*
 * Builds AttachmentHandler objects from six providers: the mail database, the local attachment
 * handler, the attachment helper, the entity converter, the thumbnail generator and the compose
 * plugin. create stores the providers. get resolves all six on each call and passes them in that
 * order to the AttachmentHandler constructor, so every get yields a new handler. newInstance does
 * the same with values already in hand.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.compose.ComposeModule;
import com.meltarix.portal.entity.AttachmentHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentHandler_Factory implements Factory<AttachmentHandler> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<LocalAttachmentHandler> localAttachmentHandlerProvider;

  private final Provider<AttachmentHelper> attachmentHelperProvider;

  /**
   * Converter and thumbnail generator come from separate providers. Whether a handler and its
   * converter see the same ThumbnailGenerator object therefore depends on how those providers are
   * bound, not on this factory.
   */
  private final Provider<AttachmentEntityConverter> converterProvider;

  private final Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  /**
   * No provider is checked for null here, so a missing one shows up as a NullPointerException at
   * the first get rather than at create.
   */
  private AttachmentHandler_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<LocalAttachmentHandler> localAttachmentHandlerProvider,
      Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<AttachmentEntityConverter> converterProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.localAttachmentHandlerProvider = localAttachmentHandlerProvider;
    this.attachmentHelperProvider = attachmentHelperProvider;
    this.converterProvider = converterProvider;
    this.thumbnailGeneratorProvider = thumbnailGeneratorProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
  }

  /**
   * Providers are asked in argument order, so if one throws, the later ones are not called and no
   * handler is built.
   */
  @Override
  public AttachmentHandler get() {
    return new AttachmentHandler(
        mailDatabaseProvider.get(),
        localAttachmentHandlerProvider.get(),
        attachmentHelperProvider.get(),
        converterProvider.get(),
        thumbnailGeneratorProvider.get(),
        composeModulePluginProvider.get());
  }

  public static AttachmentHandler_Factory create(
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<LocalAttachmentHandler> localAttachmentHandlerProvider,
      Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<AttachmentEntityConverter> converterProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider) {
    return new AttachmentHandler_Factory(mailDatabaseProvider, localAttachmentHandlerProvider,
            attachmentHelperProvider, converterProvider, thumbnailGeneratorProvider, composeModulePluginProvider);
  }

  /**
   * Takes arguments in the same order as the constructor. The converter and the local handler must
   * already be built by the caller, since nothing is resolved here.
   */
  public static AttachmentHandler newInstance(MailDatabase mailDatabase,
      LocalAttachmentHandler localAttachmentHandler, AttachmentHelper attachmentHelper,
      AttachmentEntityConverter converter, ThumbnailGenerator thumbnailGenerator,
      ComposeModule.ComposeModulePlugin composeModulePlugin) {
    return new AttachmentHandler(mailDatabase, localAttachmentHandler, attachmentHelper, converter,
        thumbnailGenerator, composeModulePlugin);
  }
}

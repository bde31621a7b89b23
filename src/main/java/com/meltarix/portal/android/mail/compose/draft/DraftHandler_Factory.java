/*
 * Wires a DraftHandler from four collaborators: an AttachmentHandler, a DraftEntityConverter, the
 * DraftRepo and a DraftRepresentationConverter. create only stores the four providers, and nothing
 * is resolved until get, which pulls one value from each and passes them to newInstance.
 * newInstance can also be called directly with ready objects, which skips the providers entirely.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable marker allows the injection framework to reuse a DraftHandler, but this factory
 * itself still builds a fresh one on every get.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DraftHandler_Factory implements Factory<DraftHandler> {
  private final Provider<AttachmentHandler> attachmentHandlerProvider;

  private final Provider<DraftEntityConverter> draftEntityConverterProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<DraftRepresentationConverter> draftRepresentationConverterProvider;

  private DraftHandler_Factory(Provider<AttachmentHandler> attachmentHandlerProvider,
      Provider<DraftEntityConverter> draftEntityConverterProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftRepresentationConverter> draftRepresentationConverterProvider) {
    this.attachmentHandlerProvider = attachmentHandlerProvider;
    this.draftEntityConverterProvider = draftEntityConverterProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.draftRepresentationConverterProvider = draftRepresentationConverterProvider;
  }

  @Override
  public DraftHandler get() {
    // Arguments are evaluated left to right, so the providers run in parameter order; if one
    // throws, the later ones are not called and no handler is built.
    return newInstance(attachmentHandlerProvider.get(), draftEntityConverterProvider.get(), draftRepoProvider.get(), draftRepresentationConverterProvider.get());
  }

  public static DraftHandler_Factory create(
      Provider<AttachmentHandler> attachmentHandlerProvider,
      Provider<DraftEntityConverter> draftEntityConverterProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftRepresentationConverter> draftRepresentationConverterProvider) {
    return new DraftHandler_Factory(attachmentHandlerProvider, draftEntityConverterProvider, draftRepoProvider, draftRepresentationConverterProvider);
  }

  public static DraftHandler newInstance(AttachmentHandler attachmentHandler,
      DraftEntityConverter draftEntityConverter, DraftRepo draftRepo,
      DraftRepresentationConverter draftRepresentationConverter) {
    return new DraftHandler(attachmentHandler, draftEntityConverter, draftRepo, draftRepresentationConverter);
  }
}

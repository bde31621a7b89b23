/*
 * Builds PgpKeyImport instances for Dagger dependency injection: create wraps two providers in a
 * factory, and each get call draws a URI creator and a Context from them and passes both to
 * newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.attachment.preview;

import android.content.Context;

import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PgpKeyImport_Factory implements Factory<PgpKeyImport> {
  private final Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

  private final Provider<Context> contextProvider;

  private PgpKeyImport_Factory(
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<Context> contextProvider) {
    this.tokenizedAttachmentUriCreatorProvider = tokenizedAttachmentUriCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PgpKeyImport get() {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers, not on this factory.
    return newInstance(tokenizedAttachmentUriCreatorProvider.get(), contextProvider.get());
  }

  public static PgpKeyImport_Factory create(
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<Context> contextProvider) {
    return new PgpKeyImport_Factory(tokenizedAttachmentUriCreatorProvider, contextProvider);
  }

  // Direct construction path; argument order must match the PgpKeyImport constructor, URI creator
  // first, then Context.
  public static PgpKeyImport newInstance(
      TokenizedAttachmentUriCreator tokenizedAttachmentUriCreator, Context context) {
    return new PgpKeyImport(tokenizedAttachmentUriCreator, context);
  }
}

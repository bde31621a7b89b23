/*
 * Builds LocalAttachmentHandler objects from seven providers: an Android Context and
 * ContentResolver, a SurreptitiousIntentShareDetector, a ThumbnailGenerator, an AttachmentHelper,
 * a FileWrapper and a UriParser. create stores the providers. get asks each one once per call in
 * constructor order and returns a new handler. newInstance takes ready values instead.
 * AttachmentHandler_Factory takes a LocalAttachmentHandler provider, and this factory can serve as
 * one.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import android.content.ContentResolver;
import android.content.Context;

import com.meltarix.portal.android.mail.compose.attachment.security.SurreptitiousIntentShareDetector;
import com.meltarix.portal.android.mail.compose.helper.FileWrapper;
import com.meltarix.portal.android.mail.compose.helper.UriParser;
import com.meltarix.portal.entity.AttachmentHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalAttachmentHandler_Factory implements Factory<LocalAttachmentHandler> {
  private final Provider<Context> contextProvider;

  /**
   * Context and ContentResolver come from separate providers, so this factory does not tie the
   * resolver to the given context; matching the two is left to whoever binds the providers.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<SurreptitiousIntentShareDetector> surreptitiousIntentShareDetectorProvider;

  private final Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

  private final Provider<AttachmentHelper> attachmentHelperProvider;

  private final Provider<FileWrapper> fileWrapperProvider;

  private final Provider<UriParser> uriParserProvider;

  /**
   * Keeps the providers unchecked and unresolved; nothing is built until get is called.
   */
  private LocalAttachmentHandler_Factory(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<SurreptitiousIntentShareDetector> surreptitiousIntentShareDetectorProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<AttachmentHelper> attachmentHelperProvider, Provider<FileWrapper> fileWrapperProvider,
      Provider<UriParser> uriParserProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.surreptitiousIntentShareDetectorProvider = surreptitiousIntentShareDetectorProvider;
    this.thumbnailGeneratorProvider = thumbnailGeneratorProvider;
    this.attachmentHelperProvider = attachmentHelperProvider;
    this.fileWrapperProvider = fileWrapperProvider;
    this.uriParserProvider = uriParserProvider;
  }

  /**
   * Makes seven get calls per handler. A provider that throws stops the build before the providers
   * after it are asked, and nothing is cached between calls.
   */
  @Override
  public LocalAttachmentHandler get() {
    return new LocalAttachmentHandler(
        contextProvider.get(),
        contentResolverProvider.get(),
        surreptitiousIntentShareDetectorProvider.get(),
        thumbnailGeneratorProvider.get(),
        attachmentHelperProvider.get(),
        fileWrapperProvider.get(),
        uriParserProvider.get());
  }

  /**
   * Argument order must follow the constructor. Every parameter has a distinct Provider type, so a
   * swap fails to compile instead of wiring the wrong dependency.
   */
  public static LocalAttachmentHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<SurreptitiousIntentShareDetector> surreptitiousIntentShareDetectorProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<FileWrapper> fileWrapperProvider,
      Provider<UriParser> uriParserProvider) {
    return new LocalAttachmentHandler_Factory(
            contextProvider,
            contentResolverProvider,
            surreptitiousIntentShareDetectorProvider,
            thumbnailGeneratorProvider,
            attachmentHelperProvider,
            fileWrapperProvider,
            uriParserProvider);
  }

  /**
   * Builds a handler from values already resolved, with the same argument order as get, for
   * callers that bypass the providers.
   */
  public static LocalAttachmentHandler newInstance(Context context, ContentResolver contentResolver,
      SurreptitiousIntentShareDetector surreptitiousIntentShareDetector,
      ThumbnailGenerator thumbnailGenerator, AttachmentHelper attachmentHelper,
      FileWrapper fileWrapper, UriParser uriParser) {
    return new LocalAttachmentHandler(context, contentResolver, surreptitiousIntentShareDetector,
        thumbnailGenerator, attachmentHelper, fileWrapper, uriParser);
  }
}

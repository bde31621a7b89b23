/*
 * Builds AttachmentEntityConverter objects from an AttachmentHelper provider and a
 * ThumbnailGenerator provider. create wraps the two providers. get asks both for a value on every
 * call and passes them to the constructor with the helper first, so each get returns a new
 * converter. newInstance skips the providers and takes the two values directly.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import com.meltarix.portal.entity.AttachmentHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentEntityConverter_Factory implements Factory<AttachmentEntityConverter> {
  private final Provider<AttachmentHelper> attachmentHelperProvider;

  private final Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

  private AttachmentEntityConverter_Factory(Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider) {
    this.attachmentHelperProvider = attachmentHelperProvider;
    this.thumbnailGeneratorProvider = thumbnailGeneratorProvider;
  }

  /**
   * Nothing is cached here: two get calls give two converters, though they may share a helper or
   * generator if the providers hand back the same object.
   */
  @Override
  public AttachmentEntityConverter get() {
    return new AttachmentEntityConverter(
        attachmentHelperProvider.get(), thumbnailGeneratorProvider.get());
  }

  public static AttachmentEntityConverter_Factory create(
      Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider) {
    return new AttachmentEntityConverter_Factory(attachmentHelperProvider, thumbnailGeneratorProvider);
  }

  public static AttachmentEntityConverter newInstance(AttachmentHelper attachmentHelper,
      ThumbnailGenerator thumbnailGenerator) {
    return new AttachmentEntityConverter(attachmentHelper, thumbnailGenerator);
  }
}

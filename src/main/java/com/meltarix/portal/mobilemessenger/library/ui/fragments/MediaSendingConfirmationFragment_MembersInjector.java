/*
 * Dagger MembersInjector that fills the fragment's two @Inject fields. injectMembers takes one
 * instance from each provider and assigns it through the static helpers, which can also be called
 * alone with ready values. The fields are package-private, so this class in the same package
 * assigns them directly.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaSendingConfirmationFragment_MembersInjector implements MembersInjector<MediaSendingConfirmationFragment> {
  /**
   * Providers are stored and queried only when injectMembers runs.
   */
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  public MediaSendingConfirmationFragment_MembersInjector(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
  }

  public static MembersInjector<MediaSendingConfirmationFragment> create(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    return new MediaSendingConfirmationFragment_MembersInjector(picassoEncryptedProvider, mimeTypeHandlerProvider);
  }

  @Override
  public void injectMembers(MediaSendingConfirmationFragment instance) {
    // Each call asks the providers again, so the scope of their bindings decides whether instances
    // are shared.
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectMimeTypeHandler(instance, mimeTypeHandlerProvider.get());
  }

  public static void injectPicassoEncrypted(MediaSendingConfirmationFragment instance,
      PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectMimeTypeHandler(MediaSendingConfirmationFragment instance,
      MimeTypeHandler mimeTypeHandler) {
    instance.mimeTypeHandler = mimeTypeHandler;
  }
}

/*
 * Injects the single MimeTypeHandler field of MediaSendingConfirmationActivity. injectMembers
 * takes one value from the provider per call and passes it to the static setter, which writes the
 * package-private field directly.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaSendingConfirmationActivity_MembersInjector implements MembersInjector<MediaSendingConfirmationActivity> {
  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  public MediaSendingConfirmationActivity_MembersInjector(Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
  }

  public static MembersInjector<MediaSendingConfirmationActivity> create(Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    return new MediaSendingConfirmationActivity_MembersInjector(mimeTypeHandlerProvider);
  }

  @Override
  public void injectMembers(MediaSendingConfirmationActivity instance) {
    // The handler must be in place before onCreate's mime type check, which uses it right after
    // injection.
    injectMimeTypeHandler(instance, mimeTypeHandlerProvider.get());
  }

  public static void injectMimeTypeHandler(MediaSendingConfirmationActivity instance, MimeTypeHandler mimeTypeHandler) {
    instance.mimeTypeHandler = mimeTypeHandler;
  }
}

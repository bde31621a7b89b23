/*
 * Fills the two @Inject fields of PictureFragment, the image loader and the picture saver, by
 * calling get() on the matching provider each time injectMembers runs. The static setters write
 * one field each, so those fields must stay visible to this package.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureFragment_MembersInjector implements MembersInjector<PictureFragment> {
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<PictureSaver> pictureSaverProvider;

  public PictureFragment_MembersInjector(Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<PictureSaver> pictureSaverProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.pictureSaverProvider = pictureSaverProvider;
  }

  public static MembersInjector<PictureFragment> create(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
          Provider<PictureSaver> pictureSaverProvider) {
    return new PictureFragment_MembersInjector(picassoEncryptedProvider, pictureSaverProvider);
  }

  @Override
  public void injectMembers(PictureFragment instance) {
    // The loader is set before the saver; if the first get() throws, the saver field stays unset.
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectPictureSaver(instance, pictureSaverProvider.get());
  }

  public static void injectPicassoEncrypted(PictureFragment instance,
      PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectPictureSaver(PictureFragment instance, PictureSaver pictureSaver) {
    instance.pictureSaver = pictureSaver;
  }
}

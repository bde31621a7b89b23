/*
 * Supplies the chooser adapter to the injection graph: each get() takes a PicassoEncrypted from
 * its provider, passes it to the module's static provider method and rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiphyModule_GiphyChooserAdapterFactory implements Factory<GiphyChooserAdapter> {
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public GiphyModule_GiphyChooserAdapterFactory(Provider<PicassoEncrypted> picassoEncryptedProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  @Override
  public GiphyChooserAdapter get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the caller. This factory caches nothing, so each call runs the module method again.
    return Preconditions.checkNotNull(GiphyModule.giphyChooserAdapter(picassoEncryptedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiphyChooserAdapter> create(Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new GiphyModule_GiphyChooserAdapterFactory(picassoEncryptedProvider);
  }
}

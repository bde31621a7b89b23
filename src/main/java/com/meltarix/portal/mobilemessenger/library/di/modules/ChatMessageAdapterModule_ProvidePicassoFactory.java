/*
 * Exposes a Picasso instance obtained from a PicassoEncrypted. get() resolves the PicassoEncrypted
 * provider on each call, hands the result to the static module method, and fails with
 * NullPointerException if that method returns null. The proxy does the same conversion without the
 * null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public ChatMessageAdapterModule_ProvidePicassoFactory(
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  /**
   * Nothing is cached here, so every call looks up the PicassoEncrypted and converts it again.
   */
  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.providePicasso(picassoEncryptedProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new ChatMessageAdapterModule_ProvidePicassoFactory(picassoEncryptedProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#providePicasso}. */
  public static Picasso proxyProvidePicasso(PicassoEncrypted picassoEncrypted) {
    return ChatMessageAdapterModule.providePicasso(picassoEncrypted);
  }
}

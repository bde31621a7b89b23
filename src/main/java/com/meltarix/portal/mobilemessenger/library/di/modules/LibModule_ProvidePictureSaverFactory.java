/*
 * Builds a PictureSaver from a PicassoEncrypted and an AndroidClock, both resolved eagerly on
 * every get(). The PicassoEncrypted is fetched before the clock, matching the module method's
 * parameter order. The module's result must be non-null, or a NullPointerException is thrown.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidePictureSaverFactory implements Factory<PictureSaver> {
  private final LibModule module;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<AndroidClock> clockProvider;

  public LibModule_ProvidePictureSaverFactory(LibModule module,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<AndroidClock> clockProvider) {
    this.module = module;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PictureSaver get() {
    // Both providers are asked again on each invocation; whether they return the same objects as
    // last time is decided by their own bindings, not by this factory.
    return Preconditions.checkNotNull(
        module.providePictureSaver(
            picassoEncryptedProvider.get(), 
            clockProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureSaver> create(LibModule module,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<AndroidClock> clockProvider) {
    return new LibModule_ProvidePictureSaverFactory(module, picassoEncryptedProvider, clockProvider);
  }
}

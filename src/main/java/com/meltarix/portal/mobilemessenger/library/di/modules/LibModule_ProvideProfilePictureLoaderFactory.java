/*
 * Builds a ProfilePictureLoader from a Context, a UserDataManager and a PicassoEncrypted. The
 * context and the user data manager are resolved eagerly on each get(), in that order. The
 * PicassoEncrypted is passed as a Lazy, so it is resolved at most once per loader and only when
 * the loader first calls get() on it. The module's result must be non-null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideProfilePictureLoaderFactory implements Factory<ProfilePictureLoader> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public LibModule_ProvideProfilePictureLoaderFactory(LibModule module,
      Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  @Override
  public ProfilePictureLoader get() {
    // A new Lazy is created per call, so loaders from separate get() calls resolve the
    // PicassoEncrypted provider separately: two get() calls whose loaders each use the Lazy mean
    // two calls to picassoEncryptedProvider.get().
    return Preconditions.checkNotNull(
        module.provideProfilePictureLoader(
            contextProvider.get(), 
            userDataManagerProvider.get(), 
            DoubleCheck.lazy(picassoEncryptedProvider)), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePictureLoader> create(LibModule module,
      Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new LibModule_ProvideProfilePictureLoaderFactory(module, contextProvider, userDataManagerProvider, picassoEncryptedProvider);
  }
}

/*
 * Supplies a ProfilePictureStorage with a wildcard type argument, built by
 * LibModule.provideProfilePictureStorage from the Directories given by the injected provider. The
 * directories are resolved on each get(), right before the module call. A null storage triggers a
 * NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfilePictureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because of the wildcard, injection points must ask for ProfilePictureStorage<?> exactly; Dagger
 * treats any other type argument as a separate binding key.
 */
public final class LibModule_ProvideProfilePictureStorageFactory implements Factory<ProfilePictureStorage<?>> {
  private final LibModule module;

  private final Provider<Directories> directoriesProvider;

  public LibModule_ProvideProfilePictureStorageFactory(LibModule module,
      Provider<Directories> directoriesProvider) {
    this.module = module;
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public ProfilePictureStorage<?> get() {
    return Preconditions.checkNotNull(
        module.provideProfilePictureStorage(directoriesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePictureStorage<?>> create(LibModule module,
      Provider<Directories> directoriesProvider) {
    return new LibModule_ProvideProfilePictureStorageFactory(module, directoriesProvider);
  }
}

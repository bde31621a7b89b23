/*
 * Dagger factory that builds PublicStorageCleanUpCommand from shared preferences and a Directories
 * instance. get pulls both values from their providers on each call, so every call constructs a
 * new command. create wraps the providers in a factory, and newPublicStorageCleanUpCommand builds
 * a command directly from values the caller already holds.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.SharedPreferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicStorageCleanUpCommand_Factory implements Factory<PublicStorageCleanUpCommand> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Directories> directoriesProvider;

  public PublicStorageCleanUpCommand_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Directories> directoriesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public PublicStorageCleanUpCommand get() {
    // Arguments follow the constructor order: preferences first, then directories.
    return new PublicStorageCleanUpCommand(sharedPreferencesProvider.get(), directoriesProvider.get());
  }

  public static PublicStorageCleanUpCommand_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Directories> directoriesProvider) {
    return new PublicStorageCleanUpCommand_Factory(sharedPreferencesProvider, directoriesProvider);
  }

  public static PublicStorageCleanUpCommand newPublicStorageCleanUpCommand(
      SharedPreferences sharedPreferences, Directories directories) {
    return new PublicStorageCleanUpCommand(sharedPreferences, directories);
  }
}

/*
 * Creates MissingBackupFolderDialogStore objects from providers for two photo-backup repositories,
 * a SharedPreferences instance and a Clock. Once create has wrapped the providers, each get call
 * reads all four of them and passes the values to newInstance, which calls the store constructor.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.data;

import android.content.SharedPreferences;

import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

/**
 * Holds the four providers and nothing else, so every get call is independent of the calls before
 * it.
 */
public final class MissingBackupFolderDialogStore_Factory implements Factory<MissingBackupFolderDialogStore> {
  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the kotlin.time Clock that becomes the store's fourth argument, named systemClock in
   * newInstance.
   */
  private final Provider<Clock> systemClockProvider;

  private MissingBackupFolderDialogStore_Factory(
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.backupFoldersRepositoryProvider = backupFoldersRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public MissingBackupFolderDialogStore get() {
    // Reads the providers left to right on each call, so every call produces a new store; if a
    // provider throws, the providers after it are not read.
    return newInstance(photoBackupRepositoryProvider.get(), backupFoldersRepositoryProvider.get(), sharedPreferencesProvider.get(), systemClockProvider.get());
  }

  public static MissingBackupFolderDialogStore_Factory create(
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Clock> systemClockProvider) {
    return new MissingBackupFolderDialogStore_Factory(photoBackupRepositoryProvider, backupFoldersRepositoryProvider, sharedPreferencesProvider, systemClockProvider);
  }

  /**
   * Builds the store straight from resolved values, with arguments in constructor order: backup
   * repository, folders repository, preferences, then clock.
   */
  public static MissingBackupFolderDialogStore newInstance(
      PhotoBackupRepository photoBackupRepository,
      BackupFoldersRepository backupFoldersRepository, SharedPreferences sharedPreferences,
      Clock systemClock) {
    return new MissingBackupFolderDialogStore(photoBackupRepository, backupFoldersRepository, sharedPreferences, systemClock);
  }
}

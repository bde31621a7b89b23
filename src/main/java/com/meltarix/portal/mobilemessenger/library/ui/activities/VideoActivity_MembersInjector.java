/*
 * Fills VideoActivity's three injected fields (database connection, crypto helper and cache
 * manager) from three providers. The constructor and create only keep the providers. injectMembers
 * asks each provider for a value in turn and hands it to the matching static setter, which assigns
 * the field directly.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.database.Cursor;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  /**
   * The generic type has to match the activity's field exactly: DatabaseConnection over
   * CursorLoader and Cursor.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<CryptoHelper> encryptionProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  public VideoActivity_MembersInjector(Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider, Provider<CryptoHelper> encryptionProvider, Provider<LocalCacheManager> localCacheManagerProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.encryptionProvider = encryptionProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider, Provider<CryptoHelper> encryptionProvider, Provider<LocalCacheManager> localCacheManagerProvider) {
    return new VideoActivity_MembersInjector(databaseConnectionProvider, encryptionProvider, localCacheManagerProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // Each call writes a different field, so their order does not matter. All three must be set
    // before onCreate goes on to use them.
    injectDatabaseConnection(instance, databaseConnectionProvider.get());
    injectEncryption(instance, encryptionProvider.get());
    injectLocalCacheManager(instance, localCacheManagerProvider.get());
  }

  /**
   * The static setters can be called alone to put a chosen value on an instance.
   */
  public static void injectDatabaseConnection(VideoActivity instance, DatabaseConnection<CursorLoader, Cursor> databaseConnection) {
    instance.databaseConnection = databaseConnection;
  }

  public static void injectEncryption(VideoActivity instance, CryptoHelper encryption) {
    instance.encryption = encryption;
  }

  public static void injectLocalCacheManager(VideoActivity instance, LocalCacheManager localCacheManager) {
    instance.localCacheManager = localCacheManager;
  }
}

/*
 * Builds the concrete TrustedDialogDatabase for Room around a single trustedDialog table at schema
 * version 19: the open-helper delegate creates, drops and checks that table, the invalidation
 * tracker watches it, and trustedDialogDao lazily creates one TrustedDialogDao_Impl for all
 * callers. clearAllTables deletes every row and then compacts the file.
 */
package com.meltarix.portal.android.mail.trusteddialog.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao;
import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao_Impl;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrustedDialogDatabase_Impl extends TrustedDialogDatabase {
  // Read without a lock on the fast path, so volatile is what makes a DAO built by another thread
  // visible fully constructed.
  private volatile TrustedDialogDao _trustedDialogDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 19 is the version the file is brought to; a file at another version is migrated first, and
    // validation then runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is a text primary key, so each id has at most one row; avatar_url is the only column
        // that accepts NULL, and the two integer columns must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trustedDialog` (`id` TEXT NOT NULL, `avatars` INTEGER NOT NULL, `sender_name_images` INTEGER NOT NULL, `avatar_url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens compare with the first hash given to
        // RoomOpenHelper, catching a file created for a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b2d4f6e8a0c1e3b5d7f9a1c3e5b7d90')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity table is dropped; room_master_table stays and its row is rewritten by
        // the INSERT OR REPLACE in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `trustedDialog`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Sets up change tracking on each open so observers of trustedDialog are notified of
        // writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTrustedDialog = new HashMap<String, TableInfo.Column>(4);
        // Primary key position 1 marks id as the sole key column; the other columns carry 0.
        _columnsTrustedDialog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustedDialog.put("avatars", new TableInfo.Column("avatars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustedDialog.put("sender_name_images", new TableInfo.Column("sender_name_images", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustedDialog.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrustedDialog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrustedDialog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrustedDialog = new TableInfo("trustedDialog", _columnsTrustedDialog, _foreignKeysTrustedDialog, _indicesTrustedDialog);
        final TableInfo _existingTrustedDialog = TableInfo.read(db, "trustedDialog");
        // A mismatch fails the open and reports the expected and found table layouts, naming the
        // entity class.
        if (!_infoTrustedDialog.equals(_existingTrustedDialog)) {
          return new RoomOpenHelper.ValidationResult(false, "trustedDialog(com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity).\n"
                  + " Expected:\n" + _infoTrustedDialog + "\n"
                  + " Found:\n" + _existingTrustedDialog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b2d4f6e8a0c1e3b5d7f9a1c3e5b7d90", "2e4c6a8b0d1f3e5a7c9b1d3f5e7a9c0b");
    // A null name in the configuration gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trustedDialog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread because the delete, checkpoint and vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trustedDialog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint flushes the write-ahead log into the database file first, so VACUUM
      // can shrink it; VACUUM runs only when no transaction remains open, as SQLite refuses it
      // within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrustedDialogDao.class, TrustedDialogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Neither auto-migration specs nor auto-migrations exist for this database, so both methods
    // return empty collections.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TrustedDialogDao trustedDialogDao() {
    // Checked once without locking, then again under the lock, so concurrent first calls still
    // share one DAO.
    if (_trustedDialogDao != null) {
      return _trustedDialogDao;
    } else {
      synchronized(this) {
        if(_trustedDialogDao == null) {
          _trustedDialogDao = new TrustedDialogDao_Impl(this);
        }
        return _trustedDialogDao;
      }
    }
  }
}

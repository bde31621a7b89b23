/*
 * Builds the concrete TrackingDatabase for Room: createOpenHelper supplies a delegate that
 * creates, drops and checks the tracking_events table at schema version 1,
 * createInvalidationTracker registers that table for change tracking, and trackingDao lazily makes
 * one TrackingDao_Impl shared by all callers. clearAllTables empties the table and then compacts
 * the database file.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage;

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


import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingDatabase_Impl extends TrackingDatabase {
  // volatile so the double-checked init in trackingDao publishes a fully built DAO to other
  // threads.
  private volatile TrackingDao _trackingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version an opened file must reach; RoomOpenHelper compares it with the
    // file's stored version to decide between creating and migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so new ids exceed every
        // earlier one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `payload` TEXT NOT NULL, `accountUuid` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Later opens compare this stored identity hash with the first hash passed to
        // RoomOpenHelper, detecting a file written for another schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c5e7a9b1d2f4a6c8e0b2d4f6a8c0e1b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tracking_events`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Runs on every open so change tracking, and the DAO flow built on it, sees writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTrackingEvents = new HashMap<String, TableInfo.Column>(4);
        // Each entry gives type, not-null flag and primary key position; id alone has position 1.
        _columnsTrackingEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingEvents.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingEvents.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingEvents.put("accountUuid", new TableInfo.Column("accountUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTrackingEvents = new TableInfo("tracking_events", _columnsTrackingEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTrackingEvents = TableInfo.read(db, "tracking_events");
        // Any difference in columns, keys or indexes fails the open with the expected and found
        // layouts in the message.
        if (!_infoTrackingEvents.equals(_existingTrackingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking_events(com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity).\n"
                  + " Expected:\n" + _infoTrackingEvents + "\n"
                  + " Found:\n" + _existingTrackingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c5e7a9b1d2f4a6c8e0b2d4f6a8c0e1b", "9a1c3e5b7d0f2a4c6e8b1d3f5a7c9e2d");
    // The name comes from the Room configuration; a null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracking_events");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, since the delete and the vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracking_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file before VACUUM rebuilds it
      // to reclaim space; VACUUM is skipped while a transaction is still open, since SQLite
      // rejects it inside one.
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
    _typeConvertersMap.put(TrackingDao.class, TrackingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations are declared, so this and getAutoMigrations return empty collections.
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
  public TrackingDao trackingDao() {
    // Unlocked fast path; the synchronized block rechecks so two racing threads never create two
    // DAOs.
    if (_trackingDao != null) {
      return _trackingDao;
    } else {
      synchronized(this) {
        if(_trackingDao == null) {
          _trackingDao = new TrackingDao_Impl(this);
        }
        return _trackingDao;
      }
    }
  }
}

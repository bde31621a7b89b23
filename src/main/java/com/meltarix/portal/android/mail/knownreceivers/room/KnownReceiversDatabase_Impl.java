/*
 * Builds the Room runtime for the single known_receivers table. createOpenHelper gives a
 * RoomOpenHelper a version 2 delegate that creates, drops and checks this table, and passes it to
 * the SQLite helper factory from the configuration. createInvalidationTracker watches only this
 * table, so observers learn of its changes. clearAllTables deletes every row in a transaction,
 * then runs a WAL checkpoint and, outside any transaction, a VACUUM. knownReceiversDao builds one
 * DAO per database instance the first time it is asked for and returns that same DAO afterwards.
 */
package com.meltarix.portal.android.mail.knownreceivers.room;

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
public final class KnownReceiversDatabase_Impl extends KnownReceiversDatabase {
  // Volatile so that a DAO written inside the synchronized block in knownReceiversDao is seen by
  // threads that read it on the unlocked path.
  private volatile KnownReceiversDao _knownReceiversDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is the version that MigrationOneToTwo migrates to. The two hash strings passed
    // after the delegate are compared with the hash stored in room_master_table when the database
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column definitions match the ones MigrationOneToTwo creates. A database migrated
        // from version 1 and a newly created one therefore pass the same check in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `known_receivers` (`known_receivers_id` INTEGER PRIMARY KEY AUTOINCREMENT, `known_receivers_email_address` TEXT NOT NULL, `known_receivers_display_name` TEXT, `known_receivers_contacted_count` INTEGER NOT NULL, `known_receivers_show_images` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row. Creating the
        // tables a second time overwrites that row and adds no duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f0e4a9b7d2e6f3a8c4b1d0e9f7a62')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity table is dropped; room_master_table stays. When the tables are created
        // again, createAllTables overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `known_receivers`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Sets up the invalidation tracker on each opened database. Without it, writes to
        // known_receivers would notify no observers.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before a migration runs. This schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected schema has five columns. The id column has primary key position 1 but
        // notNull false, because the CREATE statement declares it without NOT NULL. The other
        // notNull flags follow the NOT NULL clauses one for one.
        final HashMap<String, TableInfo.Column> _columnsKnownReceivers = new HashMap<String, TableInfo.Column>(5);
        _columnsKnownReceivers.put("known_receivers_id", new TableInfo.Column("known_receivers_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKnownReceivers.put("known_receivers_email_address", new TableInfo.Column("known_receivers_email_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKnownReceivers.put("known_receivers_display_name", new TableInfo.Column("known_receivers_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKnownReceivers.put("known_receivers_contacted_count", new TableInfo.Column("known_receivers_contacted_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKnownReceivers.put("known_receivers_show_images", new TableInfo.Column("known_receivers_show_images", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKnownReceivers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKnownReceivers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKnownReceivers = new TableInfo("known_receivers", _columnsKnownReceivers, _foreignKeysKnownReceivers, _indicesKnownReceivers);
        // Reads the table as it exists on disk. Any difference in a column, foreign key or index
        // makes equals false. The failure result then carries both descriptions, and opening the
        // database fails.
        final TableInfo _existingKnownReceivers = TableInfo.read(db, "known_receivers");
        if (!_infoKnownReceivers.equals(_existingKnownReceivers)) {
          return new RoomOpenHelper.ValidationResult(false, "known_receivers(com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiverEntity).\n"
                  + " Expected:\n" + _infoKnownReceivers + "\n"
                  + " Found:\n" + _existingKnownReceivers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1f0e4a9b7d2e6f3a8c4b1d0e9f7a62", "a3e9d1c7b5f2e8d4c6a0b9f1e3d7c5a2");
    // The file name and context come from the configuration. The factory in the configuration
    // decides which concrete helper wraps the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped. Only direct writes to known_receivers count as
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "known_receivers");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `known_receivers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even when the delete threw. The full checkpoint writes the WAL
      // back into the main file. VACUUM runs only when no outer transaction is still open, because
      // SQLite refuses VACUUM inside a transaction.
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
    // Registers the converter classes the DAO needs, keyed by the DAO class.
    _typeConvertersMap.put(KnownReceiversDao.class, KnownReceiversDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // An empty set here, and an empty list in getAutoMigrations, mean this database defines no
    // auto migrations.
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
  public KnownReceiversDao knownReceiversDao() {
    // Double-checked locking: the unlocked read serves the common case. The second null check
    // inside the lock stops two threads from each building a DAO.
    if (_knownReceiversDao != null) {
      return _knownReceiversDao;
    } else {
      synchronized(this) {
        if(_knownReceiversDao == null) {
          _knownReceiversDao = new KnownReceiversDao_Impl(this);
        }
        return _knownReceiversDao;
      }
    }
  }
}

/*
 * Opens, creates, checks and clears a Room database with one table, inboxaddata, at schema version
 * 2, and hands out the InboxAdDao. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates the table and passes lifecycle events on to the registered
 * callbacks. The configured SQLite open-helper factory turns that delegate into the helper Room
 * uses. The invalidation tracker watches only inboxaddata, clearAllTables empties the table and
 * reclaims file space, and inboxAdDao lazily creates one DAO per database instance.
 */
package com.meltarix.portal.ads.inboxad;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class InboxAdRoomDatabase_Impl extends InboxAdRoomDatabase {
  /**
   * Volatile, so a DAO built under the lock in inboxAdDao is seen fully constructed by threads
   * that read this field without locking.
   */
  private volatile InboxAdDao _inboxAdDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. RoomOpenHelper compares it with the file's version and either runs
    // migrations or, when the configuration allows destructive migration, calls dropAllTables and
    // then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and uuid is the primary key; this definition must stay
        // identical to what onValidateSchema expects, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inboxaddata` (`uuid` TEXT NOT NULL, `position` INTEGER NOT NULL, `sender` TEXT NOT NULL, `subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, `messageType` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, `targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, `displayTrackingUrl` TEXT NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `idDeleted` INTEGER NOT NULL, `accountUuid` TEXT NOT NULL, `lastTracked` INTEGER NOT NULL, `isFallback` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Unique over position, accountUuid and isFallback, so no two rows can share all three
        // values.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inboxaddata_position_accountUuid_isFallback` ON `inboxaddata` (`position`, `accountUuid`, `isFallback`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed as the first hash to RoomOpenHelper below.
        // RoomOpenHelper compares the two when it opens an existing file, so changing one without
        // the other makes opening fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fa409f37e872c8e283c2e3a4b3e7a6c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during destructive migration; callbacks are told only after the table is gone, so
        // they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `inboxaddata`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Fires only when the database file is first created, after createAllTables has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized on this connection, and
        // both happen before user callbacks run, so callbacks can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers in the file before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsInboxaddata = new HashMap<String, TableInfo.Column>(22);
        // The arguments are name, type, not-null, primary key position and default value. uuid has
        // position 1 as the only key column; 0 on every other column means it is not part of the
        // key.
        _columnsInboxaddata.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("promotext", new TableInfo.Column("promotext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("optoutUrl", new TableInfo.Column("optoutUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("targeting", new TableInfo.Column("targeting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("avatarIconUrl", new TableInfo.Column("avatarIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("deleteTrackingUrl", new TableInfo.Column("deleteTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("displayTrackingUrl", new TableInfo.Column("displayTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("clickTrackingUrl", new TableInfo.Column("clickTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("idDeleted", new TableInfo.Column("idDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("accountUuid", new TableInfo.Column("accountUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("lastTracked", new TableInfo.Column("lastTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("isFallback", new TableInfo.Column("isFallback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxaddata.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxaddata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxaddata = new HashSet<TableInfo.Index>(1);
        // Must mirror the index created in createAllTables: unique, on the same three columns,
        // each ascending.
        _indicesInboxaddata.add(new TableInfo.Index("index_inboxaddata_position_accountUuid_isFallback", true, Arrays.asList("position", "accountUuid", "isFallback"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoInboxaddata = new TableInfo("inboxaddata", _columnsInboxaddata, _foreignKeysInboxaddata, _indicesInboxaddata);
        final TableInfo _existingInboxaddata = TableInfo.read(_db, "inboxaddata");
        // Any difference in columns, types, nullability, primary key or indices fails validation.
        if (! _infoInboxaddata.equals(_existingInboxaddata)) {
          return new RoomOpenHelper.ValidationResult(false, "inboxaddata(com.meltarix.portal.ads.inboxad.InboxAdData).\n"
                  + " Expected:\n" + _infoInboxaddata + "\n"
                  + " Found:\n" + _existingInboxaddata);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3fa409f37e872c8e283c2e3a4b3e7a6c", "72699369e50a6ca09f3848b5fb010b18");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration opens the file named by configuration.name, with the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only inboxaddata is observed; the empty maps mean there are no views and no full-text shadow
    // tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inboxaddata");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every row inside a transaction, so a failure rolls back and the table keeps its
      // rows.
      _db.execSQL("DELETE FROM `inboxaddata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction: a full WAL checkpoint writes logged pages back into the main
      // file, then VACUUM shrinks the file. VACUUM runs only when no outer transaction is still
      // open, because SQLite cannot VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check that each one was supplied to
    // the database builder.
    _typeConvertersMap.put(InboxAdDao.class, InboxAdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto-migrations, so version changes depend on
    // migrations supplied by hand or on destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public InboxAdDao inboxAdDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second null check under
    // the lock stops two threads from each building a DAO.
    if (_inboxAdDao != null) {
      return _inboxAdDao;
    } else {
      synchronized(this) {
        if(_inboxAdDao == null) {
          _inboxAdDao = new InboxAdDao_Impl(this);
        }
        return _inboxAdDao;
      }
    }
  }
}

/*
 * Gives Room what it needs to open the suggestions database at version 1. The open delegate
 * creates the one table, its unique query index and Room's master table. On each open it compares
 * the table found in the file with the one the entity describes. The invalidation tracker watches
 * that same table so that DAO flows rerun after writes. The DAO itself is created lazily and then
 * reused for the life of this database object.
 */
package com.meltarix.portal.ui.search.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SearchSuggestionsDatabase_Impl : SearchSuggestionsDatabase() {
    /**
     * Created on the first searchSuggestionsDao call; the same instance is returned afterwards.
     */
    private val _searchSuggestionsDao: Lazy<SearchSuggestionsDao> = lazy { SearchSuggestionsDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 matches the @Database annotation. The identity hash is passed both as the
        // current hash and as the legacy hash.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "a3552235aba441f3a578fb9a644d9f48",
            "a3552235aba441f3a578fb9a644d9f48") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT keeps the ids of deleted rows from being reused.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `usage_count` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_search_suggestions_query` ON `recent_search_suggestions` (`query`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room reads this row on later opens to check that the stored schema hash matches.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3552235aba441f3a578fb9a644d9f48')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `recent_search_suggestions`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Sets up change tracking on the connection, which the DAO's flow needs in order
                // to emit again.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // The arguments are name, type, not-null, primary key position and default. id is
                // the only key column, at position 1.
                _columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columns.put("query", TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columns.put("usage_count", TableInfo.Column("usage_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _indices: MutableSet<TableInfo.Index> = mutableSetOf()
                _indices.add(TableInfo.Index("index_recent_search_suggestions_query", true, listOf("query"), listOf("ASC")))
                // The empty set means the table has no foreign keys.
                val _info = TableInfo("recent_search_suggestions", _columns, mutableSetOf(), _indices)
                val _existing: TableInfo = read(connection, "recent_search_suggestions")
                // A mismatch returns an invalid result holding both descriptions, and opening the
                // database fails with that message.
                if (!_info.equals(_existing)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        "recent_search_suggestions.\n Expected:\n$_info\n Found:\n$_existing")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "recent_search_suggestions")

    public override fun clearAllTables() {
        // Deletes every row of the table; false says there are no foreign keys to check.
        super.performClear(false, "recent_search_suggestions")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(SearchSuggestionsDao::class to SearchSuggestionsDao_Impl.getRequiredConverters())

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
        List<Migration> = emptyList()

    public override fun searchSuggestionsDao(): SearchSuggestionsDao = _searchSuggestionsDao.value
}

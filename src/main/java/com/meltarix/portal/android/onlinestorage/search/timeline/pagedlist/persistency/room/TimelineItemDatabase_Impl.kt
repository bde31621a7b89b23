/*
 * Implements the timeline database for Room. It creates, drops and validates the timeline_items
 * schema through an open delegate, and it hands out one lazily built DAO. It also registers
 * timeline_items with the invalidation tracker so that observers learn of writes. While opening,
 * Room compares the identity hash stored in room_master_table with the expected one to catch a
 * schema that differs from version 2.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING")
public class TimelineItemDatabase_Impl : TimelineItemDatabase() {

    /**
     * lazy builds the DAO on the first timelineItemDao() call and reuses it afterwards. The
     * default lazy is synchronized, so concurrent first calls still get one instance.
     */
    private val _timelineItemDao: Lazy<TimelineItemDao> = lazy {
        TimelineItemDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // The version must equal the @Database version. The first string is the identity hash
        // written into room_master_table below, and the second is a legacy hash that Room also
        // accepts.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(
            2,
            "df496ce9b62265cbfd66c74f40ade0ae",
            "72730dbf16dbbe50b067cffe44633c3b",
        ) {
            // This runs only on a fresh database. The column list must stay identical to
            // TimelineItem with its embedded TimelineResource and to the migration's CREATE TABLE.
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `timeline_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`day` INTEGER NOT NULL, `resourceId` INTEGER, `name` TEXT, `mimeType` INTEGER, `eTag` TEXT, " +
                        "`thumbnailUri` TEXT, `creationMillis` INTEGER, `parentResourceId` INTEGER, `description` TEXT)",
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_timeline_items_day` ON `timeline_items` (`day`)",
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                )
                // Row 42 holds the identity hash that Room checks on each open, and it must equal
                // the first hash passed to the delegate.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "'df496ce9b62265cbfd66c74f40ade0ae')",
                )
            }

            // This is used when Room recreates the database destructively. Only the entity table
            // is dropped here.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `timeline_items`")
            }

            public override fun onCreate(connection: SQLiteConnection) {}

            // Initializes the invalidation tracker on this connection so that later writes to
            // timeline_items can notify observers.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Drops any Room FTS content-sync triggers before migrating, although no FTS entity is
            // declared here.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {}

            // Compares the expected columns, foreign keys and indices with what SQLite reports.
            // Any difference in type, nullability, primary key position or index fails validation,
            // and the message carries both descriptions.
            public override fun onValidateSchema(connection: SQLiteConnection):
                RoomOpenDelegate.ValidationResult {
                val _columnsTimelineItems: MutableMap<String, TableInfo.Column> =
                    mutableMapOf()
                // The arguments are name, type, notNull, primary key position (1 for id, 0
                // otherwise), default value and created-from-entity flag.
                _columnsTimelineItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTimelineItems.put("day", TableInfo.Column("day", "INTEGER", true, 0, null, 1))
                _columnsTimelineItems.put("resourceId", TableInfo.Column("resourceId", "INTEGER", false, 0, null, 1))
                _columnsTimelineItems.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                _columnsTimelineItems.put("mimeType", TableInfo.Column("mimeType", "INTEGER", false, 0, null, 1))
                _columnsTimelineItems.put("eTag", TableInfo.Column("eTag", "TEXT", false, 0, null, 1))
                _columnsTimelineItems.put("thumbnailUri", TableInfo.Column("thumbnailUri", "TEXT", false, 0, null, 1))
                _columnsTimelineItems.put(
                    "creationMillis",
                    TableInfo.Column("creationMillis", "INTEGER", false, 0, null, 1),
                )
                _columnsTimelineItems.put(
                    "parentResourceId",
                    TableInfo.Column("parentResourceId", "INTEGER", false, 0, null, 1),
                )
                _columnsTimelineItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                val _foreignKeysTimelineItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTimelineItems: MutableSet<TableInfo.Index> = mutableSetOf()
                // This is a non-unique ascending index on day, matching the @Entity index and the
                // migration's CREATE INDEX.
                _indicesTimelineItems.add(TableInfo.Index("index_timeline_items_day", false, listOf("day"), listOf("ASC")))
                val _infoTimelineItems: TableInfo = TableInfo(
                    "timeline_items",
                    _columnsTimelineItems,
                    _foreignKeysTimelineItems,
                    _indicesTimelineItems,
                )
                val _existingTimelineItems: TableInfo = read(connection, "timeline_items")
                if (!_infoTimelineItems.equals(_existingTimelineItems)) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "timeline_items(com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineItem).\n" +
                            " Expected:\n" + _infoTimelineItems + "\n" +
                            " Found:\n" + _existingTimelineItems,
                    )
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // timeline_items is the only observed table, and there are no shadow or view tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "timeline_items")
    }

    public override fun clearAllTables() {
        // false means there are no foreign keys to handle while clearing.
        super.performClear(false, "timeline_items")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(TimelineItemDao::class, TimelineItemDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        // There are no auto-migrations, because the 1-to-2 migration is supplied manually.
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun timelineItemDao(): TimelineItemDao = _timelineItemDao.value
}

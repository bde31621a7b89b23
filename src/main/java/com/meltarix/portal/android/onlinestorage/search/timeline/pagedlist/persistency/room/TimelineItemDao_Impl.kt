package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class TimelineItemDao_Impl(
    __db: RoomDatabase
) : TimelineItemDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfTimelineItem: EntityInsertAdapter<TimelineItem>

    private val __insertAdapterOfTimelineItem_1: EntityInsertAdapter<TimelineItem>

    init {
        this.__db = __db
        this.__insertAdapterOfTimelineItem = object : EntityInsertAdapter<TimelineItem>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `timeline_items` (`id`,`day`,`resourceId`,`name`,`mimeType`,`eTag`,`thumbnailUri`,`creationMillis`,`parentResourceId`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TimelineItem) {
                bindTimelineItem(statement, entity)
            }
        }
        this.__insertAdapterOfTimelineItem_1 = object : EntityInsertAdapter<TimelineItem>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `timeline_items` (`id`,`day`,`resourceId`,`name`,`mimeType`,`eTag`,`thumbnailUri`,`creationMillis`,`parentResourceId`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TimelineItem) {
                bindTimelineItem(statement, entity)
            }
        }
    }

    private fun bindTimelineItem(statement: SQLiteStatement, entity: TimelineItem) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.day.toLong())
        val _tmpResource: TimelineResource? = entity.resource
        if (_tmpResource != null) {
            statement.bindLong(3, _tmpResource.resourceId)
            statement.bindText(4, _tmpResource.name)
            statement.bindLong(5, _tmpResource.mimeType.toLong())
            statement.bindText(6, _tmpResource.eTag)
            val _tmpThumbnailUri: String? = _tmpResource.thumbnailUri
            if (_tmpThumbnailUri == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpThumbnailUri)
            }
            statement.bindLong(8, _tmpResource.creationMillis)
            statement.bindLong(9, _tmpResource.parentResourceId)
            val _tmpDescription: String? = _tmpResource.description
            if (_tmpDescription == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpDescription)
            }
        } else {
            for (_index in 3..10) {
                statement.bindNull(_index)
            }
        }
    }

    override fun insertItems(newItems: List<TimelineItem>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfTimelineItem.insert(_connection, newItems)
    }

    override fun replaceItems(newItems: Collection<TimelineItem>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfTimelineItem_1.insert(_connection, newItems)
    }

    override fun getItemsCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM timeline_items"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getMaxDay(): Long? = queryNullableLong("SELECT MAX(DAY) FROM `timeline_items`")

    override fun getMinDay(): Long? = queryNullableLong("SELECT MIN(DAY) FROM `timeline_items`")

    private fun queryNullableLong(_sql: String): Long? = performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: Long?
            if (_stmt.step() && !_stmt.isNull(0)) {
                _result = _stmt.getLong(0)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun hasPersistedContent(query: SupportSQLiteQuery): Long {
        val _query: RoomRawQuery = copyFrom(query).toRoomRawQuery()
        val _sql: String = _query.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _query.getBindingFunction().invoke(_stmt)
                val _result: Long
                if (_stmt.step()) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = 0L
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getItemsAtPositionSortedByDate(position: Int, count: Int): List<TimelineItem> {
        val _sql: String = "SELECT * FROM timeline_items ORDER BY day DESC, creationMillis DESC LIMIT ? OFFSET ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, count.toLong())
                _stmt.bindLong(2, position.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "eTag")
                val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnailUri")
                val _columnIndexOfCreationMillis: Int = getColumnIndexOrThrow(_stmt, "creationMillis")
                val _columnIndexOfParentResourceId: Int = getColumnIndexOrThrow(_stmt, "parentResourceId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _result: MutableList<TimelineItem> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpDay: Int = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpResource: TimelineResource?
                    // The embedded resource is null only when all of its columns are NULL.
                    if (!(_stmt.isNull(_columnIndexOfResourceId) && _stmt.isNull(_columnIndexOfName) &&
                            _stmt.isNull(_columnIndexOfMimeType) && _stmt.isNull(_columnIndexOfETag) &&
                            _stmt.isNull(_columnIndexOfThumbnailUri) && _stmt.isNull(_columnIndexOfCreationMillis) &&
                            _stmt.isNull(_columnIndexOfParentResourceId) && _stmt.isNull(_columnIndexOfDescription))
                    ) {
                        _tmpResource = TimelineResource(
                            _stmt.getLong(_columnIndexOfResourceId),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getLong(_columnIndexOfMimeType).toInt(),
                            _stmt.getText(_columnIndexOfETag),
                            if (_stmt.isNull(_columnIndexOfThumbnailUri)) null else _stmt.getText(_columnIndexOfThumbnailUri),
                            _stmt.getLong(_columnIndexOfCreationMillis),
                            _stmt.getLong(_columnIndexOfParentResourceId),
                            if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
                        )
                    } else {
                        _tmpResource = null
                    }
                    _result.add(TimelineItem(_tmpId, _tmpDay, _tmpResource))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAllItemsIdsSortedByDate(): List<TimelineItemIdDateDay> {
        val _sql: String = "SELECT id, creationMillis, day from timeline_items ORDER BY day DESC, creationMillis DESC"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<TimelineItemIdDateDay> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpCreationMillis: Long? = if (_stmt.isNull(1)) null else _stmt.getLong(1)
                    _result.add(TimelineItemIdDateDay(_stmt.getLong(0), _tmpCreationMillis, _stmt.getLong(2).toInt()))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun removeItems(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM timeline_items WHERE resourceId in (")
        for (_index in ids.indices) {
            _stringBuilder.append(if (_index == 0) "?" else ",?")
        }
        _stringBuilder.append(") AND resourceId IS NOT NULL")
        val _sql: String = _stringBuilder.toString()
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteTimelineTable() {
        val _sql: String = "DELETE FROM timeline_items"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

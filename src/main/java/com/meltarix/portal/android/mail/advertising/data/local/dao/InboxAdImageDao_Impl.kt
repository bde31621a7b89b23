/*
 * Stores and reads ad image rows in the inboxadimages table for InboxAdImageDao. Writes go through
 * two adapters: an insert adapter built in init that binds all seven columns, and
 * InboxAdImageDeleteAdapter, which matches rows on imageId. Each write runs in a transaction
 * through performSuspending, while getAllByAdIds runs read-only without one. The measurePoints
 * list passes through InboxAdsDatabaseConverter both ways: it becomes one text column on insert
 * and a list again on read, so the two converter methods must stay each other's inverse.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:no-consecutive-blank-lines")
public class InboxAdImageDao_Impl(
    __db: RoomDatabase,
) : InboxAdImageDao {
    /**
     * Set in init from the constructor parameter of the same name, and every DAO call passes it to
     * performSuspending.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfInboxAdImageEntity: EntityInsertAdapter<InboxAdImageEntity>

    /**
     * Owned by this DAO rather than supplied from outside, which is why getRequiredConverters
     * lists none. Both the insert binding and the read mapping use it.
     */
    private val __inboxAdsDatabaseConverter: InboxAdsDatabaseConverter = InboxAdsDatabaseConverter()

    private val __deleteAdapterOfInboxAdImageEntity: EntityDeleteOrUpdateAdapter<InboxAdImageEntity> = InboxAdImageDeleteAdapter()

    init {
        this.__db = __db
        this.__insertAdapterOfInboxAdImageEntity =
            object : EntityInsertAdapter<InboxAdImageEntity>() {
                // OR REPLACE replaces a row that clashes on a unique key instead of failing, and
                // nullif binds an entity id of 0 as NULL rather than 0.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `inboxadimages` (`imageId`,`adId`,`imageUrl`,`clickUrl`,`measurePoints`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

                // Parameter positions 1 to 7 follow the column list in createQuery, so reordering
                // one side without the other writes values into the wrong columns.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: InboxAdImageEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.adId)
                    statement.bindText(3, entity.url)
                    statement.bindText(4, entity.clickUrl)
                    // Stored as a single text value, which getAllByAdIds turns back into a list
                    // with fromStringToList.
                    statement.bindText(5, __inboxAdsDatabaseConverter.fromListToString(entity.measurePoints))
                    val _tmpWidth: Int? = entity.width
                    // A null width is written as SQL NULL so the read side can restore null
                    // instead of 0.
                    if (_tmpWidth == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmpWidth.toLong())
                    }
                    val _tmpHeight: Int? = entity.height
                    if (_tmpHeight == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpHeight.toLong())
                    }
                }
            }
    }

    /**
     * false, true gives a writable connection inside one transaction, so if a statement throws,
     * none of the list stays inserted.
     */
    override suspend fun insertInboxAdImages(inboxAdImageEntity: List<InboxAdImageEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfInboxAdImageEntity.insert(_connection, inboxAdImageEntity)
        }

    override suspend fun delete(inboxAdImageEntity: InboxAdImageEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfInboxAdImageEntity.handle(_connection, inboxAdImageEntity)
        }

    /**
     * Runs the delete statement once per entity within one transaction. An entity whose imageId
     * matches no row deletes nothing.
     */
    override suspend fun deleteAll(inboxAdImageEntity: List<InboxAdImageEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfInboxAdImageEntity.handleMultiple(_connection, inboxAdImageEntity)
        }

    override suspend fun getAllByAdIds(adIds: List<Long>): List<InboxAdImageEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM inboxadimages WHERE adId IN (")
        val _inputSize: Int = adIds.size
        // Adds one placeholder per id. For adIds [4, 9, 12] the SQL ends in IN (?,?,?), and the
        // loop below binds 4, 9 and 12 to positions 1, 2 and 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // true, false means read-only and outside a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Long in adIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // Columns are found by name, so the column order of SELECT * does not matter. A
                // missing column throws rather than reading the wrong field.
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfClickUrl: Int = getColumnIndexOrThrow(_stmt, "clickUrl")
                val _columnIndexOfMeasurePoints: Int = getColumnIndexOrThrow(_stmt, "measurePoints")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _result: MutableList<InboxAdImageEntity> = mutableListOf<InboxAdImageEntity>()
                while (_stmt.step()) {
                    val _item_1: InboxAdImageEntity
                    val _tmpImageId: Long = _stmt.getLong(_columnIndexOfImageId)
                    val _tmpAdId: Long = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
                    val _tmpClickUrl: String = _stmt.getText(_columnIndexOfClickUrl)
                    // Read as non-null text, matching the insert, which binds a converted string
                    // here.
                    val _tmpMeasurePoints: String = _stmt.getText(_columnIndexOfMeasurePoints)
                    val _tmp: List<String> = __inboxAdsDatabaseConverter.fromStringToList(_tmpMeasurePoints)
                    val _tmpWidth: Int?
                    if (_stmt.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null
                    } else {
                        // The column holds a 64-bit integer, and toInt keeps its low 32 bits,
                        // which matches what insert wrote from an Int.
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    }
                    val _tmpHeight: Int?
                    if (_stmt.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null
                    } else {
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    }
                    _item_1 =
                        InboxAdImageEntity(
                            _tmpImageId,
                            _tmpAdId,
                            _tmpUrl,
                            _tmpClickUrl,
                            _tmp,
                            _tmpWidth,
                            _tmpHeight,
                        )
                    _result.add(_item_1)
                }
                // Rows come back in whatever order SQLite returns them, since there is no ORDER
                // BY. Repeated ids in adIds do not repeat rows.
                _result
            } finally {
                // Closes the prepared statement even when binding or mapping throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because the one converter this class uses is created directly in the class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

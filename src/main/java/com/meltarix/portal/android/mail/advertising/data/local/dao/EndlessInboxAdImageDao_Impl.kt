/*
 * Stores, removes and looks up inbox ad images in the endlessinboxadimages table through Room.
 * Writes go through an insert adapter built in init and a delete adapter, each run by
 * performSuspending inside a read-write transaction. The lookup builds its IN clause at call time
 * and maps each row back to an entity. Measure points go to and from one text column through a
 * converter held in a field.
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
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity

import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-signature", "ktlint:standard:class-naming", "ktlint:standard:filename")
class EndlessInboxAdImageDao_Impl(
    private val db: RoomDatabase,
) : EndlessInboxAdImageDao {
    /**
     * Built once in init. Its bind fills the seven placeholders of the insert in column order.
     */
    private val insertAdapter: EntityInsertAdapter<EndlessInboxAdImageEntity>

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<EndlessInboxAdImageEntity>

    init {
        insertAdapter =
            object : EntityInsertAdapter<EndlessInboxAdImageEntity>() {
                // INSERT OR REPLACE replaces any row whose key conflicts with the new one. nullif
                // binds an id of 0 as NULL, so an entity with id 0 is never written with imageId
                // 0.
                protected override fun createQuery(): String =
                    ("INSERT OR REPLACE INTO `endlessinboxadimages` (`imageId`,`adId`,`imageUrl`,`clickUrl`,`measurePoints`" +
                        ",`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?)")

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: EndlessInboxAdImageEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.adId)
                    statement.bindText(3, entity.url)
                    statement.bindText(4, entity.clickUrl)
                    // The list is flattened into one text value here, and getAllByAdIds reverses
                    // this with fromStringToList.
                    statement.bindText(5, inboxAdsDatabaseConverter.fromListToString(entity.measurePoints))
                    // Width and height are nullable, so a null value binds SQL NULL instead of a
                    // number.
                    if (entity.width == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, entity.width.toLong())
                    }
                    if (entity.height == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, entity.height.toLong())
                    }
                }
            }

        // The delete adapter matches rows by imageId alone, so delete and deleteAll remove rows by
        // each entity's id only.
        deleteAdapter = EndlessInboxAdImageDeleteAdapter()
    }

    override suspend fun insertEndlessInboxAdImages(endlessInboxAdImageEntity: List<EndlessInboxAdImageEntity>) {
        // The flags mean read-only false and in-transaction true, so the whole list is inserted
        // within one transaction.
        performSuspending(
            db,
            false,
            true,
        ) { _connection ->
            insertAdapter.insert(_connection, endlessInboxAdImageEntity)
        }
    }

    override suspend fun delete(endlessInboxAdImageEntity: EndlessInboxAdImageEntity) {
        performSuspending(
            db,
            false,
            true,
        ) { _connection ->
            deleteAdapter.handle(_connection, endlessInboxAdImageEntity)
        }
    }

    override suspend fun deleteAll(endlessInboxAdImageEntity: List<EndlessInboxAdImageEntity>) {
        performSuspending(
            db,
            false,
            true,
        ) { _connection ->
            deleteAdapter.handleMultiple(_connection, endlessInboxAdImageEntity)
        }
    }

    /**
     * Returns every image whose adId is in adIds. For adIds [5, 9] the query ends in IN (?,?), and
     * 5 and 9 are bound at indexes 1 and 2.
     */
    override suspend fun getAllByAdIds(adIds: List<Long>): List<EndlessInboxAdImageEntity> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM endlessinboxadimages WHERE adId IN (")
        val _inputSize = adIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The flags mean read-only and no transaction, because this path only queries.
        return performSuspending(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            // The statement is closed in finally, so it is released even when binding or reading a
            // row throws.
            try {
                var _argIndex = 1
                for (_item in adIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // Column indexes are looked up once before the row loop. A missing column makes
                // getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfImageId = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfAdId = getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfClickUrl = getColumnIndexOrThrow(_stmt, "clickUrl")
                val _columnIndexOfMeasurePoints = getColumnIndexOrThrow(_stmt, "measurePoints")
                val _columnIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
                val _result = mutableListOf<EndlessInboxAdImageEntity>()
                // Each call to step moves one row and returns false after the last, so rows are
                // added in the order SQLite yields them.
                while (_stmt.step()) {
                    val _item_1: EndlessInboxAdImageEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfImageId)
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpClickUrl: String
                    _tmpClickUrl = _stmt.getText(_columnIndexOfClickUrl)
                    val _tmpMeasurePoints: List<String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfMeasurePoints)
                    _tmpMeasurePoints = inboxAdsDatabaseConverter.fromStringToList(_tmp)
                    val _tmpWidth: Int?
                    if (_stmt.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null
                    } else {
                        val _tmp_1: Int
                        // The value is read as a long and narrowed with toInt, which keeps the low
                        // 32 bits. A NULL column stays null instead of reading as 0.
                        _tmp_1 = _stmt.getLong(_columnIndexOfWidth).toInt()
                        _tmpWidth = _tmp_1
                    }
                    val _tmpHeight: Int?
                    if (_stmt.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null
                    } else {
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfHeight).toInt()
                        _tmpHeight = _tmp_2
                    }
                    _item_1 =
                        EndlessInboxAdImageEntity(
                            id = _tmpId,
                            adId = _tmpAdId,
                            url = _tmpUrl,
                            clickUrl = _tmpClickUrl,
                            measurePoints = _tmpMeasurePoints,
                            width = _tmpWidth,
                            height = _tmpHeight,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * No converters are declared here, because this DAO creates its own converter instance in
         * the field below.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * This field is declared after init but is set before any use, because the insert adapter
     * reads it only inside bind, after construction ends.
     */
    private val inboxAdsDatabaseConverter: InboxAdsDatabaseConverter = InboxAdsDatabaseConverter()
}

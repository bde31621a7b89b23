/*
 * Implements DraftAttachmentDao on a RoomDatabase with prepared SQLite statements. Two adapters
 * are built once in init and hold the INSERT OR REPLACE and DELETE-by-id statements; each binds an
 * entity's fields to its statement. The write methods run those adapters through performBlocking
 * on a writable connection inside a transaction. The read method runs its SELECT through
 * performSuspending on a read-only connection and builds each DraftAttachment column by column.
 * The source type is stored as an integer through one DraftConverters instance that both insert
 * and read use, so the two directions share one mapping.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.helper.DraftConverters

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class DraftAttachmentDao_Impl(
    __db: RoomDatabase,
) : DraftAttachmentDao {
    private val __db: RoomDatabase

    /**
     * Converts DraftAttachmentSourceType to and from the Int kept in the source_type column, for
     * both binding and reading.
     */
    private val __draftConverters: DraftConverters = DraftConverters()

    private val __insertAdapterOfDraftAttachment: EntityInsertAdapter<DraftAttachment>

    private val __deleteAdapterOfDraftAttachment: EntityDeleteOrUpdateAdapter<DraftAttachment>
    init {
        this.__db = __db
        // The column order in this statement fixes the bind indexes 1 to 9 below. Adding or moving
        // a column means shifting the indexes here to match.
        this.__insertAdapterOfDraftAttachment = object : EntityInsertAdapter<DraftAttachment>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DraftAttachment` (`id`,`revision_id`,`name`,`attachment_uri`,`source_uri`,`thumbnail_uri`,`size`,`content_type`,`source_type`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DraftAttachment) {
                val _tmpId: Long? = entity.id
                // A null id binds NULL. Under INSERT OR REPLACE, a non-null id that is already
                // stored replaces that row.
                if (_tmpId == null) statement.bindNull(1) else statement.bindLong(1, _tmpId)
                statement.bindLong(2, entity.revisionId)
                val _tmpName: String? = entity.name
                if (_tmpName == null) statement.bindNull(3) else statement.bindText(3, _tmpName)
                val _tmpAttachmentUri: String? = entity.attachmentUri
                if (_tmpAttachmentUri == null) statement.bindNull(4) else statement.bindText(4, _tmpAttachmentUri)
                val _tmpSourceUri: String? = entity.sourceUri
                if (_tmpSourceUri == null) statement.bindNull(5) else statement.bindText(5, _tmpSourceUri)
                val _tmpThumbnailUri: String? = entity.thumbnailUri
                if (_tmpThumbnailUri == null) statement.bindNull(6) else statement.bindText(6, _tmpThumbnailUri)
                val _tmpSize: Long? = entity.size
                if (_tmpSize == null) statement.bindNull(7) else statement.bindLong(7, _tmpSize)
                val _tmpContentType: String? = entity.contentType
                if (_tmpContentType == null) statement.bindNull(8) else statement.bindText(8, _tmpContentType)
                val _tmp: DraftAttachmentSourceType? = entity.draftSourceType
                // A null source type stays NULL and never reaches the converter. Otherwise the
                // enum's Int goes to index 9, widened to Long.
                val _tmp_: Int? = if (_tmp == null) null else __draftConverters.fromAttachmentSourceTypeToInt(_tmp)
                if (_tmp_ == null) statement.bindNull(9) else statement.bindLong(9, _tmp_.toLong())
            }
        }
        this.__deleteAdapterOfDraftAttachment = object : EntityDeleteOrUpdateAdapter<DraftAttachment>() {
            // Only the id is matched, so the entity's other fields do not affect which row goes. A
            // null id binds NULL, and `id = NULL` is never true in SQL, so that entity deletes
            // nothing.
            protected override fun createQuery(): String = "DELETE FROM `DraftAttachment` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DraftAttachment) {
                val _tmpId: Long? = entity.id
                if (_tmpId == null) statement.bindNull(1) else statement.bindLong(1, _tmpId)
            }
        }
    }

    public override suspend fun getAttachmentsForRevision(revisionId: Long): List<DraftAttachment> {
        val _sql: String = "SELECT * FROM DraftAttachment WHERE revision_id = ?"
        // Read-only connection without a transaction. The finally block closes the statement even
        // when a column lookup throws.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, revisionId)
                // Indexes are looked up by column name, so the table's column order does not
                // matter here. A column that is absent throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRevisionId: Int = getColumnIndexOrThrow(_stmt, "revision_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfAttachmentUri: Int = getColumnIndexOrThrow(_stmt, "attachment_uri")
                val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "source_uri")
                val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
                val _columnIndexOfDraftSourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
                val _result: MutableList<DraftAttachment> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, so a
                // revision without attachments yields an empty list.
                while (_stmt.step()) {
                    // Each nullable column is checked with isNull first, so a stored NULL becomes
                    // null in the object. revisionId is read without that check. The source type
                    // is read as Long and narrowed to Int before conversion, mirroring how it was
                    // bound.
                    val _item = DraftAttachment(
                        id = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId),
                        revisionId = _stmt.getLong(_columnIndexOfRevisionId),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        attachmentUri = if (_stmt.isNull(_columnIndexOfAttachmentUri)) null else _stmt.getText(_columnIndexOfAttachmentUri),
                        sourceUri = if (_stmt.isNull(_columnIndexOfSourceUri)) null else _stmt.getText(_columnIndexOfSourceUri),
                        thumbnailUri = if (_stmt.isNull(_columnIndexOfThumbnailUri)) null else _stmt.getText(_columnIndexOfThumbnailUri),
                        size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize),
                        contentType = if (_stmt.isNull(_columnIndexOfContentType)) null else _stmt.getText(_columnIndexOfContentType),
                        draftSourceType = if (_stmt.isNull(_columnIndexOfDraftSourceType)) null
                        else __draftConverters.fromIntToAttachmentSourceType(_stmt.getLong(_columnIndexOfDraftSourceType).toInt())
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun insertAttachments(attachments: List<DraftAttachment>) {
        // The whole batch runs in one transaction, so an exception on any row leaves none of the
        // batch stored.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDraftAttachment.insert(_connection, attachments)
        }
    }

    /**
     * handleMultiple adds up the rows each delete affected. An attachment whose id is not stored
     * adds 0, so the result can be smaller than the list size.
     */
    public override fun deleteAttachments(attachments: List<DraftAttachment>): Int =
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfDraftAttachment.handleMultiple(_connection, attachments)
        }

    public companion object {
        /**
         * Empty because the only converter, DraftConverters, is created inside this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

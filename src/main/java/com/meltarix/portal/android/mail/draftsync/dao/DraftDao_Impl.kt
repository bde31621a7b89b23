/*
 * Implements DraftDao against a Room database by turning Draft, Revision, DraftAttachment and
 * DraftRevisionView values into bound SQLite statements and turning result rows back into objects.
 * Writes go either through insert and update adapters that are built once in init, or through SQL
 * statements bound by hand. Each hand-bound statement is bound by 1-based index, stepped, and
 * closed in a finally block. Enum, boolean and date fields pass through one shared DraftConverters
 * instance in both directions, so the int codes the adapters write are the ones the readers
 * decode. Each method picks a blocking, suspending or observable form; every write runs in a
 * transaction, and the two composite inserts run DraftDao's default bodies inside one transaction.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.DraftRevisionView
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.helper.DraftConverters

import io.reactivex.Flowable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

/**
 * The instance holds no mutable state of its own. Every field is assigned once in init, and each
 * method prepares, binds and closes its own statement on the connection Room hands it.
 */
@Suppress("ktlint:standard:max-line-length")
public class DraftDao_Impl(
    __db: RoomDatabase,
) : DraftDao {
    /**
     * This is the database every method runs against. It is passed to performBlocking,
     * performSuspending, performInTransactionSuspending and createFlow, which supply the
     * connection and decide whether a transaction is opened.
     */
    private val __db: RoomDatabase

    /**
     * One converter instance is shared by the attachment and revision insert adapters, the
     * revision readers and updateSyncState. An enum written as an int by one path is therefore
     * decoded by the same mapping on the way back.
     */
    private val __draftConverters: DraftConverters = DraftConverters()

    /**
     * Used by insertDraft, which returns the row id that the adapter's insert produced.
     */
    private val __insertAdapterOfDraft: EntityInsertAdapter<Draft>

    /**
     * Used by insertAttachments to write a whole list in one call inside a single write
     * transaction.
     */
    private val __insertAdapterOfDraftAttachment: EntityInsertAdapter<DraftAttachment>

    /**
     * Used by insertRevision; it binds the sixteen Revision columns named in its INSERT.
     */
    private val __insertAdapterOfRevision: EntityInsertAdapter<Revision>

    /**
     * Used by updateDrafts, which returns the changed-row total that handleMultiple reports for
     * the list.
     */
    private val __updateAdapterOfDraft: EntityDeleteOrUpdateAdapter<Draft>
    /**
     * Every val must be assigned here before any method can run. The two anonymous adapters
     * capture __draftConverters, which is already set by its own declaration above.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfDraft = DraftDaoImplClosure()
        // Because of INSERT OR REPLACE, an attachment whose key collides with an existing row does
        // not fail. SQLite deletes the old row and inserts the new one, so re-inserting the same
        // attachment list overwrites it rather than raising a constraint error.
        this.__insertAdapterOfDraftAttachment = object : EntityInsertAdapter<DraftAttachment>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DraftAttachment` (`id`,`revision_id`,`name`,`attachment_uri`,`source_uri`,`thumbnail_uri`,`size`,`content_type`,`source_type`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Parameter indexes 1 to 9 follow the column list in createQuery exactly, so adding or
            // reordering a column means changing both together. Nullable fields bind NULL
            // explicitly instead of skipping the index, because a statement reused for several
            // entities would otherwise keep the previous entity's value in that slot.
            protected override fun bind(statement: SQLiteStatement, entity: DraftAttachment) {
                // A null id is bound as NULL, which lets SQLite choose the key if the column is an
                // integer primary key. A set id targets that exact row and, with OR REPLACE,
                // overwrites it.
                val _tmpId: Long? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                // revisionId is non-nullable and is always bound, so every attachment row carries
                // the id of one Revision.
                statement.bindLong(2, entity.revisionId)
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpName)
                }
                val _tmpAttachmentUri: String? = entity.attachmentUri
                if (_tmpAttachmentUri == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpAttachmentUri)
                }
                val _tmpSourceUri: String? = entity.sourceUri
                if (_tmpSourceUri == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpSourceUri)
                }
                val _tmpThumbnailUri: String? = entity.thumbnailUri
                if (_tmpThumbnailUri == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpThumbnailUri)
                }
                val _tmpSize: Long? = entity.size
                if (_tmpSize == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpSize)
                }
                val _tmpContentType: String? = entity.contentType
                if (_tmpContentType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpContentType)
                }
                // The source type is stored as the Int that fromAttachmentSourceTypeToInt returns.
                // A null type skips the converter entirely and is stored as NULL.
                val _tmp: DraftAttachmentSourceType? = entity.draftSourceType
                val _tmp_: Int? = if (_tmp == null) null else __draftConverters.fromAttachmentSourceTypeToInt(_tmp)
                if (_tmp_ == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp_.toLong())
                }
            }
        }
        // The same replace-on-conflict rule as for attachments applies here: inserting a Revision
        // whose key already exists deletes the old row and writes the new one.
        this.__insertAdapterOfRevision = object : EntityInsertAdapter<Revision>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Revision` (`id`,`draft_id`,`previous_revision_id`,`subject`,`sender`,`from`,`preview_text`,`to`,`cc`,`bcc`,`priority`,`disposition_notification_requested`,`bodyUri`,`localQuoteUri`,`sync_state`,`creation_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // The sixteen parameters follow the column order of createQuery. The revision readers
            // look columns up by name and so do not depend on this order, but this method and the
            // SQL string must stay aligned.
            protected override fun bind(statement: SQLiteStatement, entity: Revision) {
                val _tmpId: Long? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                statement.bindLong(2, entity.draftId)
                val _tmpPreviousRevisionId: Long? = entity.previousRevisionId
                if (_tmpPreviousRevisionId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpPreviousRevisionId)
                }
                val _tmpSubject: String? = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpSubject)
                }
                // sender is non-nullable and is bound without a null check, so this column always
                // receives text.
                statement.bindText(5, entity.sender)
                val _tmpFrom: String? = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpFrom)
                }
                val _tmpPreviewText: String? = entity.previewText
                if (_tmpPreviewText == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpPreviewText)
                }
                val _tmpTo: String? = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpTo)
                }
                val _tmpCc: String? = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCc)
                }
                val _tmpBcc: String? = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpBcc)
                }
                // priority is always present. Its Int code from fromDraftPriorityToInt is widened
                // to Long because SQLite binds integers as 64-bit values, and the readers reverse
                // this with fromIntToDraftPriority.
                statement.bindLong(11, __draftConverters.fromDraftPriorityToInt(entity.priority).toLong())
                // The flag is stored as 1 or 0, and the readers treat any non-zero value as true.
                val _tmp: Int = if (entity.dispositionNotificationRequested) 1 else 0
                statement.bindLong(12, _tmp.toLong())
                val _tmpBodyUri: String? = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpBodyUri)
                }
                val _tmpLocalQuoteUri: String? = entity.localQuoteUri
                if (_tmpLocalQuoteUri == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpLocalQuoteUri)
                }
                // Like priority, the sync state is never null and is stored as its converter Int.
                // updateSyncState later writes the same encoding for a single revision.
                statement.bindLong(15, __draftConverters.fromSyncStateToInt(entity.draftSyncState).toLong())
                // dateToTimestamp may return null, in which case creation_date is stored as NULL.
                // The revision readers then pass that NULL to fromTimestamp and throw if no Date
                // comes back.
                val _tmp_: Long? = __draftConverters.dateToTimestamp(entity.creationDate)
                if (_tmp_ == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp_)
                }
            }
        }
        this.__updateAdapterOfDraft = DraftDaoImplClosure4()
    }

    /**
     * Deletes every revision of draftId whose id is below revisionIdToKeep and returns how many
     * rows were removed. Ids are compared numerically, not by creation_date, so the kept set is
     * revisionIdToKeep plus any revision with a higher id. Example: revisions 4, 7 and 9 with
     * revisionIdToKeep 7 delete only 4 and return 1.
     */
    public override fun cleanRevisionsForDraft(revisionIdToKeep: Long, draftId: Long): Int {
        val _sql: String = "DELETE FROM revision WHERE draft_id = ? AND id < ?"
        // The arguments are isReadOnly = false and inTransaction = true. The delete and the change
        // count are therefore read inside one write transaction, and the calling thread blocks
        // until it finishes.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, draftId)
                _argIndex = 2
                // The SQL names draft_id before id, so draftId goes to index 1 and
                // revisionIdToKeep to index 2, even though the parameters are declared in the
                // opposite order.
                _stmt.bindLong(_argIndex, revisionIdToKeep)
                _stmt.step()
                // This reads the connection's count of rows affected by its most recent statement,
                // which here is the delete just stepped. It must run before anything else writes
                // on this connection.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes only the draft row with this id. No revision or attachment delete is issued here, so
     * rows in other tables change only if the schema cascades.
     */
    public override fun deleteDraftById(id: Long) {
        val _sql: String = "DELETE FROM draft WHERE id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every draft for one account in a single statement. Nothing is returned, so callers
     * cannot tell how many drafts existed.
     */
    public override fun deleteDraftsByAccountId(accountId: Long) {
        val _sql: String = "DELETE FROM draft WHERE account_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, accountId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds one IN clause with a placeholder per uid, so the SQL text depends on the list length
     * and is prepared again on each call. Example: three uids give DELETE FROM draft WHERE uid in
     * (?,?,?), with the uids bound at indexes 1 to 3.
     */
    public override fun deleteDraftsByUid(uidList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM draft WHERE uid in (")
        val _inputSize: Int = uidList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding follows list order. A duplicate uid simply binds the same text twice and
                // matches the same rows.
                for (_item: String in uidList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocks the caller while it reads every draft of the account, read-only and outside a
     * transaction. It returns an empty list when no draft matches.
     */
    public override fun getAllDrafts(accountId: Long): List<Draft> {
        val _sql: String = "SELECT * FROM draft WHERE account_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, accountId)
                // Columns are looked up by name once, before stepping, so SELECT * works whatever
                // order the table stores its columns in. A missing column throws here before any
                // row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsFlagged: Int = getColumnIndexOrThrow(_stmt, "isFlagged")
                val _columnIndexOfHiddenState: Int = getColumnIndexOrThrow(_stmt, "hidden_state")
                val _result: MutableList<Draft> = mutableListOf()
                // Each step moves to the next row, and the loop ends when step returns false.
                // Every row becomes one Draft, in the order SQLite returns them.
                while (_stmt.step()) {
                    val _item: Draft
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpUid: String?
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null
                    } else {
                        _tmpUid = _stmt.getText(_columnIndexOfUid)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers and any non-zero value reads as true, so a
                    // stored 2 still yields isRead = true.
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFlagged).toInt()
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpHiddenState: Int
                    _tmpHiddenState = _stmt.getLong(_columnIndexOfHiddenState).toInt()
                    // The constructor arguments are positional: id, uid, accountId, isRead,
                    // isFlagged, hiddenState. Every Draft reader in this class repeats this order.
                    _item = Draft(_tmpId,_tmpUid,_tmpAccountId,_tmpIsRead,_tmpIsFlagged,_tmpHiddenState)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A suspending variant that also filters on hidden_state; hiddenState is an Int widened to
     * Long for binding. Like getAllDrafts it runs read-only and returns an empty list when nothing
     * matches.
     */
    public override suspend fun getAllDraftsWithHiddenState(accountId: Long, hiddenState: Int): List<Draft> {
        val _sql: String = "SELECT * FROM draft WHERE account_id = ? AND hidden_state = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, accountId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, hiddenState.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsFlagged: Int = getColumnIndexOrThrow(_stmt, "isFlagged")
                val _columnIndexOfHiddenState: Int = getColumnIndexOrThrow(_stmt, "hidden_state")
                val _result: MutableList<Draft> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Draft
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpUid: String?
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null
                    } else {
                        _tmpUid = _stmt.getText(_columnIndexOfUid)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFlagged).toInt()
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpHiddenState: Int
                    _tmpHiddenState = _stmt.getLong(_columnIndexOfHiddenState).toInt()
                    _item = Draft(_tmpId,_tmpUid,_tmpAccountId,_tmpIsRead,_tmpIsFlagged,_tmpHiddenState)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Expects exactly one draft. An id with no row does not return null but reaches error(),
     * unlike getDraftByUid.
     */
    public override suspend fun getDraftById(id: Long): Draft {
        val _sql: String = "SELECT * FROM draft WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsFlagged: Int = getColumnIndexOrThrow(_stmt, "isFlagged")
                val _columnIndexOfHiddenState: Int = getColumnIndexOrThrow(_stmt, "hidden_state")
                val _result: Draft
                // Only the first returned row is read; any further rows are ignored.
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpUid: String?
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null
                    } else {
                        _tmpUid = _stmt.getText(_columnIndexOfUid)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFlagged).toInt()
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpHiddenState: Int
                    _tmpHiddenState = _stmt.getLong(_columnIndexOfHiddenState).toInt()
                    _result = Draft(_tmpId,_tmpUid,_tmpAccountId,_tmpIsRead,_tmpIsFlagged,_tmpHiddenState)
                } else {
                    // error() throws IllegalStateException carrying this message, and the finally
                    // block still closes the statement.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.mail.draftsync.entities.Draft>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A blocking lookup by uid that returns null when no draft has that uid. If several drafts
     * share it, the first row SQLite returns wins.
     */
    public override fun getDraftByUid(uid: String): Draft? {
        val _sql: String = "SELECT * FROM draft WHERE uid = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uid)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsFlagged: Int = getColumnIndexOrThrow(_stmt, "isFlagged")
                val _columnIndexOfHiddenState: Int = getColumnIndexOrThrow(_stmt, "hidden_state")
                val _result: Draft?
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpUid: String?
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null
                    } else {
                        _tmpUid = _stmt.getText(_columnIndexOfUid)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFlagged).toInt()
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpHiddenState: Int
                    _tmpHiddenState = _stmt.getLong(_columnIndexOfHiddenState).toInt()
                    _result = Draft(_tmpId,_tmpUid,_tmpAccountId,_tmpIsRead,_tmpIsFlagged,_tmpHiddenState)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the full DraftRevisionView list when collection starts and again whenever Room reports
     * a change for the observed name. asFlowable then converts the coroutine Flow into an RxJava
     * Flowable for callers.
     */
    public override fun getDraftUpdates(): Flowable<List<DraftRevisionView>> {
        val _sql: String = "SELECT * FROM DraftRevisionView"
        // The false argument means each re-query runs outside a transaction, and the array names
        // what Room watches for invalidation.
        return createFlow(__db, false, arrayOf<String>("DraftRevisionView")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Each view row maps to a DraftRevisionView by the column names draftId and
                // revisionId, both read as non-null Longs.
                val _columnIndexOfDraftId: Int = getColumnIndexOrThrow(_stmt, "draftId")
                val _columnIndexOfRevisionId: Int = getColumnIndexOrThrow(_stmt, "revisionId")
                val _result: MutableList<DraftRevisionView> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DraftRevisionView
                    val _tmpDraftId: Long
                    _tmpDraftId = _stmt.getLong(_columnIndexOfDraftId)
                    val _tmpRevisionId: Long
                    _tmpRevisionId = _stmt.getLong(_columnIndexOfRevisionId)
                    _item = DraftRevisionView(_tmpDraftId,_tmpRevisionId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }.asFlowable()
    }

    /**
     * Watches both draft and revision, so the list is recomputed when either table changes, for
     * example after a new revision is inserted.
     */
    public override fun getDraftsFlowWithHiddenState(accountId: Long, hiddenState: Int): Flow<List<Draft>> {
        // The inner join keeps only drafts that have at least one revision, and DISTINCT collapses
        // a draft with several revisions into one row. Example: a draft with three revisions
        // yields one Draft, and a draft with none is left out entirely.
        val _sql: String = "\n        SELECT DISTINCT draft.* FROM draft INNER JOIN revision ON draft.id = revision.draft_id\n        WHERE account_id = ? AND hidden_state = ? ORDER BY creation_date DESC"
        return createFlow(__db, false, arrayOf<String>("draft", "revision")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, accountId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, hiddenState.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsFlagged: Int = getColumnIndexOrThrow(_stmt, "isFlagged")
                val _columnIndexOfHiddenState: Int = getColumnIndexOrThrow(_stmt, "hidden_state")
                val _result: MutableList<Draft> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Draft
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpUid: String?
                    if (_stmt.isNull(_columnIndexOfUid)) {
                        _tmpUid = null
                    } else {
                        _tmpUid = _stmt.getText(_columnIndexOfUid)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFlagged).toInt()
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpHiddenState: Int
                    _tmpHiddenState = _stmt.getLong(_columnIndexOfHiddenState).toInt()
                    _item = Draft(_tmpId,_tmpUid,_tmpAccountId,_tmpIsRead,_tmpIsFlagged,_tmpHiddenState)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the revision with the newest creation_date for the draft, or null when the draft has
     * no revisions. Because of LIMIT 1, only that one row is mapped.
     */
    public override suspend fun getLatestRevision(draftId: Long): Revision? {
        val _sql: String = "SELECT * FROM revision WHERE draft_id = ? ORDER BY creation_date DESC LIMIT 1 "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, draftId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDraftId: Int = getColumnIndexOrThrow(_stmt, "draft_id")
                val _columnIndexOfPreviousRevisionId: Int = getColumnIndexOrThrow(_stmt, "previous_revision_id")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
                val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
                val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
                val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
                val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
                val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt,
                        "disposition_notification_requested")
                val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
                val _columnIndexOfLocalQuoteUri: Int = getColumnIndexOrThrow(_stmt, "localQuoteUri")
                val _columnIndexOfDraftSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // The mapping below matches getRevisionById's, except that no match gives null
                // here instead of an exception.
                val _result: Revision?
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpDraftId: Long
                    _tmpDraftId = _stmt.getLong(_columnIndexOfDraftId)
                    val _tmpPreviousRevisionId: Long?
                    if (_stmt.isNull(_columnIndexOfPreviousRevisionId)) {
                        _tmpPreviousRevisionId = null
                    } else {
                        _tmpPreviousRevisionId = _stmt.getLong(_columnIndexOfPreviousRevisionId)
                    }
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpFrom: String?
                    if (_stmt.isNull(_columnIndexOfFrom)) {
                        _tmpFrom = null
                    } else {
                        _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                    }
                    val _tmpPreviewText: String?
                    if (_stmt.isNull(_columnIndexOfPreviewText)) {
                        _tmpPreviewText = null
                    } else {
                        _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
                    }
                    val _tmpTo: String?
                    if (_stmt.isNull(_columnIndexOfTo)) {
                        _tmpTo = null
                    } else {
                        _tmpTo = _stmt.getText(_columnIndexOfTo)
                    }
                    val _tmpCc: String?
                    if (_stmt.isNull(_columnIndexOfCc)) {
                        _tmpCc = null
                    } else {
                        _tmpCc = _stmt.getText(_columnIndexOfCc)
                    }
                    val _tmpBcc: String?
                    if (_stmt.isNull(_columnIndexOfBcc)) {
                        _tmpBcc = null
                    } else {
                        _tmpBcc = _stmt.getText(_columnIndexOfBcc)
                    }
                    // priority and sync_state are read as Ints and turned back into enums by the
                    // same converter instance that encoded them in the revision insert adapter.
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpPriority: DraftPriority
                    _tmpPriority = __draftConverters.fromIntToDraftPriority(_tmp)
                    val _tmpDispositionNotificationRequested: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
                    _tmpDispositionNotificationRequested = _tmp_1 != 0
                    val _tmpBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfBodyUri)) {
                        _tmpBodyUri = null
                    } else {
                        _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
                    }
                    val _tmpLocalQuoteUri: String?
                    if (_stmt.isNull(_columnIndexOfLocalQuoteUri)) {
                        _tmpLocalQuoteUri = null
                    } else {
                        _tmpLocalQuoteUri = _stmt.getText(_columnIndexOfLocalQuoteUri)
                    }
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfDraftSyncState).toInt()
                    val _tmpDraftSyncState: DraftSyncState
                    _tmpDraftSyncState = __draftConverters.fromIntToSyncState(_tmp_2)
                    // creation_date is passed to fromTimestamp even when it is NULL. If that
                    // yields no Date, the read throws IllegalStateException, because Revision
                    // needs a non-null creationDate.
                    val _tmpCreationDate: java.util.Date
                    val _tmp_3: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_4: java.util.Date? = __draftConverters.fromTimestamp(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_4
                    }
                    _result = Revision(_tmpId,_tmpDraftId,_tmpPreviousRevisionId,_tmpSubject,_tmpSender,_tmpFrom,_tmpPreviewText,_tmpTo,_tmpCc,_tmpBcc,_tmpPriority,_tmpDispositionNotificationRequested,_tmpBodyUri,_tmpLocalQuoteUri,_tmpDraftSyncState,_tmpCreationDate)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the same ordering as getLatestRevision but selects only id, so no Revision is built. A
     * null result means the draft has no revisions, or that the newest row's id is NULL.
     */
    public override suspend fun getLatestRevisionIdForDraft(draftId: Long): Long? {
        val _sql: String = "SELECT id FROM revision WHERE draft_id = ? ORDER BY creation_date DESC LIMIT 1 "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, draftId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A blocking read of one revision. An id with no row makes error() throw IllegalStateException
     * instead of returning null.
     */
    public override fun getRevisionById(id: Long): Revision {
        val _sql: String = "SELECT * FROM revision WHERE id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDraftId: Int = getColumnIndexOrThrow(_stmt, "draft_id")
                val _columnIndexOfPreviousRevisionId: Int = getColumnIndexOrThrow(_stmt, "previous_revision_id")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
                val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
                val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
                val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
                val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
                val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt,
                        "disposition_notification_requested")
                val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
                val _columnIndexOfLocalQuoteUri: Int = getColumnIndexOrThrow(_stmt, "localQuoteUri")
                val _columnIndexOfDraftSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _result: Revision
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpDraftId: Long
                    _tmpDraftId = _stmt.getLong(_columnIndexOfDraftId)
                    val _tmpPreviousRevisionId: Long?
                    if (_stmt.isNull(_columnIndexOfPreviousRevisionId)) {
                        _tmpPreviousRevisionId = null
                    } else {
                        _tmpPreviousRevisionId = _stmt.getLong(_columnIndexOfPreviousRevisionId)
                    }
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpFrom: String?
                    if (_stmt.isNull(_columnIndexOfFrom)) {
                        _tmpFrom = null
                    } else {
                        _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                    }
                    val _tmpPreviewText: String?
                    if (_stmt.isNull(_columnIndexOfPreviewText)) {
                        _tmpPreviewText = null
                    } else {
                        _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
                    }
                    val _tmpTo: String?
                    if (_stmt.isNull(_columnIndexOfTo)) {
                        _tmpTo = null
                    } else {
                        _tmpTo = _stmt.getText(_columnIndexOfTo)
                    }
                    val _tmpCc: String?
                    if (_stmt.isNull(_columnIndexOfCc)) {
                        _tmpCc = null
                    } else {
                        _tmpCc = _stmt.getText(_columnIndexOfCc)
                    }
                    val _tmpBcc: String?
                    if (_stmt.isNull(_columnIndexOfBcc)) {
                        _tmpBcc = null
                    } else {
                        _tmpBcc = _stmt.getText(_columnIndexOfBcc)
                    }
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpPriority: DraftPriority
                    _tmpPriority = __draftConverters.fromIntToDraftPriority(_tmp)
                    val _tmpDispositionNotificationRequested: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
                    _tmpDispositionNotificationRequested = _tmp_1 != 0
                    val _tmpBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfBodyUri)) {
                        _tmpBodyUri = null
                    } else {
                        _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
                    }
                    val _tmpLocalQuoteUri: String?
                    if (_stmt.isNull(_columnIndexOfLocalQuoteUri)) {
                        _tmpLocalQuoteUri = null
                    } else {
                        _tmpLocalQuoteUri = _stmt.getText(_columnIndexOfLocalQuoteUri)
                    }
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfDraftSyncState).toInt()
                    val _tmpDraftSyncState: DraftSyncState
                    _tmpDraftSyncState = __draftConverters.fromIntToSyncState(_tmp_2)
                    val _tmpCreationDate: java.util.Date
                    val _tmp_3: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_4: java.util.Date? = __draftConverters.fromTimestamp(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_4
                    }
                    _result = Revision(_tmpId,_tmpDraftId,_tmpPreviousRevisionId,_tmpSubject,_tmpSender,_tmpFrom,_tmpPreviewText,_tmpTo,_tmpCc,_tmpBcc,_tmpPriority,_tmpDispositionNotificationRequested,_tmpBodyUri,_tmpLocalQuoteUri,_tmpDraftSyncState,_tmpCreationDate)
                } else {
                    // As in getDraftById, the throw happens inside the try block, so the statement
                    // is still closed.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.mail.draftsync.entities.Revision>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the whole list through the attachment adapter inside one write transaction. If one
     * insert throws, the transaction rolls back and none of the list is kept; an empty list writes
     * nothing.
     */
    public override suspend fun insertAttachments(attachmentList: List<DraftAttachment>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDraftAttachment.insert(_connection, attachmentList)
        }
    }

    /**
     * Returns the row id SQLite assigned to the inserted draft; callers can pass it as draftId
     * when inserting that draft's revisions.
     */
    public override suspend fun insertDraft(draft: Draft): Long =
            performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfDraft.insertAndReturnId(_connection, draft)
        _result
    }

    // Runs the interface's default implementation inside a single transaction.
    public override suspend fun insertDraftWithAttachments(
        draft: Draft,
        attachments: List<DraftAttachment>,
        revision: Revision,
    ): Long = performInTransactionSuspending(__db) {
        super@DraftDao_Impl.insertDraftWithAttachments(draft, attachments, revision)
    }

    /**
     * An exception thrown from the default body rolls back every row that body wrote during this
     * call. The returned Long is whatever that body returns.
     */
    public override suspend fun insertNewRevisionForDraft(
        draftId: Long,
        attachments: List<DraftAttachment>,
        revision: Revision,
    ): Long = performInTransactionSuspending(__db) {
        super@DraftDao_Impl.insertNewRevisionForDraft(draftId, attachments, revision)
    }

    /**
     * Returns the row id from the revision insert. With OR REPLACE, a revision that carries an
     * existing id replaces that row.
     */
    public override suspend fun insertRevision(revision: Revision): Long =
            performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfRevision.insertAndReturnId(_connection, revision)
        _result
    }

    /**
     * Points one revision at a new body URI. A revisionId with no row updates nothing and raises
     * no error.
     */
    public override fun updateBodyUriForDraft(revisionId: Long, mailBodyUri: String) {
        val _sql: String = "UPDATE revision SET bodyUri = ? WHERE id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, mailBodyUri)
                _argIndex = 2
                _stmt.bindLong(_argIndex, revisionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The IN list is built per call from draftIds and the account filter is appended after it, so
     * the statement has draftIds.size + 2 parameters.
     */
    public override suspend fun updateDraftHiddenState(
        draftIds: List<Long>,
        hiddenState: Int,
        accountId: Long,
    ) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE draft SET hidden_state = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE id in (")
        val _inputSize: Int = draftIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND account_id = ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Index 1 is the new hidden_state, indexes 2 to 1 + n are the draft ids, and index
                // 2 + n is the account. Example: ids [5, 8, 13] give UPDATE draft SET hidden_state
                // = ? WHERE id in (?,?,?) AND account_id = ?, with accountId bound at index 5.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, hiddenState.toLong())
                _argIndex = 2
                for (_item: Long in draftIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // After the loop _argIndex already equals 2 + n. Setting it from _inputSize states
                // that position directly instead of relying on the loop's final count.
                _argIndex = 2 + _inputSize
                _stmt.bindLong(_argIndex, accountId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Replaces preview_text on one revision. Like the other single-column updates it returns
     * nothing, so a missing revision goes unnoticed.
     */
    public override fun updateDraftRevisionPreviewText(revisionId: Long, previewText: String) {
        val _sql: String = "UPDATE revision SET preview_text = ? WHERE id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, previewText)
                _argIndex = 2
                _stmt.bindLong(_argIndex, revisionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the update adapter over the whole list in one write transaction and returns its total
     * changed-row count. A draft that matches no row adds 0 to the total.
     */
    public override fun updateDrafts(drafts: List<Draft>): Int = performBlocking(__db, false, true) { _connection ->
        var _total: Int = 0
        _total += __updateAdapterOfDraft.handleMultiple(_connection, drafts)
        _total
    }

    /**
     * Encodes the state with fromSyncStateToInt, the same mapping the revision insert adapter
     * uses, so getLatestRevision and getRevisionById decode it the same way.
     */
    public override fun updateSyncState(revisionId: Long, draftSyncState: DraftSyncState) {
        val _sql: String = "UPDATE revision SET sync_state = ? WHERE id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _converted: Int = __draftConverters.fromSyncStateToInt(draftSyncState)
                _stmt.bindLong(_argIndex, _converted.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, revisionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the uid of an existing draft by id. From then on getDraftByUid and deleteDraftsByUid
     * match this draft by the new value.
     */
    public override fun updateUidForDraft(draftId: Long, draftUid: String) {
        val _sql: String = "UPDATE draft SET uid = ? WHERE id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, draftUid)
                _argIndex = 2
                _stmt.bindLong(_argIndex, draftId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * getRequiredConverters lists no classes, because the only converter this class uses is
     * DraftConverters, which it constructs itself.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

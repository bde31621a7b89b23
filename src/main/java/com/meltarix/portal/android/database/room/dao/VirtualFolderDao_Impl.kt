/*
 * Stores and reads virtual folders, and the mails linked to them, through a RoomDatabase by
 * preparing SQLite statements on the connections Room lends for each call. Whole
 * VirtualFolderEntity rows are written through four adapters that init builds once; each adapter
 * pairs an SQL template with a bind function. Single-column updates, counts and lookups instead
 * prepare their own statement, bind arguments by position, step it and close it in a finally
 * block. One-shot reads run through performSuspending or performBlocking, while Flow reads use
 * createFlow, which reruns the same block after every change to the tables it names. Mail queries
 * join mail to virtualFolders through mailVirtualFolderXRef and turn each list of allowed boolean
 * states into its own IN list of placeholders.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.MailStarredEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Concrete DAO tied to a single RoomDatabase. Every method borrows a connection from that database
 * for one block and gives it back afterwards, so no statement or cursor outlives a call. The
 * suppressions switch off lint checks on the class's size, its repeated SQL literals, broad
 * catches and member count.
 */
@Suppress("ktlint", "LargeClass", "StringLiteralDuplication", "TooGenericExceptionCaught", "TooManyFunctions")
public class VirtualFolderDao_Impl(
    __db: RoomDatabase,
) : VirtualFolderDao() {
    /**
     * The database every call runs against. It is set once in init from the constructor argument
     * and handed to performSuspending, performBlocking and createFlow, which pick the connection
     * and decide whether a transaction is opened.
     */
    private val db: RoomDatabase

    /**
     * Used only by getInboxAdsInVirtualFolder, to turn the stored groupIds text into a list. It is
     * created together with this DAO instead of being passed in from outside.
     */
    private val stringListConverter: StringListConverter = StringListConverter()

    /**
     * Writes one full row with INSERT OR ABORT. If the row clashes with a constraint, the
     * statement fails and the stored row is left untouched. insert and insertNonSuspend use this
     * adapter.
     */
    private val insertAdapter: EntityInsertAdapter<VirtualFolderEntity>

    /**
     * Uses the same 19 columns and bind order as insertAdapter, but with INSERT OR REPLACE: a
     * conflicting row is removed and the new row is written in its place. insertOrReplaceList and
     * insertOrUpdateList use this adapter.
     */
    private val insertListAdapter: EntityInsertAdapter<VirtualFolderEntity>

    /**
     * Identifies a row by `_id` alone and ignores every other field of the entity passed in, so a
     * stale copy of a folder still deletes the current row that has the same id.
     */
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<VirtualFolderEntity>

    /**
     * Rewrites all 19 columns of the row whose `_id` equals the entity's id. An entity with no
     * stored row changes nothing and adds zero to the returned count.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<VirtualFolderEntity>

    /**
     * Sets db and builds all four adapters before any DAO method can run. The adapters hold no
     * connection; they only supply SQL text and a bind step, so the same instances are reused on
     * every call.
     */
    init {
        this.db = __db
        this.insertAdapter =
            object : EntityInsertAdapter<VirtualFolderEntity>() {
                // Placeholders are numbered from left to right to match the column list, so bind
                // index 1 is `_id` and index 19 is xTrinityMailBoxRevision. nullif(?, 0) sends
                // NULL instead of 0 for `_id`, so an entity with id 0 is written without an id,
                // and insertAndReturnId reports the row id that SQLite gave it.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `virtualFolders` (`_id`,`remoteVirtualFolderUid`,`accountUuid`,`accountId`,`name`,`remoteQuery`,`type`,`unreadCount`,`totalMailCount`,`currentlyRefreshing`,`lastSynced`,`lastVisit`,`etag`,`sortKey`,`newMessages`,`newMailsQuery`,`clearNewQuery`,`syncPoint`,`xTrinityMailBoxRevision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Each bind index must equal the position of its column in the INSERT list above.
                // Adding or removing a column means renumbering every later index here, in the
                // list adapter and in the update adapter.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VirtualFolderEntity,
                ) {
                    // The id is bound unchanged; the nullif in the SQL decides whether a 0 becomes
                    // NULL.
                    statement.bindLong(1, entity.id)
                    // remoteUid, accountUid, name, remoteQuery and type are non-null Strings, so
                    // they are bound directly with no null branch.
                    statement.bindText(2, entity.remoteUid)
                    statement.bindText(3, entity.accountUid)
                    statement.bindLong(4, entity.accountId)
                    statement.bindText(5, entity.name)
                    statement.bindText(6, entity.remoteQuery)
                    statement.bindText(7, entity.type)
                    // Int counts are widened to Long for binding and narrowed back with toInt when
                    // read, so a stored value outside Int range would not come back the same.
                    statement.bindLong(8, entity.unreadCount.toLong())
                    statement.bindLong(9, entity.totalMailCount.toLong())
                    // SQLite has no boolean type, so true is stored as 1 and false as 0. Every
                    // reader in this class treats any non-zero value as true.
                    val tmp = if (entity.currentlyRefreshing) 1 else 0
                    statement.bindLong(10, tmp.toLong())
                    // lastSynced and lastVisit are stored as given; updateFolderLastSync and
                    // updateFolderLastVisitDate later overwrite them one column at a time.
                    statement.bindLong(11, entity.lastSynced)
                    statement.bindLong(12, entity.lastVisit)
                    // Nullable fields are copied to a local first, so the null check and the bind
                    // see the same value. A null etag becomes SQL NULL, not the text "null".
                    val _tmpEtag = entity.etag
                    if (_tmpEtag == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpEtag)
                    }
                    // A null sortKey is stored as NULL. In the ORDER BY sortKey ASC reads further
                    // down, SQLite places NULL before every number, so such folders come first.
                    val _tmpSortKey = entity.sortKey
                    if (_tmpSortKey == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, _tmpSortKey)
                    }
                    // newMessages is the column that getSumOfNewMessagesInAllCategories adds up
                    // and that updateFolderNewCount overwrites in place.
                    statement.bindLong(15, entity.newMessages.toLong())
                    // newMailsQuery and clearNewQuery are non-null text. In getList, a query that
                    // leaves them out makes toVirtualFolderEntity throw.
                    statement.bindText(16, entity.newMailsQuery)
                    statement.bindText(17, entity.clearNewQuery)
                    // syncPoint is compared with mail internalDate in getNumberOfSyncedMails, so
                    // both values have to use the same time unit for that count to make sense.
                    statement.bindLong(18, entity.syncPoint)
                    // Handled like etag: null is stored as NULL. updateFolderData can later set
                    // this column back to NULL as well.
                    val _tmpXTrinityMailBoxRevision = entity.xTrinityMailBoxRevision
                    if (_tmpXTrinityMailBoxRevision == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpXTrinityMailBoxRevision)
                    }
                }
            }
        this.insertListAdapter =
            object : EntityInsertAdapter<VirtualFolderEntity>() {
                // Differs from insertAdapter only in OR REPLACE. When the new row collides with an
                // existing one, SQLite deletes the old row and then inserts this one, so
                // afterwards the row holds exactly the entity's values.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `virtualFolders` (`_id`,`remoteVirtualFolderUid`,`accountUuid`,`accountId`,`name`,`remoteQuery`,`type`,`unreadCount`,`totalMailCount`,`currentlyRefreshing`,`lastSynced`,`lastVisit`,`etag`,`sortKey`,`newMessages`,`newMailsQuery`,`clearNewQuery`,`syncPoint`,`xTrinityMailBoxRevision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // This must bind exactly what insertAdapter binds, because both templates share
                // one column list and one placeholder order.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VirtualFolderEntity,
                ) {
                    // With REPLACE, a non-zero id that is already stored replaces that row. An id
                    // of 0 still turns into NULL through nullif, so that entity is inserted under
                    // a newly assigned id.
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.remoteUid)
                    statement.bindText(3, entity.accountUid)
                    statement.bindLong(4, entity.accountId)
                    statement.bindText(5, entity.name)
                    statement.bindText(6, entity.remoteQuery)
                    statement.bindText(7, entity.type)
                    statement.bindLong(8, entity.unreadCount.toLong())
                    statement.bindLong(9, entity.totalMailCount.toLong())
                    val tmp = if (entity.currentlyRefreshing) 1 else 0
                    statement.bindLong(10, tmp.toLong())
                    statement.bindLong(11, entity.lastSynced)
                    statement.bindLong(12, entity.lastVisit)
                    val _tmpEtag = entity.etag
                    if (_tmpEtag == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpEtag)
                    }
                    val _tmpSortKey = entity.sortKey
                    if (_tmpSortKey == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, _tmpSortKey)
                    }
                    statement.bindLong(15, entity.newMessages.toLong())
                    statement.bindText(16, entity.newMailsQuery)
                    statement.bindText(17, entity.clearNewQuery)
                    statement.bindLong(18, entity.syncPoint)
                    val _tmpXTrinityMailBoxRevision = entity.xTrinityMailBoxRevision
                    if (_tmpXTrinityMailBoxRevision == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpXTrinityMailBoxRevision)
                    }
                }
            }
        this.deleteAdapter =
            object : EntityDeleteOrUpdateAdapter<VirtualFolderEntity>() {
                // Only `_id` selects the row. An id that is not stored deletes nothing and adds 0
                // to the total that deleteList returns.
                protected override fun createQuery(): String = "DELETE FROM `virtualFolders` WHERE `_id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VirtualFolderEntity,
                ) {
                    // The only bind; index 1 matches the single placeholder in the WHERE clause.
                    statement.bindLong(1, entity.id)
                }
            }
        this.updateAdapter =
            object : EntityDeleteOrUpdateAdapter<VirtualFolderEntity>() {
                // Twenty placeholders in all. Indices 1 to 19 set every column in insert order,
                // and the 20th, in the WHERE clause, picks the row. OR ABORT makes a constraint
                // clash fail this statement and undo its changes instead of replacing some other
                // row.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `virtualFolders` SET `_id` = ?,`remoteVirtualFolderUid` = ?,`accountUuid` = ?,`accountId` = ?,`name` = ?,`remoteQuery` = ?,`type` = ?,`unreadCount` = ?,`totalMailCount` = ?,`currentlyRefreshing` = ?,`lastSynced` = ?,`lastVisit` = ?,`etag` = ?,`sortKey` = ?,`newMessages` = ?,`newMailsQuery` = ?,`clearNewQuery` = ?,`syncPoint` = ?,`xTrinityMailBoxRevision` = ? WHERE `_id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VirtualFolderEntity,
                ) {
                    // Index 1 writes `_id` with the same entity.id that index 20 uses to find the
                    // row, so this adapter never changes a folder's key.
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.remoteUid)
                    statement.bindText(3, entity.accountUid)
                    statement.bindLong(4, entity.accountId)
                    statement.bindText(5, entity.name)
                    statement.bindText(6, entity.remoteQuery)
                    statement.bindText(7, entity.type)
                    statement.bindLong(8, entity.unreadCount.toLong())
                    statement.bindLong(9, entity.totalMailCount.toLong())
                    val tmp = if (entity.currentlyRefreshing) 1 else 0
                    statement.bindLong(10, tmp.toLong())
                    statement.bindLong(11, entity.lastSynced)
                    statement.bindLong(12, entity.lastVisit)
                    val _tmpEtag = entity.etag
                    if (_tmpEtag == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpEtag)
                    }
                    val _tmpSortKey = entity.sortKey
                    if (_tmpSortKey == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, _tmpSortKey)
                    }
                    statement.bindLong(15, entity.newMessages.toLong())
                    statement.bindText(16, entity.newMailsQuery)
                    statement.bindText(17, entity.clearNewQuery)
                    statement.bindLong(18, entity.syncPoint)
                    val _tmpXTrinityMailBoxRevision = entity.xTrinityMailBoxRevision
                    if (_tmpXTrinityMailBoxRevision == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpXTrinityMailBoxRevision)
                    }
                    // The WHERE `_id` = ? gets the same entity.id, so only a folder that is
                    // already stored under that id is changed.
                    statement.bindLong(20, entity.id)
                }
            }
    }

    /**
     * Runs on a writable connection inside a transaction (the false and true arguments) and
     * returns the row id of the new row. A constraint conflict aborts the insert, and the error
     * reaches the caller.
     */
    public override suspend fun insert(obj: VirtualFolderEntity): Long =
        performSuspending(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insertAndReturnId(_connection, obj)
        }

    /**
     * Blocking version of insert with the same SQL and return value. It holds the calling thread
     * until the write is done, so callers must call it from a thread that is allowed to block.
     */
    public override fun insertNonSuspend(obj: VirtualFolderEntity): Long =
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insertAndReturnId(_connection, obj)
        }

    /**
     * Inserts the entities in list order with OR REPLACE inside one transaction and returns their
     * row ids in the same order. An empty list returns an empty list of ids.
     */
    public override suspend fun insertOrReplaceList(obj: List<VirtualFolderEntity>): List<Long> =
        performSuspending(db, false, true) { _connection: SQLiteConnection ->
            insertListAdapter.insertAndReturnIdsList(_connection, obj)
        }

    /**
     * Runs the same statement as insertOrReplaceList but discards the ids. Because OR REPLACE
     * deletes a clashing row first, an existing folder is overwritten as a whole rather than
     * merged field by field.
     */
    public override suspend fun insertOrUpdateList(obj: List<VirtualFolderEntity>) {
        performSuspending(db, false, true) { _connection: SQLiteConnection ->
            insertListAdapter.insert(_connection, obj)
        }
    }

    /**
     * Deletes each entity by id inside one transaction and returns how many rows were removed in
     * total. Example: three entities where one id is not stored return 2. Two entities with the
     * same id count once, because the second delete finds no row.
     */
    public override fun deleteList(list: List<VirtualFolderEntity>): Int =
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            deleteAdapter.handleMultiple(_connection, list)
        }

    /**
     * Blocking full-row update of every entity passed, inside one transaction, returning the total
     * number of rows changed. Example: three entities, one of them not stored, return 2.
     */
    public override fun updateNonSuspend(vararg obj: VirtualFolderEntity): Int? =
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            updateAdapter.handleMultiple(_connection, obj)
        }

    /**
     * Suspending version of updateNonSuspend that counts the same way. Called with no entities, it
     * changes nothing and returns 0.
     */
    public override suspend fun update(vararg obj: VirtualFolderEntity): Int =
        performSuspending(db, false, true) { _connection: SQLiteConnection ->
            updateAdapter.handleMultiple(_connection, obj)
        }

    /**
     * Updates every entity in the list inside one transaction and throws away the change count, so
     * the caller cannot tell whether any row matched.
     */
    public override suspend fun updateList(obj: List<VirtualFolderEntity>) {
        performSuspending(db, false, true) { _connection: SQLiteConnection ->
            updateAdapter.handleMultiple(_connection, obj)
        }
    }

    /**
     * Calls the superclass deleteList for the raw query inside a writable transaction opened here,
     * and returns its Int result unchanged.
     */
    public override fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int =
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            super@VirtualFolderDao_Impl.deleteList(sqLiteQuery)
        }

    /**
     * Counts the folders of one account. count() always produces exactly one row, so for an
     * unknown account step() still succeeds and the result is 0 from that row, not from the else
     * branch.
     */
    public override suspend fun getFolderCount(accountUuid: String): Int {
        val _sql: String = "SELECT count(_id) FROM virtualFolders WHERE accountUuid = ? "
        // The true argument marks the block read-only and false skips the explicit transaction; a
        // single SELECT like this one needs no transaction.
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally closes the statement whether binding, stepping or reading throws. Every
            // query in this class uses this pattern, because a prepared statement holds native
            // resources until it is closed.
            try {
                // Argument indices start at 1, matching SQLite's numbering of ? placeholders.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, accountUuid)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only column selected; the Long from SQLite is narrowed to
                    // Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns 0 when no folder has this id.
     */
    public override suspend fun getAccountIdForFolder(folderId: Long): Long {
        val _sql: String = "SELECT accountId FROM virtualFolders WHERE _id = ?"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, folderId)
                val _result: Long
                // step() returns false only when no folder matches, and only then is the 0L
                // fallback used. As a result, a folder whose stored accountId is 0 cannot be told
                // apart from a folder that does not exist.
                if (_stmt.step()) {
                    val _tmp: Long
                    _tmp = _stmt.getLong(0)
                    _result = _tmp
                } else {
                    _result = 0L
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every folder of the account whose type equals folderType. There is no ORDER BY, so
     * the order is whatever SQLite produces. No match gives an empty list, never null.
     */
    public override suspend fun getVirtualFolderFor(
        accountUuid: String,
        folderType: String,
    ): List<VirtualFolderEntity> {
        val _sql: String = "SELECT * FROM virtualFolders WHERE accountUuid = ? AND type = ?"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Arguments are bound in the order their placeholders appear: accountUuid at 1,
                // then type at 2.
                _stmt.bindText(_argIndex, accountUuid)
                _argIndex = 2
                _stmt.bindText(_argIndex, folderType)
                // Column positions are looked up by name once per call, before stepping, so SELECT
                // * is read correctly whatever order the table keeps its columns in.
                // getColumnIndexOrThrow fails at once if a named column is missing, instead of
                // reading the wrong one.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                // Receives one entity per row. If the query returns no rows, the list stays empty
                // and is returned as it is, never null.
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item: VirtualFolderEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    // Columns that map to non-null Strings are read directly with getText. Only
                    // the columns behind nullable fields (etag, sortKey and
                    // xTrinityMailBoxRevision) are checked with isNull first.
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    // Converts the stored integer to a Boolean: any non-zero value is true, which
                    // matches the 1 or 0 that the adapters write.
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    // Arguments are positional and must follow VirtualFolderEntity's parameter
                    // order. Here that order matches the table's columns: id, remote uid, account
                    // fields, name, through to the revision.
                    _item =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overload keyed by the numeric accountId that returns at most one folder. LIMIT 1 stops at
     * the first match, and step() returning false gives null. If several folders share the type,
     * which one is returned is not fixed, because there is no ORDER BY.
     */
    public override suspend fun getVirtualFolderFor(
        accountId: Long,
        folderType: String,
    ): VirtualFolderEntity? {
        val _sql: String = "SELECT * FROM virtualFolders WHERE accountId = ? AND type = ? LIMIT 1"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // accountId is a Long and is bound with bindLong, while folderType is bound as
                // text at index 2.
                _stmt.bindLong(_argIndex, accountId)
                _argIndex = 2
                _stmt.bindText(_argIndex, folderType)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                // One step replaces the loop because LIMIT 1 can return no second row.
                val _result: VirtualFolderEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _result =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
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
     * Adds up newMessages across the account's folders, leaving out those of type unread,
     * favorites or allemails. SUM returns one row even when no folder matches; that row holds
     * NULL, which getLong reads as 0, so such an account gives 0.
     */
    public override suspend fun getSumOfNewMessagesInAllCategories(accountUuid: String): Int {
        // NOT IN compares text exactly, so a folder type that matches none of the three literals
        // is included in the sum.
        val _sql: String =
            "SELECT SUM(newMessages) FROM virtualFolders WHERE accountUuid = ? AND type NOT IN ('unread','favorites','allemails')"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, accountUuid)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The sum is narrowed from Long to Int, so a total beyond Int range would
                    // wrap.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one folder by `_id` and returns null when no row has that id. getVirtualFolderFlow
     * runs the same SELECT as a Flow.
     */
    public override suspend fun getVirtualFolder(folderId: Long): VirtualFolderEntity? {
        val _sql: String = "SELECT * FROM virtualFolders WHERE _id = ?"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The only argument is the folder id, bound as a Long at index 1.
                _stmt.bindLong(_argIndex, folderId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                val _result: VirtualFolderEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _result =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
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
     * Fetches every folder whose remote uid is in the list. The SQL text is built before the
     * database call because the placeholder count depends on the list size: for three uids,
     * appendPlaceholders writes ?,?,? and the clause reads IN (?,?,?). An empty list produces IN
     * (), which SQLite accepts and which matches nothing, so the result is empty.
     */
    public override suspend fun getVirtualFolders(remoteVirtualUid: List<String>): List<VirtualFolderEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        val _inputSize: Int = remoteVirtualUid.size
        appendPlaceholders(_stringBuilder, _inputSize)
        val _sql: String =
            "SELECT * FROM virtualFolders WHERE remoteVirtualFolderUid in (" + _stringBuilder + ")"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the uids in list order to indices 1 to n. A uid listed twice is bound
                // twice, but a matching folder still appears once, because IN only tests
                // membership.
                for (_item: String in remoteVirtualUid) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                // There is no ORDER BY, so the result does not follow the order of the input list.
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item_1: VirtualFolderEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _item_1 =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * All folders of one account, sorted by sortKey in ascending order. NULL sort keys come first,
     * because SQLite orders NULL before numbers. Folders with equal keys have no guaranteed order
     * between them.
     */
    public override suspend fun getVirtualFolders(accountUuid: String): List<VirtualFolderEntity> {
        val _sql: String = "SELECT * FROM virtualFolders WHERE accountUuid = ? ORDER BY sortKey ASC"
        // Runs read-only and outside a transaction, like the other single SELECTs in this class.
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, accountUuid)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item: VirtualFolderEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _item =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same query and mapping as getVirtualFolders(accountUuid), but as a Flow. createFlow runs the
     * block when collection starts and again after every committed change to virtualFolders, each
     * time emitting a fresh list. The false argument means no explicit transaction is opened for
     * each re-read.
     */
    public override fun getVirtualFoldersFlow(accountUuid: String): Flow<List<VirtualFolderEntity>> {
        val _sql: String = "SELECT * FROM virtualFolders WHERE accountUuid = ? ORDER BY sortKey ASC"
        // Only virtualFolders is watched, so changes to mail or link rows never cause this Flow to
        // query again.
        return createFlow(db, false, arrayOf("virtualFolders")) {
                _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // accountUuid is captured by the block, so every re-run filters by the same
                // account.
                _stmt.bindText(_argIndex, accountUuid)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item: VirtualFolderEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _item =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the same SQL, watched table and mapping as getVirtualFoldersFlow, so both Flows emit
     * equal lists for the same account.
     */
    public override fun getAllVirtualFoldersFlow(accountUuid: String): Flow<List<VirtualFolderEntity>> {
        val _sql: String = "SELECT * FROM virtualFolders WHERE accountUuid = ? ORDER BY sortKey ASC"
        // Watches virtualFolders only; a write to any folder of any account makes this Flow query
        // and emit again.
        return createFlow(db, false, arrayOf("virtualFolders")) {
                _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, accountUuid)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item: VirtualFolderEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _item =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the folder with this id, or null while no such folder exists. It emits again after
     * every change to virtualFolders, including changes to other folders, which produce an equal
     * value once more.
     */
    public override fun getVirtualFolderFlow(folderId: Long): Flow<VirtualFolderEntity?> {
        val _sql: String = "SELECT * FROM virtualFolders WHERE _id = ?"
        // Same one-row SELECT as getVirtualFolder; only the Flow wrapper differs.
        return createFlow(db, false, arrayOf("virtualFolders")) {
                _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, folderId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfFolderRemoteUid: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "remoteVirtualFolderUid",
                    )
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRemoteQuery: Int = getColumnIndexOrThrow(_stmt, "remoteQuery")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _columnIndexOfTotalMailCount: Int = getColumnIndexOrThrow(_stmt, "totalMailCount")
                val _columnIndexOfCurrentlyRefreshing: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "currentlyRefreshing",
                    )
                val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
                val _columnIndexOfLastVisit: Int = getColumnIndexOrThrow(_stmt, "lastVisit")
                val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
                val _columnIndexOfNewMessages: Int = getColumnIndexOrThrow(_stmt, "newMessages")
                val _columnIndexOfNewMailsQuery: Int = getColumnIndexOrThrow(_stmt, "newMailsQuery")
                val _columnIndexOfClearNewQuery: Int = getColumnIndexOrThrow(_stmt, "clearNewQuery")
                val _columnIndexOfSyncPoint: Int = getColumnIndexOrThrow(_stmt, "syncPoint")
                val _columnIndexOfXTrinityMailBoxRevision: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "xTrinityMailBoxRevision",
                    )
                val _result: VirtualFolderEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpRemoteQuery: String
                    _tmpRemoteQuery = _stmt.getText(_columnIndexOfRemoteQuery)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                    val _tmpTotalMailCount: Int
                    _tmpTotalMailCount = _stmt.getLong(_columnIndexOfTotalMailCount).toInt()
                    val _tmpCurrentlyRefreshing: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCurrentlyRefreshing).toInt()
                    _tmpCurrentlyRefreshing = _tmp != 0
                    val _tmpLastSynced: Long
                    _tmpLastSynced = _stmt.getLong(_columnIndexOfLastSynced)
                    val _tmpLastVisit: Long
                    _tmpLastVisit = _stmt.getLong(_columnIndexOfLastVisit)
                    val _tmpEtag: String?
                    if (_stmt.isNull(_columnIndexOfEtag)) {
                        _tmpEtag = null
                    } else {
                        _tmpEtag = _stmt.getText(_columnIndexOfEtag)
                    }
                    val _tmpSortKey: Long?
                    if (_stmt.isNull(_columnIndexOfSortKey)) {
                        _tmpSortKey = null
                    } else {
                        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey)
                    }
                    val _tmpNewMessages: Int
                    _tmpNewMessages = _stmt.getLong(_columnIndexOfNewMessages).toInt()
                    val _tmpNewMailsQuery: String
                    _tmpNewMailsQuery = _stmt.getText(_columnIndexOfNewMailsQuery)
                    val _tmpClearNewQuery: String
                    _tmpClearNewQuery = _stmt.getText(_columnIndexOfClearNewQuery)
                    val _tmpSyncPoint: Long
                    _tmpSyncPoint = _stmt.getLong(_columnIndexOfSyncPoint)
                    val _tmpXTrinityMailBoxRevision: String?
                    if (_stmt.isNull(_columnIndexOfXTrinityMailBoxRevision)) {
                        _tmpXTrinityMailBoxRevision = null
                    } else {
                        _tmpXTrinityMailBoxRevision = _stmt.getText(_columnIndexOfXTrinityMailBoxRevision)
                    }
                    _result =
                        VirtualFolderEntity(
                            _tmpId,
                            _tmpFolderRemoteUid,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpName,
                            _tmpRemoteQuery,
                            _tmpType,
                            _tmpUnreadCount,
                            _tmpTotalMailCount,
                            _tmpCurrentlyRefreshing,
                            _tmpLastSynced,
                            _tmpLastVisit,
                            _tmpEtag,
                            _tmpSortKey,
                            _tmpNewMessages,
                            _tmpNewMailsQuery,
                            _tmpClearNewQuery,
                            _tmpSyncPoint,
                            _tmpXTrinityMailBoxRevision,
                        )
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
     * Streams the newest mails linked to one virtual folder, filtered by unread,
     * non-inline-attachment and starred flags, as MailListEntity rows that carry the folder's
     * type. Each list holds the allowed values: [true, false] accepts both, [true] accepts only
     * mails with the flag set, and an empty list turns into IN (), which matches nothing, so the
     * Flow then emits empty lists.
     */
    public override fun getMailsFlow(
        virtualFolderId: Long,
        unreadStates: List<Boolean>,
        attachmentStates: List<Boolean>,
        starredStates: List<Boolean>,
        limit: Int,
    ): Flow<List<MailListEntity>> {
        // The SQL is assembled once here, outside the Flow, because its placeholder counts depend
        // on the list sizes; each re-run prepares this same text.
        val _stringBuilder: StringBuilder = StringBuilder()
        // The inner SELECT joins mail to its link rows and to the folder, adds virtualFolders.type
        // as virtualFolderType, and keeps the newest rows by internalDate. The outer SELECT only
        // lists columns in a fixed order and leaves out groupIds and mail_sender_id. The WHERE on
        // virtualFolderId drops mails without a link row, so here the LEFT OUTER joins behave like
        // inner joins.
        _stringBuilder.append(
            (
                "SELECT `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, " +
                    "`account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, " +
                    "`internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, " +
                    "`hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, " +
                    "`isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, " +
                    "`bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, " +
                    "`hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, " +
                    "`isNew`, `brandAvatarUri`, `contentTrusted`, `virtualFolderType` FROM (" +
                    " SELECT mail._id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid," +
                    " subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority," +
                    " dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments," +
                    " isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden," +
                    " sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded," +
                    " preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts," +
                    " mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew," +
                    " brandAvatarUri, contentTrusted, groupIds, mail_sender_id, virtualFolders.type" +
                    " AS virtualFolderType FROM mail\n" +
                    "        LEFT OUTER  JOIN mailVirtualFolderXRef ON mail._id = mailId\n" +
                    "        LEFT OUTER  JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId\n" +
                    "        WHERE virtualFolderId = ?\n" +
                    "        AND isUnread IN ("
            ),
        )
        // appendPlaceholders writes one ? per element, separated by commas; two unread states give
        // ?,?.
        val _inputSize: Int = unreadStates.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND hasNonInlineAttachments IN (")
        val _inputSize_1: Int = attachmentStates.size
        appendPlaceholders(_stringBuilder, _inputSize_1)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND isStarred IN (")
        val _inputSize_2: Int = starredStates.size
        appendPlaceholders(_stringBuilder, _inputSize_2)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        // The parenthesis after LIMIT ? closes the subquery opened by FROM (, so the limit applies
        // inside, before the outer column list.
        _stringBuilder.append("        ORDER BY internalDate DESC LIMIT ")
        _stringBuilder.append("?")
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The true argument runs each re-query inside a transaction, so the three joined tables
        // are read as one consistent state. A change to any of the three tables starts a new query
        // and a new emission.
        return createFlow(
            db,
            true,
            arrayOf("mail", "mailVirtualFolderXRef", "virtualFolders"),
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are numbered in SQL order: the folder id at 1, then the unread,
                // attachment and starred lists, and the limit last. Example: with 2 unread, 1
                // attachment and 2 starred values, unread binds 2 to 3, attachment binds 4 (2 +
                // 2), starred binds 5 to 6 (2 + 2 + 1), and the limit binds 7 (2 + 2 + 1 + 2).
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
                _argIndex = 2
                for (_item: Boolean in unreadStates) {
                    // Each allowed state is bound as 1 or 0, which matches how the flags are
                    // compared in the IN list.
                    val _tmp: Int = if (_item) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex++
                }
                // Each group resets _argIndex from the list sizes instead of continuing from the
                // loop counter, so every list starts exactly where the SQL put its placeholders.
                _argIndex = 2 + _inputSize
                for (_item_1: Boolean in attachmentStates) {
                    val _tmp_1: Int = if (_item_1) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_1.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1
                for (_item_2: Boolean in starredStates) {
                    val _tmp_2: Int = if (_item_2) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_2.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2
                // limit is bound as an ordinary integer; SQLite treats a negative LIMIT as no
                // limit at all.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Result columns follow the fixed order of the outer SELECT.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfRemoteMailUid: Int = 1
                val _columnIndexOfFolderId: Int = 2
                val _columnIndexOfFolderPath: Int = 3
                val _columnIndexOfFolderType: Int = 4
                val _columnIndexOfAccountId: Int = 5
                val _columnIndexOfAccountUid: Int = 6
                val _columnIndexOfSubject: Int = 7
                val _columnIndexOfSender: Int = 8
                val _columnIndexOfEmailFrom: Int = 9
                val _columnIndexOfReplyTo: Int = 10
                val _columnIndexOfEmailTo: Int = 11
                val _columnIndexOfCc: Int = 12
                val _columnIndexOfBcc: Int = 13
                val _columnIndexOfDate: Int = 14
                val _columnIndexOfInternalDate: Int = 15
                val _columnIndexOfPriority: Int = 16
                val _columnIndexOfDispositionNotificationExpected: Int = 17
                val _columnIndexOfBody: Int = 18
                val _columnIndexOfPreview: Int = 19
                val _columnIndexOfHasAttachments: Int = 20
                val _columnIndexOfHasNonInlineAttachments: Int = 21
                val _columnIndexOfIsUnread: Int = 22
                val _columnIndexOfIsForwarded: Int = 23
                val _columnIndexOfIsAnswered: Int = 24
                val _columnIndexOfIsStarred: Int = 25
                val _columnIndexOfSyncStatus: Int = 26
                val _columnIndexOfIsSynced: Int = 27
                val _columnIndexOfIsVisible: Int = 28
                val _columnIndexOfIsHidden: Int = 29
                val _columnIndexOfSealUri: Int = 30
                val _columnIndexOfTrusted: Int = 31
                val _columnIndexOfTrustedLogoId: Int = 32
                val _columnIndexOfTrustedCheckId: Int = 33
                val _columnIndexOfShouldShowPictures: Int = 34
                val _columnIndexOfBodyDownloaded: Int = 35
                val _columnIndexOfPreviewDownloaded: Int = 36
                val _columnIndexOfMailBodyURI: Int = 37
                val _columnIndexOfPgpType: Int = 38
                val _columnIndexOfHasImages: Int = 39
                val _columnIndexOfHasHtmlDisplayPart: Int = 40
                val _columnIndexOfHasDisplayParts: Int = 41
                val _columnIndexOfMailType: Int = 42
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
                val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
                val _columnIndexOfIsNew: Int = 45
                val _columnIndexOfBrandAvatarUri: Int = 46
                val _columnIndexOfContentTrusted: Int = 47
                // virtualFolderType is the aliased virtualFolders.type from the inner query. It is
                // NULL when no folder row joined, which is why it is read as a nullable String.
                val _columnIndexOfVirtualFolderType: Int = 48
                val _result: MutableList<MailListEntity> = ArrayList<MailListEntity>()
                while (_stmt.step()) {
                    val _item_3: MailListEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRemoteMailUid: String
                    _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
                    val _tmpFolderPath: String?
                    if (_stmt.isNull(_columnIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
                    }
                    val _tmpFolderType: String?
                    if (_stmt.isNull(_columnIndexOfFolderType)) {
                        _tmpFolderType = null
                    } else {
                        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    }
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpAccountUid: String
                    _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpEmailFrom: String?
                    if (_stmt.isNull(_columnIndexOfEmailFrom)) {
                        _tmpEmailFrom = null
                    } else {
                        _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_columnIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                    }
                    val _tmpEmailTo: String?
                    if (_stmt.isNull(_columnIndexOfEmailTo)) {
                        _tmpEmailTo = null
                    } else {
                        _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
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
                    // date is nullable here, while internalDate, the column used for ordering, is
                    // read as a plain Long.
                    val _tmpDate: Long?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(_columnIndexOfDate)
                    }
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_columnIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    }
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp_3: Int
                    // dispositionNotificationExpected and the other flag columns follow the same
                    // rule: a stored 0 is false and anything else is true.
                    _tmp_3 = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp_3 != 0
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpPreview: String?
                    if (_stmt.isNull(_columnIndexOfPreview)) {
                        _tmpPreview = null
                    } else {
                        _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    }
                    val _tmpHasAttachments: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_4 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_5 != 0
                    val _tmpIsUnread: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
                    _tmpIsUnread = _tmp_6 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_7 != 0
                    val _tmpIsAnswered: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
                    _tmpIsAnswered = _tmp_8 != 0
                    val _tmpIsStarred: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp_9 != 0
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsSynced: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_10 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_11 != 0
                    // isHidden is kept as an Int rather than turned into a Boolean, so any stored
                    // number is passed on unchanged.
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_columnIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                    _tmpTrusted = _tmp_12 != 0
                    val _tmpTrustedLogoId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
                        _tmpTrustedLogoId = null
                    } else {
                        _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
                    }
                    val _tmpTrustedCheckId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
                        _tmpTrustedCheckId = null
                    } else {
                        _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
                    }
                    val _tmpShouldShowPictures: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
                    _tmpShouldShowPictures = _tmp_13 != 0
                    // bodyDownloaded is a non-null Int, while preview_downloaded may be NULL and
                    // is mapped to Int?.
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyURI)) {
                        _tmpMailBodyUri = null
                    } else {
                        _tmpMailBodyUri = _stmt.getText(_columnIndexOfMailBodyURI)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_columnIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
                    }
                    val _tmpHasImages: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                    _tmpHasImages = _tmp_14 != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                    _tmpHasHtmlDisplayPart = _tmp_15 != 0
                    val _tmpHasDisplayParts: Boolean
                    val _tmp_16: Int
                    _tmp_16 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                    _tmpHasDisplayParts = _tmp_16 != 0
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    val _tmp_17: Int
                    _tmp_17 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
                    _tmpIsOneClickNewsletterUnsubscription = _tmp_17 != 0
                    val _tmpNewsletterUnsubscribeUri: String?
                    if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
                        _tmpNewsletterUnsubscribeUri = null
                    } else {
                        _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
                    }
                    val _tmpIsNew: Boolean
                    val _tmp_18: Int
                    _tmp_18 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_18 != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
                    }
                    // contentTrusted has three states: NULL stays null, and otherwise a non-zero
                    // value is true. The let runs only when a value was actually read.
                    val _tmpContentTrusted: Boolean?
                    val _tmp_19: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_19 = null
                    } else {
                        _tmp_19 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    _tmpContentTrusted = _tmp_19?.let { it != 0 }
                    val _tmpVirtualFolderType: String?
                    if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
                        _tmpVirtualFolderType = null
                    } else {
                        _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
                    }
                    // MailListEntity's constructor order differs from the column order (remote uid
                    // first, `_id` in the middle, virtualFolderType after it), so the arguments
                    // follow the constructor's positions, not the column indices.
                    _item_3 =
                        MailListEntity(
                            _tmpRemoteMailUid,
                            _tmpFolderId,
                            _tmpAccountUid,
                            _tmpAccountId,
                            _tmpSubject,
                            _tmpSender,
                            _tmpEmailFrom,
                            _tmpReplyTo,
                            _tmpEmailTo,
                            _tmpCc,
                            _tmpBcc,
                            _tmpDate,
                            _tmpPriority,
                            _tmpBody,
                            _tmpPreview,
                            _tmpSyncStatus,
                            _tmpIsHidden,
                            _tmpBodyDownloaded,
                            _tmpPreviewDownloaded,
                            _tmpMailBodyUri,
                            _tmpPgpType,
                            _tmpMailType,
                            _tmpId,
                            _tmpVirtualFolderType,
                            _tmpInternalDate,
                            _tmpDispositionNotificationExpected,
                            _tmpHasAttachments,
                            _tmpHasNonInlineAttachments,
                            _tmpIsUnread,
                            _tmpIsForwarded,
                            _tmpIsAnswered,
                            _tmpIsStarred,
                            _tmpIsSynced,
                            _tmpIsVisible,
                            _tmpSealUri,
                            _tmpTrusted,
                            _tmpTrustedLogoId,
                            _tmpTrustedCheckId,
                            _tmpShouldShowPictures,
                            _tmpHasImages,
                            _tmpHasHtmlDisplayPart,
                            _tmpHasDisplayParts,
                            _tmpIsOneClickNewsletterUnsubscription,
                            _tmpNewsletterUnsubscribeUri,
                            _tmpFolderPath,
                            _tmpFolderType,
                            _tmpIsNew,
                            _tmpBrandAvatarUri,
                            _tmpContentTrusted,
                        )
                    _result.add(_item_3)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Streams only the sender text of the newest matching mails and adds an isNew filter that
     * getMailsFlow does not have. With no subquery, ORDER BY and LIMIT apply directly to the
     * joined rows. Duplicate senders are kept, one entry per mail.
     */
    public override fun getMailsSendersFlow(
        virtualFolderId: Long,
        unreadStates: List<Boolean>,
        newStates: List<Boolean>,
        attachmentStates: List<Boolean>,
        starredStates: List<Boolean>,
        limit: Int,
    ): Flow<List<String>> {
        // Built like the getMailsFlow SQL, but with four IN lists instead of three and no closing
        // parenthesis for a subquery.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append(
            (
                " SELECT mail.sender FROM mail\n" +
                    "        LEFT OUTER  JOIN mailVirtualFolderXRef ON mail._id = mailId\n" +
                    "        LEFT OUTER  JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId\n" +
                    "        WHERE virtualFolderId = ?\n" +
                    "        AND isUnread IN ("
            ),
        )
        val _inputSize: Int = unreadStates.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND isNew IN (")
        val _inputSize_1: Int = newStates.size
        appendPlaceholders(_stringBuilder, _inputSize_1)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND hasNonInlineAttachments IN (")
        val _inputSize_2: Int = attachmentStates.size
        appendPlaceholders(_stringBuilder, _inputSize_2)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND isStarred IN (")
        val _inputSize_3: Int = starredStates.size
        appendPlaceholders(_stringBuilder, _inputSize_3)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ORDER BY internalDate DESC LIMIT ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        // Watches the same three tables inside a transaction, so marking a mail as read or new
        // changes the sender list the next time it is emitted.
        return createFlow(
            db,
            true,
            arrayOf("mail", "mailVirtualFolderXRef", "virtualFolders"),
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Five groups of placeholders: the folder id at 1, then the unread, new,
                // attachment and starred lists, then the limit. Example: with one value in each
                // list, unread binds 2, new 3, attachment 4, starred 5 and the limit 6 (2 + 1 + 1
                // + 1 + 1).
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
                _argIndex = 2
                for (_item: Boolean in unreadStates) {
                    val _tmp: Int = if (_item) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize
                for (_item_1: Boolean in newStates) {
                    val _tmp_1: Int = if (_item_1) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_1.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1
                for (_item_2: Boolean in attachmentStates) {
                    val _tmp_2: Int = if (_item_2) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_2.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2
                for (_item_3: Boolean in starredStates) {
                    val _tmp_3: Int = if (_item_3) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_3.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3
                _stmt.bindLong(_argIndex, limit.toLong())
                val _result: MutableList<String> = ArrayList<String>()
                while (_stmt.step()) {
                    val _item_4: String
                    // Column 0 is mail.sender, read as non-null text.
                    _item_4 = _stmt.getText(0)
                    _result.add(_item_4)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns, once, the ids of the newest matching mails, using the same filters and placeholder
     * layout as getMailsSendersFlow. It runs read-only inside a transaction (true, true), so the
     * joined tables are read as one state.
     */
    public override suspend fun getMailIds(
        virtualFolderId: Long,
        unreadStates: List<Boolean>,
        newStates: List<Boolean>,
        attachmentStates: List<Boolean>,
        starredStates: List<Boolean>,
        limit: Int,
    ): List<Long> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL is the same as in getMailsSendersFlow, except that it selects mail._id instead
        // of the sender.
        _stringBuilder.append(" SELECT mail._id FROM mail\n" + "        LEFT OUTER  JOIN mailVirtualFolderXRef ON mail._id = mailId\n" + "        LEFT OUTER  JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId\n" + "        WHERE virtualFolderId = ?\n" + "        AND isUnread IN (")
        val _inputSize: Int = unreadStates.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND isNew IN (")
        val _inputSize_1: Int = newStates.size
        appendPlaceholders(_stringBuilder, _inputSize_1)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND hasNonInlineAttachments IN (")
        val _inputSize_2: Int = attachmentStates.size
        appendPlaceholders(_stringBuilder, _inputSize_2)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        AND isStarred IN (")
        val _inputSize_3: Int = starredStates.size
        appendPlaceholders(_stringBuilder, _inputSize_3)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ORDER BY internalDate DESC LIMIT ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(db, true, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
                _argIndex = 2
                for (_item: Boolean in unreadStates) {
                    val _tmp: Int = if (_item) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize
                for (_item_1: Boolean in newStates) {
                    val _tmp_1: Int = if (_item_1) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_1.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1
                for (_item_2: Boolean in attachmentStates) {
                    val _tmp_2: Int = if (_item_2) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_2.toLong())
                    _argIndex++
                }
                _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2
                for (_item_3: Boolean in starredStates) {
                    val _tmp_3: Int = if (_item_3) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp_3.toLong())
                    _argIndex++
                }
                // The limit sits after all four lists. Example: sizes 2, 1, 1 and 2 put it at 2 +
                // 2 + 1 + 1 + 2 = 8.
                _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3
                _stmt.bindLong(_argIndex, limit.toLong())
                val _result: MutableList<Long> = ArrayList<Long>()
                while (_stmt.step()) {
                    val _item_4: Long
                    // Ids come back newest first, ordered by internalDate.
                    _item_4 = _stmt.getLong(0)
                    _result.add(_item_4)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds the latest internalDate among mails that belong to the account, are linked to the
     * folder, are not hidden and have mailType emailAd or email. When no such mail exists, it
     * returns 0L. Example: linked mails at 500, at 900 (hidden) and at 700 give 700.
     */
    public override suspend fun getMostRecentMailTimeStampForFolder(
        accountId: Long,
        virtualFolderId: Long,
    ): Long {
        val _sql: String =
            "SELECT internalDate FROM mail INNER JOIN mailVirtualFolderXRef ON _id = mailId WHERE account_id = ? AND virtualFolderId = ? AND isHidden = 0 AND mailType in ('emailAd', 'email') ORDER BY internalDate DESC LIMIT 1"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // accountId is bound first and virtualFolderId second, following the order of the
                // placeholders in the WHERE clause.
                _stmt.bindLong(_argIndex, accountId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, virtualFolderId)
                val _result: Long
                if (_stmt.step()) {
                    val _tmp: Long
                    _tmp = _stmt.getLong(0)
                    _result = _tmp
                } else {
                    _result = 0L
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists the id and starred flag of the folder's visible mails of type email that lie beyond
     * the newest offset. LIMIT -1 means no upper bound, and OFFSET skips that many rows in
     * newest-first order. Example: with 150 such mails and offset 100, it returns the 50 oldest.
     * An offset at or above the count returns an empty list.
     */
    public override suspend fun getRedundantMailIdsAndStarred(
        virtualFolderId: Long,
        offset: Int,
    ): List<MailStarredEntity> {
        val _sql: String =
            "SELECT _id, isStarred FROM mail INNER JOIN mailVirtualFolderXRef ON " +
                "_id = mailId WHERE virtualFolderId = ? AND " +
                "mailType = 'email' AND isHidden = 0 ORDER BY " +
                "internalDate DESC LIMIT -1 OFFSET ?"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
                _argIndex = 2
                // offset is widened to Long for binding; an offset of 0 skips nothing and returns
                // every such mail.
                _stmt.bindLong(_argIndex, offset.toLong())
                // Positions are fixed by the two-column SELECT: `_id` comes first and isStarred
                // second.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfIsStarred: Int = 1
                val _result: MutableList<MailStarredEntity> = ArrayList<MailStarredEntity>()
                while (_stmt.step()) {
                    val _item: MailStarredEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsStarred: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp != 0
                    _item = MailStarredEntity(_tmpId, _tmpIsStarred)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts mails linked to the folder whose internalDate is at or after that folder's syncPoint.
     * The derived table narrows virtualFolders to the row with this id, and the outer WHERE
     * applies the same id to the link rows. Example: syncPoint 1000 with linked mails at 900, 1000
     * and 1200 gives 2. An id with no folder row gives 0, because the inner join finds nothing.
     */
    public override suspend fun getNumberOfSyncedMails(virtualFolderId: Long): Int {
        val _sql: String =
            "\n" +
                "        SELECT COUNT(mail._id)\n" +
                "        FROM mail\n" +
                "        INNER JOIN mailVirtualFolderXRef ON mail._id = mailId\n" +
                "        INNER JOIN (\n" +
                "                SELECT *\n" +
                "                FROM virtualFolders\n" +
                "                WHERE _id = ?\n" +
                "            ) AS virtualFolders\n" +
                "            ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId\n" +
                "        WHERE virtualFolderId = ?\n" +
                "        AND internalDate >= virtualFolders.syncPoint\n" +
                "    "
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The same id is bound twice because the SQL has two placeholders: one in the
                // subquery and one in the outer WHERE.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, virtualFolderId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // COUNT always returns exactly one row, so this read always happens; the else
                    // branch is not reached.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns up to limit of the folder's newest linked mails whose mailType is anything other
     * than email, as full MailEntity rows. A null virtualFolderId binds SQL NULL, and
     * virtualFolderId = NULL is never true, so the result is then empty. Runs read-only inside a
     * transaction.
     */
    public override suspend fun getInboxAdsInVirtualFolder(
        virtualFolderId: Long?,
        limit: Int,
    ): List<MailEntity> {
        // The inner SELECT * over the join carries every column of both tables. The outer SELECT
        // picks 52 of them by name in a fixed order, and the index constants below depend on that
        // order.
        val _sql: String =
            "SELECT `textbody`, `remote_mail_uid`, `folderId`, `account_uid`, `account_id`, " +
                "`subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`," +
                " `priority`, `body`, `preview`, `syncStatus`, `isHidden`, `bodyDownloaded`, " +
                "`preview_downloaded`, `mailBodyURI`, `pgpType`, `mailType`, `_id`, `virtualFolderType`, " +
                "`internalDate`, `dispositionNotificationExpected`, `hasAttachments`, " +
                "`hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, " +
                "`isSynced`, `isVisible`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, " +
                "`shouldShowPictures`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, " +
                "`isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `folderPath`, " +
                "`folderType`, `isNew`, `brandAvatarUri`, `contentTrusted`, `groupIds`, `mail_sender_id` " +
                "FROM (\n" +
                "        SELECT *\n" +
                "        FROM mail INNER JOIN mailVirtualFolderXRef ON _id = mailId\n" +
                "        WHERE virtualFolderId = ? AND mailType != 'email'\n" +
                "        ORDER BY internalDate DESC\n" +
                "        LIMIT ?\n" +
                "        )"
        return performSuspending(db, true, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpVirtualFolderId: Long? = virtualFolderId
                // Binding null explicitly keeps the placeholder filled; the comparison with NULL
                // then matches no row.
                if (_tmpVirtualFolderId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmpVirtualFolderId)
                }
                _argIndex = 2
                // The limit applies inside the subquery, after ordering by internalDate, so it
                // keeps the newest mails.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Result columns follow the fixed order of the outer SELECT.
                val _columnIndexOfTextbody: Int = 0
                val _columnIndexOfFolderRemoteUid: Int = 1
                val _columnIndexOfFolderId: Int = 2
                val _columnIndexOfAccountUuid: Int = 3
                val _columnIndexOfAccountId: Int = 4
                val _columnIndexOfSubject: Int = 5
                val _columnIndexOfSender: Int = 6
                val _columnIndexOfEmailFrom: Int = 7
                val _columnIndexOfReplyTo: Int = 8
                val _columnIndexOfEmailTo: Int = 9
                val _columnIndexOfCc: Int = 10
                val _columnIndexOfBcc: Int = 11
                val _columnIndexOfDate: Int = 12
                val _columnIndexOfPriority: Int = 13
                val _columnIndexOfBody: Int = 14
                val _columnIndexOfPreview: Int = 15
                val _columnIndexOfSyncStatus: Int = 16
                val _columnIndexOfIsHidden: Int = 17
                val _columnIndexOfBodyDownloaded: Int = 18
                val _columnIndexOfPreviewDownloaded: Int = 19
                val _columnIndexOfMailBodyUri: Int = 20
                val _columnIndexOfPgpType: Int = 21
                val _columnIndexOfMailType: Int = 22
                val _columnIndexOfId: Int = 23
                val _columnIndexOfVirtualFolderType: Int = 24
                val _columnIndexOfInternalDate: Int = 25
                val _columnIndexOfDispositionNotificationExpected: Int = 26
                val _columnIndexOfHasAttachments: Int = 27
                val _columnIndexOfHasNonInlineAttachments: Int = 28
                val _columnIndexOfIsUnread: Int = 29
                val _columnIndexOfIsForwarded: Int = 30
                val _columnIndexOfIsAnswered: Int = 31
                val _columnIndexOfIsStarred: Int = 32
                val _columnIndexOfIsSynced: Int = 33
                val _columnIndexOfIsVisible: Int = 34
                val _columnIndexOfSealUri: Int = 35
                val _columnIndexOfTrusted: Int = 36
                val _columnIndexOfTrustedLogoId: Int = 37
                val _columnIndexOfTrustedCheckId: Int = 38
                val _columnIndexOfShouldShowPictures: Int = 39
                val _columnIndexOfHasImages: Int = 40
                val _columnIndexOfHasHtmlDisplayPart: Int = 41
                val _columnIndexOfHasDisplayParts: Int = 42
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
                val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
                val _columnIndexOfFolderPath: Int = 45
                val _columnIndexOfFolderType: Int = 46
                val _columnIndexOfIsNew: Int = 47
                val _columnIndexOfBrandAvatarUri: Int = 48
                val _columnIndexOfContentTrusted: Int = 49
                val _columnIndexOfGroupIds: Int = 50
                val _columnIndexOfMailSenderId: Int = 51
                val _result: MutableList<MailEntity> = ArrayList<MailEntity>()
                while (_stmt.step()) {
                    val _item: MailEntity
                    // textbody is the first column and is nullable, so it gets the same isNull
                    // check as the other optional text columns.
                    val _tmpTextbody: String?
                    if (_stmt.isNull(_columnIndexOfTextbody)) {
                        _tmpTextbody = null
                    } else {
                        _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
                    }
                    val _tmpFolderRemoteUid: String
                    _tmpFolderRemoteUid = _stmt.getText(_columnIndexOfFolderRemoteUid)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpEmailFrom: String?
                    if (_stmt.isNull(_columnIndexOfEmailFrom)) {
                        _tmpEmailFrom = null
                    } else {
                        _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_columnIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                    }
                    val _tmpEmailTo: String?
                    if (_stmt.isNull(_columnIndexOfEmailTo)) {
                        _tmpEmailTo = null
                    } else {
                        _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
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
                    val _tmpDate: Long?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(_columnIndexOfDate)
                    }
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_columnIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpPreview: String?
                    if (_stmt.isNull(_columnIndexOfPreview)) {
                        _tmpPreview = null
                    } else {
                        _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    }
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
                        _tmpMailBodyUri = null
                    } else {
                        _tmpMailBodyUri = _stmt.getText(_columnIndexOfMailBodyUri)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_columnIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
                    }
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
                    // `_id` is read from position 23, not 0, because the outer SELECT lists it
                    // after mailType.
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVirtualFolderType: String?
                    if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
                        _tmpVirtualFolderType = null
                    } else {
                        _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
                    }
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp != 0
                    val _tmpHasAttachments: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_1 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_2 != 0
                    val _tmpIsUnread: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
                    _tmpIsUnread = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpIsAnswered: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
                    _tmpIsAnswered = _tmp_5 != 0
                    val _tmpIsStarred: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp_6 != 0
                    val _tmpIsSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_7 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_8 != 0
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_columnIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                    _tmpTrusted = _tmp_9 != 0
                    val _tmpTrustedLogoId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
                        _tmpTrustedLogoId = null
                    } else {
                        _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
                    }
                    val _tmpTrustedCheckId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
                        _tmpTrustedCheckId = null
                    } else {
                        _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
                    }
                    val _tmpShouldShowPictures: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
                    _tmpShouldShowPictures = _tmp_10 != 0
                    val _tmpHasImages: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                    _tmpHasImages = _tmp_11 != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                    _tmpHasHtmlDisplayPart = _tmp_12 != 0
                    val _tmpHasDisplayParts: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                    _tmpHasDisplayParts = _tmp_13 != 0
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
                    _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
                    val _tmpNewsletterUnsubscribeUri: String?
                    if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
                        _tmpNewsletterUnsubscribeUri = null
                    } else {
                        _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
                    }
                    val _tmpFolderPath: String?
                    if (_stmt.isNull(_columnIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
                    }
                    val _tmpFolderType: String?
                    if (_stmt.isNull(_columnIndexOfFolderType)) {
                        _tmpFolderType = null
                    } else {
                        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    }
                    val _tmpIsNew: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_15 != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
                    }
                    val _tmpContentTrusted: Boolean?
                    val _tmp_16: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    _tmpContentTrusted = _tmp_16?.let { it != 0 }
                    // groupIds is read as text without a NULL check and passed to
                    // stringListConverter. It is the only column in this class that goes through a
                    // converter.
                    val _tmpGroupIds: List<String>?
                    val _tmp_17: String
                    _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
                    _tmpGroupIds = stringListConverter.toStringList(_tmp_17)
                    // mail_sender_id is the last column and may be NULL, so it maps to a nullable
                    // String.
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    }
                    // MailEntity takes textbody first and groupIds and mail_sender_id last,
                    // matching the order of the outer SELECT.
                    _item =
                        MailEntity(
                            _tmpTextbody,
                            _tmpFolderRemoteUid,
                            _tmpFolderId,
                            _tmpAccountUuid,
                            _tmpAccountId,
                            _tmpSubject,
                            _tmpSender,
                            _tmpEmailFrom,
                            _tmpReplyTo,
                            _tmpEmailTo,
                            _tmpCc,
                            _tmpBcc,
                            _tmpDate,
                            _tmpPriority,
                            _tmpBody,
                            _tmpPreview,
                            _tmpSyncStatus,
                            _tmpIsHidden,
                            _tmpBodyDownloaded,
                            _tmpPreviewDownloaded,
                            _tmpMailBodyUri,
                            _tmpPgpType,
                            _tmpMailType,
                            _tmpId,
                            _tmpVirtualFolderType,
                            _tmpInternalDate,
                            _tmpDispositionNotificationExpected,
                            _tmpHasAttachments,
                            _tmpHasNonInlineAttachments,
                            _tmpIsUnread,
                            _tmpIsForwarded,
                            _tmpIsAnswered,
                            _tmpIsStarred,
                            _tmpIsSynced,
                            _tmpIsVisible,
                            _tmpSealUri,
                            _tmpTrusted,
                            _tmpTrustedLogoId,
                            _tmpTrustedCheckId,
                            _tmpShouldShowPictures,
                            _tmpHasImages,
                            _tmpHasHtmlDisplayPart,
                            _tmpHasDisplayParts,
                            _tmpIsOneClickNewsletterUnsubscription,
                            _tmpNewsletterUnsubscribeUri,
                            _tmpFolderPath,
                            _tmpFolderType,
                            _tmpIsNew,
                            _tmpBrandAvatarUri,
                            _tmpContentTrusted,
                            _tmpGroupIds,
                            _tmpMailSenderId,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns null in two cases: no folder has this id, or the folder's syncPoint is NULL.
     * Otherwise it returns the stored number, which setSyncPointForFolder writes.
     */
    public override suspend fun getSyncPointDateMillis(virtualFolderId: Long): Long? {
        val _sql: String =
            "\n" +
                "        SELECT syncPoint\n" +
                "        FROM virtualFolders\n" +
                "        WHERE _id = ?\n" +
                "        "
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, virtualFolderId)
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
     * Reads totalMailCount of the first folder of this type in the account. Note that the bind
     * order follows the SQL, type first and account second, not the parameter order. No match
     * gives 0; with several matches, only the first row SQLite returns counts.
     */
    public override suspend fun getTotalMailCount(accountUid: String, folderType: String): Int {
        val _sql: String =
            "\n        SELECT totalMailCount\n        FROM virtualFolders\n        WHERE type = ? AND accountUuid = ?\n        "
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // folderType goes to index 1 and accountUid to index 2, because type = ? comes
                // first in the WHERE clause.
                _stmt.bindText(_argIndex, folderType)
                _argIndex = 2
                _stmt.bindText(_argIndex, accountUid)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every folder of the account inside a writable transaction and returns how many rows
     * were removed, read with getTotalChangedRows right after the step. An unknown account returns
     * 0.
     */
    public override suspend fun deleteByAccountUuid(accountUuid: String): Int {
        val _sql: String = "DELETE FROM virtualFolders WHERE accountUuid = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, accountUuid)
                // step() runs the DELETE; the statement returns no rows, so its result is ignored.
                _stmt.step()
                // Read before the statement closes and before any other write on this connection,
                // since the changed-rows count covers only the most recent statement.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the etag of one folder. A missing id changes nothing, and nothing reports it. eTag is
     * non-null here, so clearing the column takes updateFolderData with a null eTag.
     */
    public override suspend fun updateFolderEtag(folderId: Long, eTag: String) {
        val _sql: String = "UPDATE virtualFolders SET etag = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, eTag)
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                // A single step runs the UPDATE; no change count is read, so the method returns
                // Unit.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the revision column of one folder without touching etag or the counters; a missing id
     * changes nothing.
     */
    public override suspend fun updateXTrinityMailBoxRevision(folderId: Long, xTrinityMailBoxRevision: String) {
        val _sql: String = "UPDATE virtualFolders SET xTrinityMailBoxRevision = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, xTrinityMailBoxRevision)
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes four sync fields of one folder in a single UPDATE, so they change together. A null
     * eTag or revision is stored as NULL and erases the previous value instead of keeping it.
     */
    public override suspend fun updateFolderData(
        folderId: Long,
        totalCount: Int,
        lastSynced: Long,
        eTag: String?,
        xTrinityMailBoxRevision: String?,
    ) {
        val _sql: String =
            "\n        UPDATE virtualFolders\n        SET totalMailCount = ?, lastSynced = ?, etag = ?, xTrinityMailBoxRevision = ?\n        WHERE _id = ?\n    "
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, totalCount.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, lastSynced)
                _argIndex = 3
                // The index is set before every bind so that the placeholder order stays explicit:
                // totalMailCount is 1, lastSynced 2, etag 3, revision 4 and `_id` 5.
                if (eTag == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, eTag)
                }
                _argIndex = 4
                if (xTrinityMailBoxRevision == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, xTrinityMailBoxRevision)
                }
                _argIndex = 5
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overwrites lastSynced only; etag, revision and the counters keep their values.
     */
    public override suspend fun updateFolderLastSync(folderId: Long, lastSynced: Long) {
        val _sql: String = "UPDATE virtualFolders SET lastSynced = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, lastSynced)
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores the refreshing flag as 1 or 0. The Flows watching virtualFolders emit again after the
     * commit, so anyone observing them sees the flag change.
     */
    public override suspend fun updateFolderIsRefreshing(folderId: Long, refreshing: Boolean) {
        val _sql: String = "UPDATE virtualFolders SET currentlyRefreshing = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (refreshing) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets lastVisit and returns the number of rows changed, which is 0 when no folder has this
     * id.
     */
    public override suspend fun updateFolderLastVisitDate(folderId: Long, lastVisit: Long): Int {
        val _sql: String = "UPDATE virtualFolders SET lastVisit = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, lastVisit)
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
                // The count is read before the statement closes, so it covers exactly this UPDATE.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores the unread count for one folder as given, widened to Long.
     */
    public override suspend fun updateFolderUnreadCount(folderId: Long, unreadCount: Int) {
        val _sql: String = "UPDATE virtualFolders SET unreadCount = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, unreadCount.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores totalMailCount for one folder. updateFolderData can also write this column, together
     * with the other sync fields.
     */
    public override suspend fun updateTotalMailCount(folderId: Long, totalMailCount: Int) {
        val _sql: String = "UPDATE virtualFolders SET totalMailCount = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, totalMailCount.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overwrites newMessages for one folder. The new value counts toward
     * getSumOfNewMessagesInAllCategories unless the folder's type is one of the three types that
     * sum leaves out.
     */
    public override suspend fun updateFolderNewCount(folderId: Long, newMessages: Int) {
        val _sql: String = "UPDATE virtualFolders SET newMessages = ? WHERE _id = ?"
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, newMessages.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, folderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the folders whose remoteVirtualFolderUid appears in the list, matching on the remote
     * uid rather than on `_id`. The placeholders are sized to the list as in getVirtualFolders,
     * and an empty list deletes nothing.
     */
    public override suspend fun deleteByVirtualFolderId(folderRemoteUids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM virtualFolders WHERE remoteVirtualFolderUid in (")
        val _inputSize: Int = folderRemoteUids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the uids in list order to indices 1 to n, one for each placeholder written
                // above.
                for (_item: String in folderRemoteUids) {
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
     * Stores the threshold that getNumberOfSyncedMails compares internalDate against and that
     * getSyncPointDateMillis returns.
     */
    public override suspend fun setSyncPointForFolder(virtualFolderId: Long, syncPoint: Long) {
        val _sql: String =
            "\n" +
                "        UPDATE virtualFolders\n" +
                "        SET syncPoint = ?\n" +
                "        WHERE _id = ?\n" +
                "        "
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // syncPoint comes first and the folder id second, following the SET and WHERE
                // order.
                _stmt.bindLong(_argIndex, syncPoint)
                _argIndex = 2
                _stmt.bindLong(_argIndex, virtualFolderId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs any SupportSQLiteQuery read-only and blocking, after copying its SQL and arguments into
     * a RoomRawQuery. Each row is mapped by column name through toVirtualFolderEntity, so the
     * query may select the columns in any order and may leave some of them out.
     */
    public override fun getList(sqLiteQuery: SupportSQLiteQuery): List<VirtualFolderEntity> {
        val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        return performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Applies the copied arguments to the newly prepared statement before the first
                // step.
                _rawQuery.getBindingFunction().invoke(_stmt)
                val _result: MutableList<VirtualFolderEntity> = ArrayList<VirtualFolderEntity>()
                while (_stmt.step()) {
                    val _item: VirtualFolderEntity
                    _item = toVirtualFolderEntity(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Maps a row of an arbitrary raw query; absent nullable or primitive columns fall back to defaults.
    private fun toVirtualFolderEntity(statement: SQLiteStatement): VirtualFolderEntity {
        // getColumnIndex returns -1 for a column the query did not select instead of throwing, and
        // every field below branches on that -1.
        val _cursorIndexOfId: Int = getColumnIndex(statement, "_id")
        val _cursorIndexOfFolderRemoteUid: Int = getColumnIndex(statement, "remoteVirtualFolderUid")
        val _cursorIndexOfAccountUuid: Int = getColumnIndex(statement, "accountUuid")
        val _cursorIndexOfAccountId: Int = getColumnIndex(statement, "accountId")
        val _cursorIndexOfName: Int = getColumnIndex(statement, "name")
        val _cursorIndexOfRemoteQuery: Int = getColumnIndex(statement, "remoteQuery")
        val _cursorIndexOfType: Int = getColumnIndex(statement, "type")
        val _cursorIndexOfUnreadCount: Int = getColumnIndex(statement, "unreadCount")
        val _cursorIndexOfTotalMailCount: Int = getColumnIndex(statement, "totalMailCount")
        val _cursorIndexOfCurrentlyRefreshing: Int = getColumnIndex(statement, "currentlyRefreshing")
        val _cursorIndexOfLastSynced: Int = getColumnIndex(statement, "lastSynced")
        val _cursorIndexOfLastVisit: Int = getColumnIndex(statement, "lastVisit")
        val _cursorIndexOfEtag: Int = getColumnIndex(statement, "etag")
        val _cursorIndexOfSortKey: Int = getColumnIndex(statement, "sortKey")
        val _cursorIndexOfNewMessages: Int = getColumnIndex(statement, "newMessages")
        val _cursorIndexOfNewMailsQuery: Int = getColumnIndex(statement, "newMailsQuery")
        val _cursorIndexOfClearNewQuery: Int = getColumnIndex(statement, "clearNewQuery")
        val _cursorIndexOfSyncPoint: Int = getColumnIndex(statement, "syncPoint")
        val _cursorIndexOfXTrinityMailBoxRevision: Int = getColumnIndex(statement, "xTrinityMailBoxRevision")
        val _result: VirtualFolderEntity
        val _tmpId: Long
        // A query without `_id` still produces an entity, with id 0.
        if (_cursorIndexOfId == -1) {
            _tmpId = 0
        } else {
            _tmpId = statement.getLong(_cursorIndexOfId)
        }
        val _tmpFolderRemoteUid: String
        // A missing non-null text column has no default, so error() throws IllegalStateException
        // and the whole getList call fails. This holds for seven columns: remote uid, accountUuid,
        // name, remoteQuery, type, newMailsQuery and clearNewQuery.
        if (_cursorIndexOfFolderRemoteUid == -1) {
            error(
                "Missing value for a NON-NULL column 'remoteVirtualFolderUid', found NULL value instead.",
            )
        } else {
            _tmpFolderRemoteUid = statement.getText(_cursorIndexOfFolderRemoteUid)
        }
        val _tmpAccountUuid: String
        if (_cursorIndexOfAccountUuid == -1) {
            error("Missing value for a NON-NULL column 'accountUuid', found NULL value instead.")
        } else {
            _tmpAccountUuid = statement.getText(_cursorIndexOfAccountUuid)
        }
        val _tmpAccountId: Long
        if (_cursorIndexOfAccountId == -1) {
            _tmpAccountId = 0
        } else {
            _tmpAccountId = statement.getLong(_cursorIndexOfAccountId)
        }
        val _tmpName: String
        if (_cursorIndexOfName == -1) {
            error("Missing value for a NON-NULL column 'name', found NULL value instead.")
        } else {
            _tmpName = statement.getText(_cursorIndexOfName)
        }
        val _tmpRemoteQuery: String
        if (_cursorIndexOfRemoteQuery == -1) {
            error("Missing value for a NON-NULL column 'remoteQuery', found NULL value instead.")
        } else {
            _tmpRemoteQuery = statement.getText(_cursorIndexOfRemoteQuery)
        }
        val _tmpType: String
        if (_cursorIndexOfType == -1) {
            error("Missing value for a NON-NULL column 'type', found NULL value instead.")
        } else {
            _tmpType = statement.getText(_cursorIndexOfType)
        }
        val _tmpUnreadCount: Int
        if (_cursorIndexOfUnreadCount == -1) {
            _tmpUnreadCount = 0
        } else {
            _tmpUnreadCount = statement.getLong(_cursorIndexOfUnreadCount).toInt()
        }
        val _tmpTotalMailCount: Int
        if (_cursorIndexOfTotalMailCount == -1) {
            _tmpTotalMailCount = 0
        } else {
            _tmpTotalMailCount = statement.getLong(_cursorIndexOfTotalMailCount).toInt()
        }
        val _tmpCurrentlyRefreshing: Boolean
        // When currentlyRefreshing is absent, false is used; when present, non-zero means true, as
        // in the other readers.
        if (_cursorIndexOfCurrentlyRefreshing == -1) {
            _tmpCurrentlyRefreshing = false
        } else {
            val _tmp: Int
            _tmp = statement.getLong(_cursorIndexOfCurrentlyRefreshing).toInt()
            _tmpCurrentlyRefreshing = _tmp != 0
        }
        val _tmpLastSynced: Long
        if (_cursorIndexOfLastSynced == -1) {
            _tmpLastSynced = 0
        } else {
            _tmpLastSynced = statement.getLong(_cursorIndexOfLastSynced)
        }
        val _tmpLastVisit: Long
        if (_cursorIndexOfLastVisit == -1) {
            _tmpLastVisit = 0
        } else {
            _tmpLastVisit = statement.getLong(_cursorIndexOfLastVisit)
        }
        val _tmpEtag: String?
        if (_cursorIndexOfEtag == -1) {
            _tmpEtag = null
        } else {
            // Nullable columns are checked twice: once for being absent from the query (index -1)
            // and once for being present but NULL. Both cases give null.
            if (statement.isNull(_cursorIndexOfEtag)) {
                _tmpEtag = null
            } else {
                _tmpEtag = statement.getText(_cursorIndexOfEtag)
            }
        }
        val _tmpSortKey: Long?
        if (_cursorIndexOfSortKey == -1) {
            _tmpSortKey = null
        } else {
            if (statement.isNull(_cursorIndexOfSortKey)) {
                _tmpSortKey = null
            } else {
                _tmpSortKey = statement.getLong(_cursorIndexOfSortKey)
            }
        }
        val _tmpNewMessages: Int
        if (_cursorIndexOfNewMessages == -1) {
            _tmpNewMessages = 0
        } else {
            _tmpNewMessages = statement.getLong(_cursorIndexOfNewMessages).toInt()
        }
        val _tmpNewMailsQuery: String
        if (_cursorIndexOfNewMailsQuery == -1) {
            error("Missing value for a NON-NULL column 'newMailsQuery', found NULL value instead.")
        } else {
            _tmpNewMailsQuery = statement.getText(_cursorIndexOfNewMailsQuery)
        }
        val _tmpClearNewQuery: String
        if (_cursorIndexOfClearNewQuery == -1) {
            error("Missing value for a NON-NULL column 'clearNewQuery', found NULL value instead.")
        } else {
            _tmpClearNewQuery = statement.getText(_cursorIndexOfClearNewQuery)
        }
        val _tmpSyncPoint: Long
        if (_cursorIndexOfSyncPoint == -1) {
            _tmpSyncPoint = 0
        } else {
            _tmpSyncPoint = statement.getLong(_cursorIndexOfSyncPoint)
        }
        val _tmpXTrinityMailBoxRevision: String?
        if (_cursorIndexOfXTrinityMailBoxRevision == -1) {
            _tmpXTrinityMailBoxRevision = null
        } else {
            if (statement.isNull(_cursorIndexOfXTrinityMailBoxRevision)) {
                _tmpXTrinityMailBoxRevision = null
            } else {
                _tmpXTrinityMailBoxRevision = statement.getText(_cursorIndexOfXTrinityMailBoxRevision)
            }
        }
        _result =
            VirtualFolderEntity(
                _tmpId,
                _tmpFolderRemoteUid,
                _tmpAccountUuid,
                _tmpAccountId,
                _tmpName,
                _tmpRemoteQuery,
                _tmpType,
                _tmpUnreadCount,
                _tmpTotalMailCount,
                _tmpCurrentlyRefreshing,
                _tmpLastSynced,
                _tmpLastVisit,
                _tmpEtag,
                _tmpSortKey,
                _tmpNewMessages,
                _tmpNewMailsQuery,
                _tmpClearNewQuery,
                _tmpSyncPoint,
                _tmpXTrinityMailBoxRevision,
            )
        return _result
    }

    /**
     * Returns an empty list, so no converter instances have to be supplied to this DAO; the one
     * StringListConverter it uses is created in its own field.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}

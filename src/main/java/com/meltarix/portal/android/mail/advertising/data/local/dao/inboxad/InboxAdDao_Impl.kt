/*
 * Stores and queries inbox ad rows in the inboxaddata SQLite table through Room's connection API.
 * Entity inserts, updates and deletes go through three adapters; insert and update share
 * bindInboxAdData, so they bind the 33 columns in the same order. Every SELECT * result is turned
 * into entities by readInboxAds using COLUMNS. Ad-hoc statements go through runStatement, wrapped
 * by write (writable connection in a transaction, returns the changed-row count), readList
 * (read-only connection) and flowOf (re-queried when the table changes). Two methods run the
 * interface's own default bodies inside one transaction.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Room 2.7 implementation of [InboxAdDao] over the `inboxaddata` table that
 * InboxAdRoomDatabase_Impl creates.
 */
@Suppress("ktlint", "LongMethod")
public class InboxAdDao_Impl(
    __db: RoomDatabase,
) : InboxAdDao {
    private val __db: RoomDatabase = __db

    /**
     * One converter instance serves both binding and reading of messageType, targeting and the
     * three tracking-URL lists; its output for messageType is bound as text.
     */
    private val __inboxAdsDatabaseConverter: InboxAdsDatabaseConverter = InboxAdsDatabaseConverter()

    /**
     * INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead of
     * replacing or skipping the row.
     */
    private val __insertAdapterOfInboxAdData: EntityInsertAdapter<InboxAdData> = object : EntityInsertAdapter<InboxAdData>() {
        // nullif(?, 0) turns an adId of 0 into NULL, so SQLite assigns a fresh id.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `inboxaddata` (`adId`,`uuid`,`position`,`sender`,`subject`,`preview`,`promotext`,`messageType`,`contentUrl`,`optoutUrl`,`targeting`,`expiresAt`,`iconUrl`,`avatarIconUrl`,`deleteTrackingUrl`,`displayTrackingUrl`,`clickTrackingUrl`,`isRead`,`idDeleted`,`accountUuid`,`lastTracked`,`isFallback`,`isHidden`,`insertTimestamp`,`campaignId`,`bannerId`,`folderType`,`closeButtonDelay`,`showVisuals`,`pgaAspectRatio`,`parentAdUuid`,`ppid`,`metaBidPayload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: InboxAdData) {
            bindInboxAdData(statement, entity)
        }
    }

    private val __deleteAdapterOfInboxAdData: EntityDeleteOrUpdateAdapter<InboxAdData> = object : EntityDeleteOrUpdateAdapter<InboxAdData>() {
        protected override fun createQuery(): String = "DELETE FROM `inboxaddata` WHERE `adId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: InboxAdData) {
            statement.bindLong(1, entity.adId)
        }
    }

    private val __updateAdapterOfInboxAdData: EntityDeleteOrUpdateAdapter<InboxAdData> = object : EntityDeleteOrUpdateAdapter<InboxAdData>() {
        protected override fun createQuery(): String = "UPDATE OR ABORT `inboxaddata` SET `adId` = ?,`uuid` = ?,`position` = ?,`sender` = ?,`subject` = ?,`preview` = ?,`promotext` = ?,`messageType` = ?,`contentUrl` = ?,`optoutUrl` = ?,`targeting` = ?,`expiresAt` = ?,`iconUrl` = ?,`avatarIconUrl` = ?,`deleteTrackingUrl` = ?,`displayTrackingUrl` = ?,`clickTrackingUrl` = ?,`isRead` = ?,`idDeleted` = ?,`accountUuid` = ?,`lastTracked` = ?,`isFallback` = ?,`isHidden` = ?,`insertTimestamp` = ?,`campaignId` = ?,`bannerId` = ?,`folderType` = ?,`closeButtonDelay` = ?,`showVisuals` = ?,`pgaAspectRatio` = ?,`parentAdUuid` = ?,`ppid` = ?,`metaBidPayload` = ? WHERE `adId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: InboxAdData) {
            bindInboxAdData(statement, entity)
            // Parameter 34 is the WHERE adId. adId is also bound at 1 for the SET, so the key is
            // rewritten to its own value, and an entity whose adId is not in the table changes
            // nothing.
            statement.bindLong(34, entity.adId)
        }
    }

    /** Binds the 33 columns in the order of the insert and update column lists. */
    private fun bindInboxAdData(statement: SQLiteStatement, entity: InboxAdData) {
        // Positions 1 to 33 follow the insert and update column lists exactly; moving a line here
        // without changing both SQL strings stores values in the wrong columns.
        statement.bindLong(1, entity.adId)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.sender)
        statement.bindText(5, entity.subject)
        statement.bindText(6, entity.preview)
        statement.bindText(7, entity.promotext)
        statement.bindText(8, __inboxAdsDatabaseConverter.fromMessageTypeToInt(entity.type))
        statement.bindText(9, entity.contentUrl)
        statement.bindText(10, entity.optoutUrl)
        statement.bindText(11, __inboxAdsDatabaseConverter.fromMapToJsonString(entity.targeting))
        statement.bindLong(12, entity.expiresAt)
        statement.bindText(13, entity.iconUrl)
        // Property and column names differ in places (type is messageType, isDeleted is idDeleted,
        // avatarIconUri is avatarIconUrl); the SQL must keep the table's spelling.
        statement.bindText(14, entity.avatarIconUri)
        statement.bindText(15, __inboxAdsDatabaseConverter.fromListToString(entity.deleteTrackingUrls))
        statement.bindText(16, __inboxAdsDatabaseConverter.fromListToString(entity.displayTrackingUrls))
        statement.bindText(17, __inboxAdsDatabaseConverter.fromListToString(entity.clickTrackingUrls))
        // Booleans are stored as 1 or 0; readInboxAds treats any non-zero value as true.
        statement.bindLong(18, if (entity.isRead) 1L else 0L)
        statement.bindLong(19, if (entity.isDeleted) 1L else 0L)
        statement.bindText(20, entity.accountUuid)
        statement.bindLong(21, entity.lastTracked)
        statement.bindLong(22, if (entity.isFallback) 1L else 0L)
        statement.bindLong(23, if (entity.isHidden) 1L else 0L)
        statement.bindLong(24, entity.insertTimeStamp)
        statement.bindText(25, entity.campaignId)
        statement.bindText(26, entity.bannerId)
        statement.bindText(27, entity.folderType)
        statement.bindLong(28, entity.closeButtonDelay)
        statement.bindLong(29, if (entity.showVisuals) 1L else 0L)
        // The Float aspect ratio is widened to Double for SQLite's REAL type and narrowed back on
        // read.
        statement.bindDouble(30, entity.pgaAspectRatio.toDouble())
        statement.bindText(31, entity.parentAdUuid)
        statement.bindText(32, entity.ppid)
        statement.bindText(33, entity.metaBidPayload)
    }

    /** Reads every row of a `SELECT *` over `inboxaddata`; columns are looked up by name. */
    private fun readInboxAds(_stmt: SQLiteStatement): List<InboxAdData> {
        // Column indexes are resolved by name once per query, in COLUMNS order, so c[k] belongs to
        // the k-th entry of COLUMNS; a missing column throws before any row is read.
        val c = IntArray(COLUMNS.size) { getColumnIndexOrThrow(_stmt, COLUMNS[it]) }
        val _result = mutableListOf<InboxAdData>()
        // step() returns false once the rows run out, so an empty result gives an empty list.
        while (_stmt.step()) {
            _result.add(
                InboxAdData(
                    adId = _stmt.getLong(c[0]),
                    uuid = _stmt.getText(c[1]),
                    position = _stmt.getLong(c[2]).toInt(),
                    sender = _stmt.getText(c[3]),
                    subject = _stmt.getText(c[4]),
                    preview = _stmt.getText(c[5]),
                    promotext = _stmt.getText(c[6]),
                    type = __inboxAdsDatabaseConverter.fromTextToMessageType(_stmt.getText(c[7])),
                    contentUrl = _stmt.getText(c[8]),
                    optoutUrl = _stmt.getText(c[9]),
                    targeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_stmt.getText(c[10])),
                    expiresAt = _stmt.getLong(c[11]),
                    iconUrl = _stmt.getText(c[12]),
                    avatarIconUri = _stmt.getText(c[13]),
                    deleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_stmt.getText(c[14])),
                    displayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_stmt.getText(c[15])),
                    clickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_stmt.getText(c[16])),
                    isRead = _stmt.getLong(c[17]) != 0L,
                    isDeleted = _stmt.getLong(c[18]) != 0L,
                    accountUuid = _stmt.getText(c[19]),
                    lastTracked = _stmt.getLong(c[20]),
                    isFallback = _stmt.getLong(c[21]) != 0L,
                    isHidden = _stmt.getLong(c[22]) != 0L,
                    insertTimeStamp = _stmt.getLong(c[23]),
                    campaignId = _stmt.getText(c[24]),
                    bannerId = _stmt.getText(c[25]),
                    folderType = _stmt.getText(c[26]),
                    closeButtonDelay = _stmt.getLong(c[27]),
                    showVisuals = _stmt.getLong(c[28]) != 0L,
                    pgaAspectRatio = _stmt.getDouble(c[29]).toFloat(),
                    parentAdUuid = _stmt.getText(c[30]),
                    ppid = _stmt.getText(c[31]),
                    metaBidPayload = _stmt.getText(c[32]),
                )
            )
        }
        return _result
    }

    /** Prepares [sql], binds [args] in order (String as text, Long/Int as integer, Float as real) and runs [block]. */
    private fun <R> SQLiteConnection.runStatement(sql: String, args: Array<out Any>, block: (SQLiteStatement) -> R): R {
        // Arguments bind to 1-based positions in order: args ("a", "b", 5000L) bind text at 1 and
        // 2 and an integer at 3. A type not listed, such as Boolean or Double, fails the Long cast
        // with a ClassCastException.
        val _stmt: SQLiteStatement = prepare(sql)
        try {
            args.forEachIndexed { index, arg ->
                when (arg) {
                    is String -> _stmt.bindText(index + 1, arg)
                    is Float -> _stmt.bindDouble(index + 1, arg.toDouble())
                    is Int -> _stmt.bindLong(index + 1, arg.toLong())
                    else -> _stmt.bindLong(index + 1, arg as Long)
                }
            }
            return block(_stmt)
        } finally {
            // The statement is closed even when binding or block throws, so a failed query does
            // not leave a prepared statement open.
            _stmt.close()
        }
    }

    /**
     * Runs the statement on a writable connection inside a transaction, then asks the same
     * connection how many rows changed; methods returning Unit drop that count.
     */
    private suspend fun write(sql: String, vararg args: Any): Int = performSuspending(__db, false, true) { _connection ->
        _connection.runStatement(sql, args) { it.step() }
        getTotalChangedRows(_connection)
    }

    /**
     * Uses a read-only connection and no transaction; the list is fully built before the statement
     * is closed.
     */
    private suspend fun readList(sql: String, vararg args: Any): List<InboxAdData> = performSuspending(__db, true, false) { _connection ->
        _connection.runStatement(sql, args) { readInboxAds(it) }
    }

    /**
     * The query runs once on collection and again whenever Room invalidates inboxaddata. The bound
     * arguments are captured when the flow is built, so later emissions reuse the same timestamp.
     */
    private fun flowOf(sql: String, vararg args: Any): Flow<List<InboxAdData>> = createFlow(__db, false, arrayOf("inboxaddata")) { _connection ->
        _connection.runStatement(sql, args) { readInboxAds(it) }
    }

    /**
     * Runs the interface's default implementation inside one transaction, so the clearing and the
     * inserts commit together or roll back together.
     */
    public override suspend fun clearExistingInboxAdsAndInsertNewOnes(
        accountUuid: String,
        inboxAdData: List<InboxAdData>,
        folderType: String
    ): List<Long> = performInTransactionSuspending(__db) {
        super@InboxAdDao_Impl.clearExistingInboxAdsAndInsertNewOnes(accountUuid, inboxAdData, folderType)
    }

    /**
     * Unhides every row whose parentAdUuid matches and returns how many rows that was.
     */
    public override suspend fun enableFallBackFor(parentAdUuid: String): Int =
        write("UPDATE inboxaddata SET isHidden = 0 WHERE parentAdUuid = ?", parentAdUuid)

    /**
     * Uses the same transaction wrapping as clearExistingInboxAdsAndInsertNewOnes, around the
     * interface's default body.
     */
    public override suspend fun enableFallbackOf(parentInboxAdData: AdData): Boolean = performInTransactionSuspending(__db) {
        super@InboxAdDao_Impl.enableFallbackOf(parentInboxAdData)
    }

    public override suspend fun deleteAllMessages() {
        write("DELETE FROM inboxaddata")
    }

    /**
     * Blocks the calling thread until the delete finishes; unlike write, it returns no count.
     */
    public override fun deleteAllMessagesByAccountUuidBlocking(accountUuid: String) {
        performBlocking(__db, false, true) { _connection ->
            _connection.runStatement("DELETE FROM inboxaddata WHERE accountUuid = ?", arrayOf(accountUuid)) { it.step() }
        }
    }

    /**
     * Restricting to isHidden = 0 makes the returned count the number of ads hidden by this call,
     * not the number already hidden.
     */
    public override suspend fun expireAllInboxAds(): Int =
        write("UPDATE inboxaddata SET isHidden = 1 WHERE isHidden = 0")

    /**
     * Hides instead of removing: matching rows get isHidden = 1. An ad whose expiresAt equals
     * currentTimeMillis counts as expired.
     */
    public override suspend fun deleteExpiredAds(accountUuid: String, folderType: String, currentTimeMillis: Long) {
        write(
            "UPDATE inboxaddata SET isHidden = 1 WHERE accountUuid = ? AND folderType = ? AND expiresAt <= ?",
            accountUuid, folderType, currentTimeMillis
        )
    }

    /**
     * Works like deleteExpiredAds but across every account, matched by folder alone.
     */
    public override suspend fun deleteUnifiedInboxExpiredAds(currentTimeMillis: Long, unifiedFolderName: String) {
        write("UPDATE inboxaddata SET isHidden = 1 WHERE folderType = ? AND expiresAt <= ?", unifiedFolderName, currentTimeMillis)
    }

    public override suspend fun deleteInboxAdsOlderThanDeletionInterval(currentTimeStamp: Long, deletionInterval: Long) {
        // Removes rows for good. With currentTimeStamp 10000 and deletionInterval 3000 the cutoff
        // is 7000: a row inserted at 6999 is deleted, one inserted at 7000 stays.
        write("DELETE FROM inboxaddata WHERE insertTimestamp < (? - ?)", currentTimeStamp, deletionInterval)
    }

    /**
     * Picks the oldest row by insertTimestamp and returns null when the account has no row in that
     * folder. There is no second sort key, so SQLite settles ties.
     */
    public override suspend fun getTheOldestSavedAdForFolder(accountUuid: String, folderType: String): InboxAdData? =
        readList(
            "SELECT * FROM inboxaddata WHERE accountUuid = ? AND folderType = ? ORDER BY insertTimestamp ASC LIMIT 1",
            accountUuid, folderType
        ).firstOrNull()

    /**
     * BETWEEN is inclusive at both ends, so a row is returned when insertTimestamp <=
     * currentTimeStamp <= expiresAt.
     */
    public override fun getAllValidInboxAdFlow(
        accountUuid: String,
        currentTimeStamp: Long,
        folderType: String
    ): Flow<List<InboxAdData>> = flowOf(
        "SELECT * FROM inboxaddata WHERE accountUuid = ? AND (? BETWEEN insertTimestamp AND expiresAt) AND folderType = ?",
        accountUuid, currentTimeStamp, folderType
    )

    /**
     * SQLite binds BETWEEN's AND before the logical AND, so this reads as (? BETWEEN
     * insertTimestamp AND expiresAt) AND folderType = ?, with no account filter.
     */
    public override fun getAllValidUnifiedInboxAdFlow(currentTimeStamp: Long, folderType: String): Flow<List<InboxAdData>> =
        flowOf("SELECT * FROM inboxaddata WHERE ? BETWEEN insertTimestamp AND expiresAt AND folderType = ?", currentTimeStamp, folderType)

    /**
     * Filters on messageType rather than folderType; the arguments follow placeholder order:
     * account, type, timestamp.
     */
    public override fun getAllInboxAdByAccountUuidFlow(
        accountUuid: String,
        messageType: String,
        currentTimeStamp: Long
    ): Flow<List<InboxAdData>> = flowOf(
        "SELECT * FROM inboxaddata WHERE accountUuid = ? AND messageType = ? AND (? BETWEEN insertTimestamp AND expiresAt)",
        accountUuid, messageType, currentTimeStamp
    )

    /**
     * Returns all rows of the folder across accounts, with no time or visibility filter.
     */
    public override suspend fun getAllUnifiedInboxInboxAd(folderType: String): List<InboxAdData> =
        readList("SELECT * FROM inboxaddata WHERE folderType = ?", folderType)

    public override suspend fun getAllInboxAdByAccountUuidWithoutFilter(accountUuid: String, folderType: String): List<InboxAdData> =
        readList("SELECT * FROM inboxaddata WHERE accountUuid = ? AND folderType = ?", accountUuid, folderType)

    /**
     * Returns every row of the account and folder, hidden and expired ones included.
     */
    public override suspend fun getAllInboxAdByAccountUuid(accountUuid: String, folderType: String): List<InboxAdData> =
        readList("SELECT * FROM inboxaddata WHERE accountUuid = ? AND folderType = ?", accountUuid, folderType)

    /**
     * Only one column is selected, so the uuid is always at index 0; rows come in whatever order
     * SQLite returns.
     */
    public override suspend fun getAllInboxAdUuids(): List<String> = performSuspending(__db, true, false) { _connection ->
        _connection.runStatement("SELECT uuid FROM inboxaddata", emptyArray<Any>()) { _stmt ->
            val _result = mutableListOf<String>()
            while (_stmt.step()) {
                _result.add(_stmt.getText(0))
            }
            _result
        }
    }

    /**
     * limit 1 has no ORDER BY, so if several rows share a uuid, SQLite decides which one comes
     * back; returns null when none matches.
     */
    public override suspend fun getInboxAdByUuid(uuid: String): InboxAdData? =
        readList("SELECT * FROM inboxaddata WHERE uuid = ? limit 1", uuid).firstOrNull()

    public override suspend fun getSuspendInboxAdByUuid(uuid: String): InboxAdData? = getInboxAdByUuid(uuid)

    public override fun getInboxAdByUuidBlocking(uuid: String): InboxAdData? = performBlocking(__db, true, false) { _connection ->
        _connection.runStatement("SELECT * FROM inboxaddata WHERE uuid = ? limit 1", arrayOf(uuid)) { readInboxAds(it) }.firstOrNull()
    }

    /**
     * currentTime fills two placeholders, so it is passed twice. With lastTracked 1000 and
     * interval 3000, currentTime 5000 gives 4000 >= 3000 and lastTracked becomes 5000; currentTime
     * 3500 gives 2500 and the call returns 0.
     */
    public override suspend fun markInboxAdDisplayedIfDue(uuid: String, currentTime: Long, minimumTrackingInterval: Long): Int =
        write("UPDATE inboxaddata SET lastTracked = ? WHERE uuid = ? AND (? - lastTracked) >= ?", currentTime, uuid, currentTime, minimumTrackingInterval)

    /**
     * Ids come back in list order. The batch runs in one transaction, so an aborted insert rolls
     * back the earlier rows of the same call.
     */
    public override suspend fun insertInboxAds(inboxAdData: List<InboxAdData>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfInboxAdData.insertAndReturnIdsList(_connection, inboxAdData)
    }

    /**
     * Matches by adId. No matching row means no change and no error, and the affected count
     * returned by handle is dropped.
     */
    public override suspend fun update(inboxAdData: InboxAdData): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfInboxAdData.handle(_connection, inboxAdData)
    }

    public override fun updateBlocking(inboxAdData: InboxAdData): Unit = performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfInboxAdData.handle(_connection, inboxAdData)
    }

    public override suspend fun delete(inboxAdData: InboxAdData): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfInboxAdData.handle(_connection, inboxAdData)
    }

    /**
     * Each entity is deleted by its adId within one transaction.
     */
    public override suspend fun deleteAll(inboxAdData: List<InboxAdData>): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfInboxAdData.handleMultiple(_connection, inboxAdData)
    }

    /**
     * The Float argument takes the bindDouble branch of runStatement.
     */
    public override suspend fun updatePgaAspectRatio(uuid: String, aspectRatio: Float): Int =
        write("UPDATE inboxaddata SET pgaAspectRatio = ? WHERE uuid = ?", aspectRatio, uuid)

    public companion object {
        // The order must match the c[...] indexes in readInboxAds, and the names must match the
        // table's columns as spelled.
        private val COLUMNS: Array<String> = arrayOf("adId", "uuid", "position", "sender", "subject", "preview", "promotext", "messageType", "contentUrl", "optoutUrl", "targeting", "expiresAt", "iconUrl", "avatarIconUrl", "deleteTrackingUrl", "displayTrackingUrl", "clickTrackingUrl", "isRead", "idDeleted", "accountUuid", "lastTracked", "isFallback", "isHidden", "insertTimestamp", "campaignId", "bannerId", "folderType", "closeButtonDelay", "showVisuals", "pgaAspectRatio", "parentAdUuid", "ppid", "metaBidPayload")

        /** The converter is created inside this class; none is required from outside. */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * Stores and queries endless inbox ad rows in the endlessinboxaddata SQLite table through Room,
 * turning each EndlessInboxAdDataEntity into 33 bound columns and back. Entity writes go through
 * three statement adapters built once in init, while the other methods prepare their own SQL.
 * Every write except enableFallbackOf runs through performSuspending as a write inside a
 * transaction; every read runs read-only without one. The message type, targeting map and
 * tracking-URL lists pass through one shared InboxAdsDatabaseConverter in both directions, so what
 * the binders write must be what the read paths can parse. The isHidden and idDeleted flags, the
 * expiry timestamp and the fallback calls together decide which rows the available-ads query
 * returns.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.model.MessageType

import kotlin.reflect.KClass

/**
 * Implements EndlessInboxAdDao on one RoomDatabase. Every member works on the endlessinboxaddata
 * table, and the converter and adapters are assigned once in init and never reassigned.
 */
@Suppress("ktlint", "CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
public class EndlessInboxAdDao_Impl(
    __db: RoomDatabase,
) : EndlessInboxAdDao {
    /**
     * Database whose connections each method borrows through performSuspending or
     * performInTransactionSuspending; the class keeps no connection of its own between calls.
     */
    private val __db: RoomDatabase

    /**
     * One converter shared by the three adapters and every read path. It maps the message type,
     * the targeting map and the three tracking-URL lists to text columns and back, so its encode
     * and decode sides must stay paired.
     */
    private val __inboxAdsDatabaseConverter: InboxAdsDatabaseConverter

    /**
     * Runs the INSERT OR REPLACE statement used by insertAd and insertAds; its bind order must
     * match the 33 columns listed in its createQuery.
     */
    private val __insertAdapterOfEndlessInboxAdDataEntity: EntityInsertAdapter<EndlessInboxAdDataEntity>

    /**
     * Deletes one row by adId for delete(); every other field of the passed entity is ignored.
     */
    private val __deleteAdapterOfEndlessInboxAdDataEntity:
        EntityDeleteOrUpdateAdapter<EndlessInboxAdDataEntity>

    /**
     * Rewrites every column of the row whose adId matches, for update(). It takes 34 parameters,
     * the last being the WHERE key.
     */
    private val __updateAdapterOfEndlessInboxAdDataEntity:
        EntityDeleteOrUpdateAdapter<EndlessInboxAdDataEntity>

    init {
        this.__db = __db
        // A converter is created per DAO instance rather than obtained from the database, which
        // agrees with getRequiredConverters reporting none.
        this.__inboxAdsDatabaseConverter = InboxAdsDatabaseConverter()
        this.__insertAdapterOfEndlessInboxAdDataEntity = object :
            EntityInsertAdapter<EndlessInboxAdDataEntity>() {
            // nullif(?, 0) turns an adId of 0 into NULL, and for an INTEGER PRIMARY KEY column
            // SQLite then assigns a new row id; a nonzero adId is stored as given. OR REPLACE
            // removes any row that clashes on a unique key and writes the new one. So inserting
            // adId 0 adds a row under a fresh id, while inserting adId 7 when row 7 exists
            // overwrites it instead of failing.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `endlessinboxaddata` (`adId`,`uuid`,`sender`,`subject`,`preview`,`promotext`,`messageType`,`contentUrl`,`optoutUrl`,`targeting`,`expiresAt`,`iconUrl`,`avatarIconUrl`,`deleteTrackingUrl`,`displayTrackingUrl`,`clickTrackingUrl`,`isRead`,`idDeleted`,`accountUuid`,`lastTracked`,`isFallback`,`isHidden`,`insertTimestamp`,`campaignId`,`bannerId`,`folderType`,`closeButtonDelay`,`showVisuals`,`pgaAspectRatio`,`parentAdUuid`,`ppid`,`position`,`metaBidPayload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes map one to one onto the column list in createQuery. Adding or
            // reordering a column means changing the SQL and every index below, and also the
            // update binder and the column lookups in each read method.
            protected override fun bind(statement: SQLiteStatement, entity: EndlessInboxAdDataEntity) {
                statement.bindLong(1, entity.adId)
                statement.bindText(2, entity.uuid)
                statement.bindText(3, entity.sender)
                statement.bindText(4, entity.subject)
                statement.bindText(5, entity.preview)
                statement.bindText(6, entity.promotext)
                // The message type is stored in the messageType column as the converter's text
                // form; the read paths turn it back with fromTextToMessageType.
                statement.bindText(7, __inboxAdsDatabaseConverter.fromMessageTypeToInt(entity.type))
                statement.bindText(8, entity.contentUrl)
                statement.bindText(9, entity.optoutUrl)
                // The targeting map is written as one JSON string by the converter and rebuilt by
                // getMapFromJsonString on read.
                statement.bindText(10, __inboxAdsDatabaseConverter.fromMapToJsonString(entity.targeting))
                // expiresAt is compared with the caller's time argument by the available-ads query
                // and by both expiry deletes, so it must use the same clock and unit as those
                // arguments.
                statement.bindLong(11, entity.expiresAt)
                statement.bindText(12, entity.iconUrl)
                // Property avatarIconUri is written to column avatarIconUrl. The names differ, so
                // trace this field in SQL by its column name.
                statement.bindText(13, entity.avatarIconUri)
                // Each tracking-URL list is flattened to one string by fromListToString and split
                // again by fromStringToList on read. The plural list properties go to singular
                // column names.
                statement.bindText(14, __inboxAdsDatabaseConverter.fromListToString(entity.deleteTrackingUrls))
                statement.bindText(15, __inboxAdsDatabaseConverter.fromListToString(entity.displayTrackingUrls))
                statement.bindText(16, __inboxAdsDatabaseConverter.fromListToString(entity.clickTrackingUrls))
                // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true.
                statement.bindLong(17, (if (entity.isRead) 1 else 0).toLong())
                // The entity's isDeleted flag goes to the column named idDeleted. The
                // available-ads filter, the purge in deleteExpiredForAllEndlessAds and
                // markEndlessIbaAsDeletedByUuid all refer to it by that column name.
                statement.bindLong(18, (if (entity.isDeleted) 1 else 0).toLong())
                statement.bindText(19, entity.accountUuid)
                // lastTracked is the base that markEndlessInboxAdDisplayedIfDue compares and
                // overwrites. A stored 0 with an interval of 500 passes that check for any
                // currentTime above 500.
                statement.bindLong(20, entity.lastTracked)
                // No query in this class filters on isFallback; it is only stored and read back.
                // isHidden, by contrast, gates getAvailableAdsByFolderAndAccount and is cleared by
                // enableFallBackFor.
                statement.bindLong(21, (if (entity.isFallback) 1 else 0).toLong())
                statement.bindLong(22, (if (entity.isHidden) 1 else 0).toLong())
                // Property insertTimeStamp maps to column insertTimestamp, the sort key of both
                // folder queries.
                statement.bindLong(23, entity.insertTimeStamp)
                statement.bindText(24, entity.campaignId)
                statement.bindText(25, entity.bannerId)
                statement.bindText(26, entity.folderType)
                statement.bindLong(27, entity.closeButtonDelay)
                statement.bindLong(28, (if (entity.showVisuals) 1 else 0).toLong())
                // The Float aspect ratio is widened to Double for SQLite's REAL binding and
                // narrowed back to Float on read. Widening a Float is exact, so the value
                // round-trips unchanged.
                statement.bindDouble(29, entity.pgaAspectRatio.toDouble())
                // parentAdUuid links a row to another ad's uuid; getFallBackFor and
                // enableFallBackFor both match on this column.
                statement.bindText(30, entity.parentAdUuid)
                statement.bindText(31, entity.ppid)
                // position is an Int stored as a 64-bit integer; reads convert it back with toInt.
                statement.bindLong(32, entity.position.toLong())
                // metaBidPayload is the last column. A column added after it needs a new parameter
                // 34 here, and in the update binder the WHERE key then moves from index 34 to 35.
                statement.bindText(33, entity.metaBidPayload)
            }
        }
        this.__deleteAdapterOfEndlessInboxAdDataEntity = object :
            EntityDeleteOrUpdateAdapter<EndlessInboxAdDataEntity>() {
            // Matches on adId alone, so an entity whose other fields are stale still removes the
            // stored row. An adId with no row deletes nothing.
            protected override fun createQuery(): String = "DELETE FROM `endlessinboxaddata` WHERE `adId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: EndlessInboxAdDataEntity) {
                statement.bindLong(1, entity.adId)
            }
        }
        this.__updateAdapterOfEndlessInboxAdDataEntity = object :
            EntityDeleteOrUpdateAdapter<EndlessInboxAdDataEntity>() {
            // With UPDATE OR ABORT, a constraint violation backs out this statement and raises an
            // error to the caller of update(). adId is both set and matched from the same
            // property, so the key itself never changes here. If no row has that adId, nothing is
            // written and no error is raised.
            protected override fun createQuery(): String = "UPDATE OR ABORT `endlessinboxaddata` SET `adId` = ?,`uuid` = ?,`sender` = ?,`subject` = ?,`preview` = ?,`promotext` = ?,`messageType` = ?,`contentUrl` = ?,`optoutUrl` = ?,`targeting` = ?,`expiresAt` = ?,`iconUrl` = ?,`avatarIconUrl` = ?,`deleteTrackingUrl` = ?,`displayTrackingUrl` = ?,`clickTrackingUrl` = ?,`isRead` = ?,`idDeleted` = ?,`accountUuid` = ?,`lastTracked` = ?,`isFallback` = ?,`isHidden` = ?,`insertTimestamp` = ?,`campaignId` = ?,`bannerId` = ?,`folderType` = ?,`closeButtonDelay` = ?,`showVisuals` = ?,`pgaAspectRatio` = ?,`parentAdUuid` = ?,`ppid` = ?,`position` = ?,`metaBidPayload` = ? WHERE `adId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: EndlessInboxAdDataEntity) {
                // Parameters 1 to 33 mirror the insert binder exactly; keep the two in step
                // whenever the entity changes.
                statement.bindLong(1, entity.adId)
                statement.bindText(2, entity.uuid)
                statement.bindText(3, entity.sender)
                statement.bindText(4, entity.subject)
                statement.bindText(5, entity.preview)
                statement.bindText(6, entity.promotext)
                statement.bindText(7, __inboxAdsDatabaseConverter.fromMessageTypeToInt(entity.type))
                statement.bindText(8, entity.contentUrl)
                statement.bindText(9, entity.optoutUrl)
                statement.bindText(10, __inboxAdsDatabaseConverter.fromMapToJsonString(entity.targeting))
                statement.bindLong(11, entity.expiresAt)
                statement.bindText(12, entity.iconUrl)
                statement.bindText(13, entity.avatarIconUri)
                statement.bindText(14, __inboxAdsDatabaseConverter.fromListToString(entity.deleteTrackingUrls))
                statement.bindText(15, __inboxAdsDatabaseConverter.fromListToString(entity.displayTrackingUrls))
                statement.bindText(16, __inboxAdsDatabaseConverter.fromListToString(entity.clickTrackingUrls))
                statement.bindLong(17, (if (entity.isRead) 1 else 0).toLong())
                statement.bindLong(18, (if (entity.isDeleted) 1 else 0).toLong())
                statement.bindText(19, entity.accountUuid)
                statement.bindLong(20, entity.lastTracked)
                statement.bindLong(21, (if (entity.isFallback) 1 else 0).toLong())
                statement.bindLong(22, (if (entity.isHidden) 1 else 0).toLong())
                statement.bindLong(23, entity.insertTimeStamp)
                statement.bindText(24, entity.campaignId)
                statement.bindText(25, entity.bannerId)
                statement.bindText(26, entity.folderType)
                statement.bindLong(27, entity.closeButtonDelay)
                statement.bindLong(28, (if (entity.showVisuals) 1 else 0).toLong())
                statement.bindDouble(29, entity.pgaAspectRatio.toDouble())
                statement.bindText(30, entity.parentAdUuid)
                statement.bindText(31, entity.ppid)
                statement.bindLong(32, entity.position.toLong())
                statement.bindText(33, entity.metaBidPayload)
                // Parameter 34 fills WHERE adId = ?. It repeats the entity's adId so the update
                // targets the row the entity came from.
                statement.bindLong(34, entity.adId)
            }
        }
    }

    /**
     * Runs as a write inside a transaction (read-only false, transaction true). insertAndReturnId
     * returns the SQLite row id of the written row, which is the newly assigned id when adId was
     * 0.
     */
    public override suspend fun insertAd(ad: EndlessInboxAdDataEntity): Long = performSuspending(
        __db,
        false,
        true
    ) { _connection ->
        __insertAdapterOfEndlessInboxAdDataEntity.insertAndReturnId(_connection, ad)
    }

    /**
     * All ads are written in one transaction, so an exception partway leaves none of them stored.
     * The returned ids follow the order of the input list. An empty list writes nothing and
     * returns an empty list.
     */
    public override suspend fun insertAds(ads: List<EndlessInboxAdDataEntity>): List<Long> = performSuspending(
        __db,
        false,
        true
    ) { _connection ->
        __insertAdapterOfEndlessInboxAdDataEntity.insertAndReturnIdsList(_connection, ads)
    }

    /**
     * Removes the row with the entity's adId. The count from handle is discarded, so callers
     * cannot tell whether anything matched; deleteByAdId returns that count.
     */
    public override suspend fun delete(endlessInboxAd: EndlessInboxAdDataEntity): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection ->
        __deleteAdapterOfEndlessInboxAdDataEntity.handle(_connection, endlessInboxAd)
    }

    /**
     * Returns nothing. A missing row passes silently, while a constraint failure surfaces as an
     * exception from the ABORT clause.
     */
    public override suspend fun update(ad: EndlessInboxAdDataEntity): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection ->
        __updateAdapterOfEndlessInboxAdDataEntity.handle(_connection, ad)
    }

    // Runs the interface's default implementation inside a transaction
    public override suspend fun enableFallbackOf(parentInboxAdData: EndlessInboxAdDataEntity): EndlessInboxAdDataEntity? = performInTransactionSuspending(
        __db
    ) {
        // super@EndlessInboxAdDao_Impl selects the interface's own body. Every DAO call it makes
        // shares this transaction, so its reads and writes take effect together or are rolled back
        // together if it throws, and its result is returned as is.
        super@EndlessInboxAdDao_Impl.enableFallbackOf(parentInboxAdData)
    }

    /**
     * Returns every row for the folder and account, including hidden, soft-deleted and expired
     * ones, ordered by ascending insertTimestamp. No match gives an empty list, not null.
     */
    public override suspend fun getAdsByFolderAndAccount(accountUuid: String, folderType: String): List<EndlessInboxAdDataEntity> {
        val _sql: String =
            "SELECT * FROM endlessinboxaddata WHERE folderType = ? AND accountUuid = ? ORDER BY insertTimestamp"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The SQL names folderType before accountUuid, so the arguments are bound in that
                // order even though the method takes accountUuid first. Swapping them would
                // silently query the wrong folder and account.
                _stmt.bindText(_argIndex, folderType)
                _argIndex = 2
                _stmt.bindText(_argIndex, accountUuid)
                // Column positions are looked up by name once per query, before stepping.
                // getColumnIndexOrThrow throws if a name is absent from the result, so a renamed
                // column fails here instead of reading the wrong field.
                val _columnIndexOfAdId: Int =
                    getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfSender: Int =
                    getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int =
                    getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int =
                    getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int =
                    getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfType: Int =
                    getColumnIndexOrThrow(_stmt, "messageType")
                val _columnIndexOfContentUrl: Int =
                    getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int =
                    getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int =
                    getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int =
                    getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int =
                    getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfAvatarIconUri: Int =
                    getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int =
                    getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsDeleted: Int =
                    getColumnIndexOrThrow(_stmt, "idDeleted")
                val _columnIndexOfAccountUuid: Int =
                    getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfLastTracked: Int =
                    getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfIsFallback: Int =
                    getColumnIndexOrThrow(_stmt, "isFallback")
                val _columnIndexOfIsHidden: Int =
                    getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfInsertTimeStamp: Int =
                    getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int =
                    getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int =
                    getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfFolderType: Int =
                    getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfCloseButtonDelay: Int =
                    getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfShowVisuals: Int =
                    getColumnIndexOrThrow(_stmt, "showVisuals")
                val _columnIndexOfPgaAspectRatio: Int =
                    getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfParentAdUuid: Int =
                    getColumnIndexOrThrow(_stmt, "parentAdUuid")
                val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
                val _columnIndexOfPosition: Int =
                    getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfMetaBidPayload: Int =
                    getColumnIndexOrThrow(_stmt, "metaBidPayload")
                // Rows are collected in the order SQLite returns them, which the ORDER BY fixes to
                // ascending insertTimestamp; rows with equal timestamps have no fixed order.
                val _result: MutableList<EndlessInboxAdDataEntity> = mutableListOf()
                // Each step() moves to the next row and returns false once none are left. Every
                // row becomes a new entity appended to the result.
                while (_stmt.step()) {
                    val _item: EndlessInboxAdDataEntity
                    val _tmpAdId: Long
                    // adId is read back as stored; after an insert with adId 0, it is the id
                    // SQLite assigned.
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpType: MessageType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    // Decoded through the converter, the counterpart of fromMessageTypeToInt in
                    // the binders.
                    _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String?>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
                    // Rebuilds the targeting map from the JSON text written by
                    // fromMapToJsonString.
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_4)
                    val _tmpIsRead: Boolean
                    val _tmp_5: Int
                    // Booleans are read as integers and compared with zero: a stored 1 gives true
                    // and a stored 0 gives false.
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_5 != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_6 != 0
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpIsFallback: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
                    _tmpIsFallback = _tmp_7 != 0
                    val _tmpIsHidden: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp_8 != 0
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpFolderType: String
                    _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpShowVisuals: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfShowVisuals).toInt()
                    _tmpShowVisuals = _tmp_9 != 0
                    val _tmpPgaAspectRatio: Float
                    // REAL is read as Double and narrowed to Float, undoing the widening done when
                    // binding.
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpParentAdUuid: String
                    _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
                    val _tmpPpid: String
                    _tmpPpid = _stmt.getText(_columnIndexOfPpid)
                    val _tmpPosition: Int
                    val _tmp_10: Int
                    // The 64-bit value is cut to Int. Values written by this class came from an
                    // Int, so they come back unchanged.
                    _tmp_10 = _stmt.getLong(_columnIndexOfPosition).toInt()
                    _tmpPosition = _tmp_10
                    val _tmpMetaBidPayload: String
                    _tmpMetaBidPayload = _stmt.getText(_columnIndexOfMetaBidPayload)
                    // The constructor is called positionally, so this argument order must follow
                    // the entity's constructor. Reordering its parameters requires the same change
                    // here and in the other three readers that build full entities.
                    _item =
                        EndlessInboxAdDataEntity(_tmpAdId,_tmpUuid,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpFolderType,_tmpCloseButtonDelay,_tmpShowVisuals,_tmpPgaAspectRatio,_tmpParentAdUuid,_tmpPpid,_tmpPosition,_tmpMetaBidPayload)
                    _result.add(_item)
                }
                // The filled list is the lambda's value and so becomes the method's result when
                // performSuspending returns.
                _result
            } finally {
                // Closing in finally also runs when binding, a column lookup or a converter
                // throws, so no prepared statement outlives the call.
                _stmt.close()
            }
        }
    }

    /**
     * Returns the rows of one account and folder that are not hidden, not soft-deleted, not
     * expired and not among alreadyShownUuids, oldest insertTimestamp first.
     */
    public override suspend fun getAvailableAdsByFolderAndAccount(
        accountUuid: String,
        folderType: String,
        alreadyShownUuids: List<String>,
        currentTimeStamp: Long,
    ): List<EndlessInboxAdDataEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM endlessinboxaddata WHERE accountUuid = ? ")
        _stringBuilder.append(" AND folderType = ?")
        _stringBuilder.append(" AND uuid NOT IN (")
        val _inputSize: Int = alreadyShownUuids.size
        // appendPlaceholders writes one comma-separated ? per uuid, so two uuids give uuid NOT IN
        // (?,?). An empty list gives NOT IN (), which SQLite accepts and treats as true, so no row
        // is excluded.
        appendPlaceholders(_stringBuilder, _inputSize)
        // expiresAt must be strictly greater than the given time. An ad with expiresAt 1000 is
        // already excluded at currentTimeStamp 1000, the same boundary at which the expiry deletes
        // remove it with <=.
        _stringBuilder.append(") AND isHidden = 0 AND idDeleted = 0 AND expiresAt > ")
        _stringBuilder.append("?")
        _stringBuilder.append(" ")
        _stringBuilder.append(" ORDER BY insertTimestamp")
        // The SQL is rebuilt on every call because its placeholder count depends on the list size.
        // It is built before a connection is taken.
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding follows the SQL text. Here accountUuid is the first ?, unlike in
                // getAdsByFolderAndAccount, where folderType comes first.
                _stmt.bindText(_argIndex, accountUuid)
                _argIndex = 2
                _stmt.bindText(_argIndex, folderType)
                // The uuids fill indexes 3 through 2 plus the list size, in list order.
                _argIndex = 3
                for (_item: String in alreadyShownUuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The timestamp goes right after the last uuid. With three uuids at indexes 3, 4
                // and 5, currentTimeStamp is bound at 3 + 3 = 6; with none, it lands at 3.
                _argIndex = 3 + _inputSize
                _stmt.bindLong(_argIndex, currentTimeStamp)
                val _columnIndexOfAdId: Int =
                    getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfSender: Int =
                    getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int =
                    getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int =
                    getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int =
                    getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfType: Int =
                    getColumnIndexOrThrow(_stmt, "messageType")
                val _columnIndexOfContentUrl: Int =
                    getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int =
                    getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int =
                    getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int =
                    getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int =
                    getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfAvatarIconUri: Int =
                    getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int =
                    getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsDeleted: Int =
                    getColumnIndexOrThrow(_stmt, "idDeleted")
                val _columnIndexOfAccountUuid: Int =
                    getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfLastTracked: Int =
                    getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfIsFallback: Int =
                    getColumnIndexOrThrow(_stmt, "isFallback")
                val _columnIndexOfIsHidden: Int =
                    getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfInsertTimeStamp: Int =
                    getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int =
                    getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int =
                    getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfFolderType: Int =
                    getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfCloseButtonDelay: Int =
                    getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfShowVisuals: Int =
                    getColumnIndexOrThrow(_stmt, "showVisuals")
                val _columnIndexOfPgaAspectRatio: Int =
                    getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfParentAdUuid: Int =
                    getColumnIndexOrThrow(_stmt, "parentAdUuid")
                val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
                val _columnIndexOfPosition: Int =
                    getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfMetaBidPayload: Int =
                    getColumnIndexOrThrow(_stmt, "metaBidPayload")
                val _result: MutableList<EndlessInboxAdDataEntity> = mutableListOf()
                // Uses the same row-to-entity mapping as getAdsByFolderAndAccount; any change to
                // the column set must be made in this copy too.
                while (_stmt.step()) {
                    val _item_1: EndlessInboxAdDataEntity
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpType: MessageType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String?>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_4)
                    val _tmpIsRead: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_5 != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_6 != 0
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpIsFallback: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
                    _tmpIsFallback = _tmp_7 != 0
                    val _tmpIsHidden: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp_8 != 0
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpFolderType: String
                    _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpShowVisuals: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfShowVisuals).toInt()
                    _tmpShowVisuals = _tmp_9 != 0
                    val _tmpPgaAspectRatio: Float
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpParentAdUuid: String
                    _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
                    val _tmpPpid: String
                    _tmpPpid = _stmt.getText(_columnIndexOfPpid)
                    val _tmpPosition: Int
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfPosition).toInt()
                    _tmpPosition = _tmp_10
                    val _tmpMetaBidPayload: String
                    _tmpMetaBidPayload = _stmt.getText(_columnIndexOfMetaBidPayload)
                    _item_1 =
                        EndlessInboxAdDataEntity(_tmpAdId,_tmpUuid,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpFolderType,_tmpCloseButtonDelay,_tmpShowVisuals,_tmpPgaAspectRatio,_tmpParentAdUuid,_tmpPpid,_tmpPosition,_tmpMetaBidPayload)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one ad by uuid with no hidden, deleted or expiry filter. LIMIT 1 without ORDER BY
     * means that if several rows share a uuid, which one is returned is not fixed.
     */
    public override suspend fun getEndlessInboxAdByUuid(uuid: String): EndlessInboxAdDataEntity? {
        val _sql: String = "SELECT * FROM endlessinboxaddata WHERE uuid = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (uuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, uuid)
                }
                val _columnIndexOfAdId: Int =
                    getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfSender: Int =
                    getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int =
                    getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int =
                    getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int =
                    getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfType: Int =
                    getColumnIndexOrThrow(_stmt, "messageType")
                val _columnIndexOfContentUrl: Int =
                    getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int =
                    getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int =
                    getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int =
                    getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int =
                    getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfAvatarIconUri: Int =
                    getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int =
                    getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsDeleted: Int =
                    getColumnIndexOrThrow(_stmt, "idDeleted")
                val _columnIndexOfAccountUuid: Int =
                    getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfLastTracked: Int =
                    getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfIsFallback: Int =
                    getColumnIndexOrThrow(_stmt, "isFallback")
                val _columnIndexOfIsHidden: Int =
                    getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfInsertTimeStamp: Int =
                    getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int =
                    getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int =
                    getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfFolderType: Int =
                    getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfCloseButtonDelay: Int =
                    getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfShowVisuals: Int =
                    getColumnIndexOrThrow(_stmt, "showVisuals")
                val _columnIndexOfPgaAspectRatio: Int =
                    getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfParentAdUuid: Int =
                    getColumnIndexOrThrow(_stmt, "parentAdUuid")
                val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
                val _columnIndexOfPosition: Int =
                    getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfMetaBidPayload: Int =
                    getColumnIndexOrThrow(_stmt, "metaBidPayload")
                val _result: EndlessInboxAdDataEntity?
                if (_stmt.step()) {
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpType: MessageType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String?>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_4)
                    val _tmpIsRead: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_5 != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_6 != 0
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpIsFallback: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
                    _tmpIsFallback = _tmp_7 != 0
                    val _tmpIsHidden: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp_8 != 0
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpFolderType: String
                    _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpShowVisuals: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfShowVisuals).toInt()
                    _tmpShowVisuals = _tmp_9 != 0
                    val _tmpPgaAspectRatio: Float
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpParentAdUuid: String
                    _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
                    val _tmpPpid: String
                    _tmpPpid = _stmt.getText(_columnIndexOfPpid)
                    val _tmpPosition: Int
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfPosition).toInt()
                    _tmpPosition = _tmp_10
                    val _tmpMetaBidPayload: String
                    _tmpMetaBidPayload = _stmt.getText(_columnIndexOfMetaBidPayload)
                    _result =
                        EndlessInboxAdDataEntity(_tmpAdId,_tmpUuid,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpFolderType,_tmpCloseButtonDelay,_tmpShowVisuals,_tmpPgaAspectRatio,_tmpParentAdUuid,_tmpPpid,_tmpPosition,_tmpMetaBidPayload)
                } else {
                    // A uuid with no row yields null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists the uuid of every row, across all accounts and folders and including hidden,
     * soft-deleted and expired rows, in no guaranteed order.
     */
    public override suspend fun getAllEndlessIbaUuids(): List<String> {
        val _sql: String = "SELECT uuid FROM endlessinboxaddata"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Index 0 is the only selected column, so no lookup by name is needed.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds one row whose parentAdUuid equals the given uuid, hidden or not. If several rows share
     * that parent, LIMIT 1 without ORDER BY picks any one of them; with none, it returns null.
     */
    public override suspend fun getFallBackFor(parentAdUuid: String): EndlessInboxAdDataEntity? {
        val _sql: String = "SELECT * FROM endlessinboxaddata WHERE parentAdUuid = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, parentAdUuid)
                val _columnIndexOfAdId: Int =
                    getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfSender: Int =
                    getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int =
                    getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int =
                    getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int =
                    getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfType: Int =
                    getColumnIndexOrThrow(_stmt, "messageType")
                val _columnIndexOfContentUrl: Int =
                    getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int =
                    getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int =
                    getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int =
                    getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int =
                    getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfAvatarIconUri: Int =
                    getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int =
                    getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int =
                    getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfIsDeleted: Int =
                    getColumnIndexOrThrow(_stmt, "idDeleted")
                val _columnIndexOfAccountUuid: Int =
                    getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfLastTracked: Int =
                    getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfIsFallback: Int =
                    getColumnIndexOrThrow(_stmt, "isFallback")
                val _columnIndexOfIsHidden: Int =
                    getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfInsertTimeStamp: Int =
                    getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int =
                    getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int =
                    getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfFolderType: Int =
                    getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfCloseButtonDelay: Int =
                    getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfShowVisuals: Int =
                    getColumnIndexOrThrow(_stmt, "showVisuals")
                val _columnIndexOfPgaAspectRatio: Int =
                    getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfParentAdUuid: Int =
                    getColumnIndexOrThrow(_stmt, "parentAdUuid")
                val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
                val _columnIndexOfPosition: Int =
                    getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfMetaBidPayload: Int =
                    getColumnIndexOrThrow(_stmt, "metaBidPayload")
                // A single step decides between the mapped row and null.
                val _result: EndlessInboxAdDataEntity?
                if (_stmt.step()) {
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpType: MessageType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String?>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_4)
                    val _tmpIsRead: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_5 != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_6 != 0
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpIsFallback: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
                    _tmpIsFallback = _tmp_7 != 0
                    val _tmpIsHidden: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp_8 != 0
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpFolderType: String
                    _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpShowVisuals: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfShowVisuals).toInt()
                    _tmpShowVisuals = _tmp_9 != 0
                    val _tmpPgaAspectRatio: Float
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpParentAdUuid: String
                    _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
                    val _tmpPpid: String
                    _tmpPpid = _stmt.getText(_columnIndexOfPpid)
                    val _tmpPosition: Int
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfPosition).toInt()
                    _tmpPosition = _tmp_10
                    val _tmpMetaBidPayload: String
                    _tmpMetaBidPayload = _stmt.getText(_columnIndexOfMetaBidPayload)
                    _result =
                        EndlessInboxAdDataEntity(_tmpAdId,_tmpUuid,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpFolderType,_tmpCloseButtonDelay,_tmpShowVisuals,_tmpPgaAspectRatio,_tmpParentAdUuid,_tmpPpid,_tmpPosition,_tmpMetaBidPayload)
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
     * Returns the number of rows this DELETE removed, which is 0 when no row has that adId.
     */
    public override suspend fun deleteByAdId(adId: Long): Int {
        val _sql: String = "DELETE FROM endlessinboxaddata WHERE adId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, adId)
                // step() runs the DELETE to completion. A DELETE yields no rows, so its return
                // value is not needed.
                _stmt.step()
                // getTotalChangedRows asks SQLite for changes(), the row count of the latest
                // statement on this connection. It must therefore run right after step() and on
                // the same connection.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every listed adId in one statement and returns how many rows went. A duplicate id
     * counts once, since each row is deleted only once. An empty list builds IN (), which matches
     * nothing and returns 0.
     */
    public override suspend fun deleteByAdIds(adIds: List<Long>): Int {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM endlessinboxaddata WHERE adId IN (")
        val _inputSize: Int = adIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids are bound from index 1 in list order, one per placeholder.
                for (_item: Long in adIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes the rows of one account and folder whose expiresAt is at or before currentTimeStamp.
     * Soft-deleted rows that have not yet expired stay, and no count is returned.
     */
    public override suspend fun deleteExpiredEndlessAdsByAccountUuidAndFolder(
        accountUuid: String,
        folderType: String,
        currentTimeStamp: Long,
    ) {
        // expiresAt <= ? is the exact complement of the expiresAt > ? filter in
        // getAvailableAdsByFolderAndAccount. For the same timestamp, a row can be offered or
        // removed here, never both.
        val _sql: String =
            "DELETE FROM endlessinboxaddata where accountUuid = ?  AND folderType = ? AND expiresAt <= ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Arguments follow the SQL order of account, folder and time, which here also
                // matches the method's parameter order.
                _stmt.bindText(_argIndex, accountUuid)
                _argIndex = 2
                _stmt.bindText(_argIndex, folderType)
                _argIndex = 3
                _stmt.bindLong(_argIndex, currentTimeStamp)
                // The deleted count is not read, so the method yields Unit.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Purges across all accounts and folders. Rows flagged by markEndlessIbaAsDeletedByUuid go
     * regardless of expiry, and any other row goes once expiresAt is at or before
     * currentTimeStamp.
     */
    public override suspend fun deleteExpiredForAllEndlessAds(currentTimeStamp: Long) {
        val _sql: String = "DELETE FROM endlessinboxaddata where idDeleted = 1 OR expiresAt <= ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single argument is the expiry cut-off; the idDeleted = 1 branch needs no
                // argument.
                _stmt.bindLong(_argIndex, currentTimeStamp)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets lastTracked to currentTime only when more than minimumTrackingInterval has passed since
     * the stored lastTracked. It returns the number of rows updated.
     */
    public override suspend fun markEndlessInboxAdDisplayedIfDue(
        uuid: String,
        currentTime: Long,
        minimumTrackingInterval: Long,
    ): Int {
        // Example with lastTracked 1000 and an interval of 500: at currentTime 1400, 1500 < 1400
        // fails and 0 is returned. At 1500 it still fails because the comparison is strict. At
        // 1600 the row gets lastTracked 1600 and the count is 1 per row with that uuid.
        val _sql: String =
            "UPDATE endlessinboxaddata SET lastTracked = ? WHERE uuid = ? AND (lastTracked + ?) < ?"
        // The check and the write happen in one UPDATE inside a write transaction. Two overlapping
        // calls for the same uuid therefore cannot both pass: the second sees the new lastTracked.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // currentTime is bound twice, as the new value at index 1 and as the right-hand
                // side of the comparison at index 4, so both uses see the same moment.
                _stmt.bindLong(_argIndex, currentTime)
                _argIndex = 2
                _stmt.bindText(_argIndex, uuid)
                _argIndex = 3
                _stmt.bindLong(_argIndex, minimumTrackingInterval)
                _argIndex = 4
                _stmt.bindLong(_argIndex, currentTime)
                _stmt.step()
                // Yields 0 if the uuid is absent or was tracked too recently; otherwise it yields
                // the number of matching rows that were due.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets position on every row with that uuid and returns how many changed; 0 means no row has
     * that uuid.
     */
    public override suspend fun updatePosition(uuid: String, position: Int): Int {
        val _sql: String = "UPDATE endlessinboxaddata SET position = ? WHERE uuid = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, position.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Soft delete: setting idDeleted stops getAvailableAdsByFolderAndAccount from returning the
     * row at once. The row stays in the table until deleteExpiredForAllEndlessAds purges it. No
     * count is returned, and repeating the call changes nothing further.
     */
    public override suspend fun markEndlessIbaAsDeletedByUuid(uuid: String) {
        val _sql: String = "UPDATE endlessinboxaddata SET idDeleted = 1 WHERE uuid = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (uuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, uuid)
                }
                // The result of step() is ignored, since an UPDATE yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores the aspect ratio widened to Double and returns the number of rows updated, 0 for an
     * unknown uuid.
     */
    public override suspend fun updatePgaAspectRatio(uuid: String, aspectRatio: Float): Int {
        val _sql: String = "UPDATE endlessinboxaddata SET pgaAspectRatio = ? WHERE uuid = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, aspectRatio.toDouble())
                _argIndex = 2
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unhides every row whose parentAdUuid matches, not just the first, and returns how many
     * changed; getFallBackFor, by contrast, returns at most one of them. Unhidden rows reach
     * getAvailableAdsByFolderAndAccount only if they are also not soft-deleted, not expired and
     * not already shown.
     */
    public override suspend fun enableFallBackFor(parentAdUuid: String): Int {
        val _sql: String = "UPDATE endlessinboxaddata SET isHidden = 0 WHERE parentAdUuid = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, parentAdUuid)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Empties the whole table for every account and folder in one unfiltered DELETE; no count is
     * returned.
     */
    public override suspend fun deleteAllMessages() {
        val _sql: String = "DELETE FROM endlessinboxaddata"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Reports no converter classes; the converter this class uses is constructed in init
         * instead.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

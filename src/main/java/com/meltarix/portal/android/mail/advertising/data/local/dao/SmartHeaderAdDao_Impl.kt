/*
 * Stores SmartHeaderAdEntity rows in the smartheaderaddata table through Room and reads them back,
 * either once by id or as a Flow of the first unexpired ad for a mail sender. Whole-entity insert,
 * update and delete go through three adapters built once in init; each pairs a SQL string with a
 * bind method that writes the entity's fields by 1-based placeholder index. The shared
 * InboxAdsDatabaseConverter turns the targeting map and the three tracking URL lists into text on
 * the way in and back into collections on the way out. Every hand-written query prepares a
 * statement on the connection handed in by performSuspending or createFlow, binds its arguments,
 * steps, and closes the statement in a finally block. Most write methods report how many rows they
 * changed through getTotalChangedRows.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CyclomaticComplexity", "LongMethod", "ObjectLiteralToLambda", "ReturnCount")
public class SmartHeaderAdDao_Impl(
    db: RoomDatabase,
) : SmartHeaderAdDao {
    /**
     * Database that every method runs against; performSuspending and createFlow take it to obtain
     * a connection, and createFlow also uses it to watch the table for changes.
     */
    private val __db: RoomDatabase

    /**
     * One converter instance is shared by the insert and update adapters and both read paths, so
     * text written by fromMapToJsonString and fromListToString is read back by
     * getMapFromJsonString and fromStringToList of the same object.
     */
    private val __inboxAdsDatabaseConverter: InboxAdsDatabaseConverter

    /**
     * Adapter used by insertAd and insertAds; its query and bind method must list the same 23
     * columns in the same order.
     */
    private val __insertAdapter: EntityInsertAdapter<SmartHeaderAdEntity>

    /**
     * Adapter used by delete; only the adId of the given entity is bound, so rows are matched by
     * key alone and all other fields are ignored.
     */
    private val __deleteAdapter: EntityDeleteOrUpdateAdapter<SmartHeaderAdEntity>

    /**
     * Adapter used by update; it binds all 23 columns plus the adId again for the WHERE clause.
     */
    private val __updateAdapter: EntityDeleteOrUpdateAdapter<SmartHeaderAdEntity>
    init {
        this.__db = db
        // Built here rather than supplied by the database, which is why the companion reports no
        // required converters.
        this.__inboxAdsDatabaseConverter = InboxAdsDatabaseConverter()
        this.__insertAdapter = object : EntityInsertAdapter<SmartHeaderAdEntity>() {
            // nullif(?, 0) turns a bound adId of 0 into NULL, while any other id is stored as
            // given; for example adId 0 inserts NULL and adId 42 inserts 42. OR REPLACE means a
            // row that conflicts on a unique key is deleted and the new row is inserted in its
            // place instead of the insert failing.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `smartheaderaddata` (`adId`,`mailSenderId`,`sender`,`subject`,`preview`,`promotext`,`contentUrl`,`optoutUrl`,`targeting`,`expiresAt`,`iconUrl`,`avatarIconUrl`,`deleteTrackingUrl`,`displayTrackingUrl`,`clickTrackingUrl`,`isRead`,`lastTracked`,`insertTimestamp`,`campaignId`,`bannerId`,`closeButtonDelay`,`pgaAspectRatio`,`openInApp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder indexes start at 1 and follow the column list above; adding or
            // reordering a column means changing the query string, every bind index after it, and
            // both read paths together.
            protected override fun bind(statement: SQLiteStatement, entity: SmartHeaderAdEntity) {
                statement.bindLong(1, entity.adId)
                statement.bindText(2, entity.mailSenderId)
                statement.bindText(3, entity.sender)
                statement.bindText(4, entity.subject)
                statement.bindText(5, entity.preview)
                statement.bindText(6, entity.promotext)
                statement.bindText(7, entity.contentUrl)
                statement.bindText(8, entity.optoutUrl)
                // The targeting map is stored as one text column, so it can only be filtered in
                // SQL as a whole string.
                val _tmp: String = __inboxAdsDatabaseConverter.fromMapToJsonString(entity.targeting)
                statement.bindText(9, _tmp)
                statement.bindLong(10, entity.expiresAt)
                statement.bindText(11, entity.iconUrl)
                // The property avatarIconUri is written to the column avatarIconUrl; the read
                // paths use the same pairing, so a rename must change both sides.
                statement.bindText(12, entity.avatarIconUri)
                // Each tracking URL list becomes a single string in a singular-named column
                // (deleteTrackingUrl, displayTrackingUrl, clickTrackingUrl).
                val _tmp_1: String = __inboxAdsDatabaseConverter.fromListToString(entity.deleteTrackingUrls)
                statement.bindText(13, _tmp_1)
                val _tmp_2: String = __inboxAdsDatabaseConverter.fromListToString(entity.displayTrackingUrls)
                statement.bindText(14, _tmp_2)
                val _tmp_3: String = __inboxAdsDatabaseConverter.fromListToString(entity.clickTrackingUrls)
                statement.bindText(15, _tmp_3)
                // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true.
                val _tmp_4: Int = if (entity.isRead) 1 else 0
                statement.bindLong(16, _tmp_4.toLong())
                statement.bindLong(17, entity.lastTracked)
                statement.bindLong(18, entity.insertTimeStamp)
                statement.bindText(19, entity.campaignId)
                statement.bindText(20, entity.bannerId)
                statement.bindLong(21, entity.closeButtonDelay)
                // The Float is widened to a double for storage; reading narrows it back with
                // toFloat, and widening then narrowing a float returns the same value.
                statement.bindDouble(22, entity.pgaAspectRatio.toDouble())
                val _tmp_5: Int = if (entity.openInApp) 1 else 0
                statement.bindLong(23, _tmp_5.toLong())
            }
        }
        // Deletes at most the rows whose adId equals the entity's adId; an entity with no matching
        // row deletes nothing and raises no error.
        this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<SmartHeaderAdEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `smartheaderaddata` WHERE `adId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: SmartHeaderAdEntity) {
                statement.bindLong(1, entity.adId)
            }
        }
        // OR ABORT makes a constraint violation abort this statement and raise an error instead of
        // replacing rows, unlike the insert adapter.
        this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<SmartHeaderAdEntity>() {
            protected override fun createQuery(): String = "UPDATE OR ABORT `smartheaderaddata` SET `adId` = ?,`mailSenderId` = ?,`sender` = ?,`subject` = ?,`preview` = ?,`promotext` = ?,`contentUrl` = ?,`optoutUrl` = ?,`targeting` = ?,`expiresAt` = ?,`iconUrl` = ?,`avatarIconUrl` = ?,`deleteTrackingUrl` = ?,`displayTrackingUrl` = ?,`clickTrackingUrl` = ?,`isRead` = ?,`lastTracked` = ?,`insertTimestamp` = ?,`campaignId` = ?,`bannerId` = ?,`closeButtonDelay` = ?,`pgaAspectRatio` = ?,`openInApp` = ? WHERE `adId` = ?"

            // Indexes 1 to 23 bind the same values as the insert adapter; index 24 binds the WHERE
            // key.
            protected override fun bind(statement: SQLiteStatement, entity: SmartHeaderAdEntity) {
                statement.bindLong(1, entity.adId)
                statement.bindText(2, entity.mailSenderId)
                statement.bindText(3, entity.sender)
                statement.bindText(4, entity.subject)
                statement.bindText(5, entity.preview)
                statement.bindText(6, entity.promotext)
                statement.bindText(7, entity.contentUrl)
                statement.bindText(8, entity.optoutUrl)
                val _tmp: String = __inboxAdsDatabaseConverter.fromMapToJsonString(entity.targeting)
                statement.bindText(9, _tmp)
                statement.bindLong(10, entity.expiresAt)
                statement.bindText(11, entity.iconUrl)
                statement.bindText(12, entity.avatarIconUri)
                val _tmp_1: String = __inboxAdsDatabaseConverter.fromListToString(entity.deleteTrackingUrls)
                statement.bindText(13, _tmp_1)
                val _tmp_2: String = __inboxAdsDatabaseConverter.fromListToString(entity.displayTrackingUrls)
                statement.bindText(14, _tmp_2)
                val _tmp_3: String = __inboxAdsDatabaseConverter.fromListToString(entity.clickTrackingUrls)
                statement.bindText(15, _tmp_3)
                val _tmp_4: Int = if (entity.isRead) 1 else 0
                statement.bindLong(16, _tmp_4.toLong())
                statement.bindLong(17, entity.lastTracked)
                statement.bindLong(18, entity.insertTimeStamp)
                statement.bindText(19, entity.campaignId)
                statement.bindText(20, entity.bannerId)
                statement.bindLong(21, entity.closeButtonDelay)
                statement.bindDouble(22, entity.pgaAspectRatio.toDouble())
                val _tmp_5: Int = if (entity.openInApp) 1 else 0
                statement.bindLong(23, _tmp_5.toLong())
                // The WHERE key and the SET adId come from the same entity field, so this update
                // can never move a row to a different adId; it only rewrites the row that already
                // has that id.
                statement.bindLong(24, entity.adId)
            }
        }
    }

    /**
     * Runs the insert as a write in a transaction and returns the row id reported for the inserted
     * row.
     */
    public override suspend fun insertAd(ad: SmartHeaderAdEntity): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapter.insertAndReturnId(_connection, ad)
        _result
    }

    /**
     * Inserts the whole list in one transaction and returns one id per entity in list order; if
     * one insert throws, the transaction does not commit.
     */
    public override suspend fun insertAds(ads: List<SmartHeaderAdEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        val _result: List<Long> = __insertAdapter.insertAndReturnIdsList(_connection, ads)
        _result
    }

    /**
     * Returns Unit, so a caller cannot tell whether a row was actually deleted; deleteByAdId
     * returns that count.
     */
    public override suspend fun delete(smartHeaderAdEntity: SmartHeaderAdEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapter.handle(_connection, smartHeaderAdEntity)
    }

    /**
     * A row is changed only if one already has this adId; with no match nothing is written and
     * nothing signals it, since the count is not returned.
     */
    public override suspend fun update(ad: SmartHeaderAdEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapter.handle(_connection, ad)
    }

    /**
     * Returns a Flow that runs the query when collected and again whenever smartheaderaddata is
     * invalidated by a write, emitting null when no row matches. currentTimeStamp is bound from
     * the argument captured here, so every re-run compares expiresAt against that same value
     * rather than the current time.
     */
    public override fun getValidAdByMailSenderId(mailSenderId: String, currentTimeStamp: Long): Flow<SmartHeaderAdEntity?> {
        // expiresAt must be strictly greater than the timestamp: with currentTimeStamp 1000 an ad
        // expiring at 1000 is excluded and one expiring at 1001 is returned. There is no ORDER BY,
        // so when several rows match, the single row returned is whichever SQLite yields first.
        val _sql: String = "SELECT * FROM smartheaderaddata WHERE mailSenderId = ? AND expiresAt > ? LIMIT 1"
        // false means the query does not run inside a transaction; the array names the table whose
        // changes trigger a re-run.
        return createFlow(__db, false, arrayOf("smartheaderaddata")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, mailSenderId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, currentTimeStamp)
                // SELECT * supplies the table's columns, and getColumnIndexOrThrow fails the query
                // if any expected column is missing, so a schema change shows up here rather than
                // as a wrong field.
                val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mailSenderId")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int = getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfContentUrl: Int = getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int = getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int = getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
                // Column names are looked up with their table spelling, which differs from the
                // entity property in avatarIconUrl, the three tracking URL columns and
                // insertTimestamp.
                val _columnIndexOfAvatarIconUri: Int = getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfLastTracked: Int = getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfCloseButtonDelay: Int = getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfPgaAspectRatio: Int = getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfOpenInApp: Int = getColumnIndexOrThrow(_stmt, "openInApp")
                val _result: SmartHeaderAdEntity?
                if (_stmt.step()) {
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpMailSenderId: String
                    _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfTargeting)
                    // Decoding goes through the same converter that encoded the value on insert or
                    // update.
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_1)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpIsRead: Boolean
                    val _tmp_4: Int
                    // Read as a long and compared against zero, so 1 maps to true and 0 to false,
                    // mirroring the 1/0 written by the adapters.
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_4 != 0
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpPgaAspectRatio: Float
                    // Stored as a double and narrowed back to the entity's Float.
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpOpenInApp: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfOpenInApp).toInt()
                    _tmpOpenInApp = _tmp_5 != 0
                    // Arguments are positional and must follow the entity constructor's parameter
                    // order exactly; two swapped String fields would still compile but land in the
                    // wrong properties.
                    _result = SmartHeaderAdEntity(_tmpAdId,_tmpMailSenderId,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpLastTracked,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpCloseButtonDelay,_tmpPgaAspectRatio,_tmpOpenInApp)
                } else {
                    // No matching row produces null rather than an exception, and the Flow emits
                    // it like any other value.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or converter
                // call throws.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot lookup by primary key; reads the first matching row and returns null when none
     * exists.
     */
    public override suspend fun getAdById(adId: Long): SmartHeaderAdEntity? {
        val _sql: String = "SELECT * FROM smartheaderaddata WHERE adId = ?"
        // true, false marks the work as read-only and not wrapped in a transaction, unlike the
        // write methods, which pass false, true.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, adId)
                val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
                val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mailSenderId")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfPromotext: Int = getColumnIndexOrThrow(_stmt, "promotext")
                val _columnIndexOfContentUrl: Int = getColumnIndexOrThrow(_stmt, "contentUrl")
                val _columnIndexOfOptoutUrl: Int = getColumnIndexOrThrow(_stmt, "optoutUrl")
                val _columnIndexOfTargeting: Int = getColumnIndexOrThrow(_stmt, "targeting")
                val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfAvatarIconUri: Int = getColumnIndexOrThrow(_stmt, "avatarIconUrl")
                val _columnIndexOfDeleteTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "deleteTrackingUrl")
                val _columnIndexOfDisplayTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
                val _columnIndexOfClickTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfLastTracked: Int = getColumnIndexOrThrow(_stmt, "lastTracked")
                val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insertTimestamp")
                val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
                val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
                val _columnIndexOfCloseButtonDelay: Int = getColumnIndexOrThrow(_stmt, "closeButtonDelay")
                val _columnIndexOfPgaAspectRatio: Int = getColumnIndexOrThrow(_stmt, "pgaAspectRatio")
                val _columnIndexOfOpenInApp: Int = getColumnIndexOrThrow(_stmt, "openInApp")
                val _result: SmartHeaderAdEntity?
                if (_stmt.step()) {
                    val _tmpAdId: Long
                    _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                    val _tmpMailSenderId: String
                    _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpPreview: String
                    _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    val _tmpPromotext: String
                    _tmpPromotext = _stmt.getText(_columnIndexOfPromotext)
                    val _tmpContentUrl: String
                    _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
                    val _tmpOptoutUrl: String
                    _tmpOptoutUrl = _stmt.getText(_columnIndexOfOptoutUrl)
                    val _tmpTargeting: Map<String, String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfTargeting)
                    _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp)
                    val _tmpExpiresAt: Long
                    _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpAvatarIconUri: String
                    _tmpAvatarIconUri = _stmt.getText(_columnIndexOfAvatarIconUri)
                    val _tmpDeleteTrackingUrls: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDeleteTrackingUrls)
                    _tmpDeleteTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_1)
                    val _tmpDisplayTrackingUrls: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
                    _tmpDisplayTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2)
                    val _tmpClickTrackingUrls: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfClickTrackingUrls)
                    _tmpClickTrackingUrls = __inboxAdsDatabaseConverter.fromStringToList(_tmp_3)
                    val _tmpIsRead: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_4 != 0
                    val _tmpLastTracked: Long
                    _tmpLastTracked = _stmt.getLong(_columnIndexOfLastTracked)
                    val _tmpInsertTimeStamp: Long
                    _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpBannerId: String
                    _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                    val _tmpCloseButtonDelay: Long
                    _tmpCloseButtonDelay = _stmt.getLong(_columnIndexOfCloseButtonDelay)
                    val _tmpPgaAspectRatio: Float
                    _tmpPgaAspectRatio = _stmt.getDouble(_columnIndexOfPgaAspectRatio).toFloat()
                    val _tmpOpenInApp: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfOpenInApp).toInt()
                    _tmpOpenInApp = _tmp_5 != 0
                    _result = SmartHeaderAdEntity(_tmpAdId,_tmpMailSenderId,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrls,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpIsRead,_tmpLastTracked,_tmpInsertTimeStamp,_tmpCampaignId,_tmpBannerId,_tmpCloseButtonDelay,_tmpPgaAspectRatio,_tmpOpenInApp)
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
     * Returns the number of rows removed, so 0 means no ad had this id and 1 means one was
     * deleted.
     */
    public override suspend fun deleteByAdId(adId: Long): Int {
        val _sql: String = "DELETE FROM smartheaderaddata WHERE adId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, adId)
                // A DELETE produces no result rows, so step is called once to execute it and its
                // return value is not needed.
                _stmt.step()
                // Reads the change count of the statement just executed on this connection; it has
                // to be read before any other statement runs on it.
                val _result: Int = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds the IN clause with one placeholder per list element before opening the connection;
     * for example three ids produce "adId IN (?,?,?)".
     */
    public override suspend fun deleteByAdIds(adIds: List<Long>): Int {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM smartheaderaddata WHERE adId IN (")
        val _inputSize: Int = adIds.size
        // The placeholder count comes from adIds.size here, and the loop below binds exactly that
        // many values in the same order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholders are bound in list order starting at index 1; repeated ids only
                // repeat a value, and the returned count still counts each deleted row once.
                for (_item: Long in adIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
                val _result: Int = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every ad for the sender and returns how many rows went; 0 when the sender had none.
     */
    public override suspend fun deleteByMailSenderId(mailSenderId: String): Int {
        val _sql: String = "DELETE FROM smartheaderaddata WHERE mailSenderId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, mailSenderId)
                _stmt.step()
                val _result: Int = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Sets lastTracked only when the minimum interval since the last tracking has passed
    public override suspend fun markSmartHeaderAdDisplayedIfDue(
        adId: Long,
        currentTime: Long,
        minimumTrackingInterval: Long,
    ): Int {
        // Updates only when lastTracked + minimumTrackingInterval is strictly less than
        // currentTime. Example: lastTracked 1000 and interval 500 give 1500; currentTime 1600
        // updates the row and returns 1, while currentTime 1500 leaves it unchanged and returns 0.
        // Because the check and the write are one statement, two calls with the same time cannot
        // both update the same row.
        val _sql: String = "UPDATE smartheaderaddata SET lastTracked = ? WHERE adId = ? AND (lastTracked + ?) < ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // currentTime is bound twice, at index 1 as the new lastTracked value and at index
                // 4 for the comparison, so both uses always see the same value.
                _stmt.bindLong(_argIndex, currentTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, adId)
                _argIndex = 3
                // The interval is added inside SQL to the stored lastTracked, not to currentTime.
                _stmt.bindLong(_argIndex, minimumTrackingInterval)
                _argIndex = 4
                _stmt.bindLong(_argIndex, currentTime)
                _stmt.step()
                // The caller learns from this count whether the display was due: 1 when
                // lastTracked was set, 0 when the interval had not yet passed or no ad has this
                // id.
                val _result: Int = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns 1 when the ad exists and 0 otherwise.
     */
    public override suspend fun resetSmartHeaderAdDisplayTracking(adId: Long): Int {
        // With lastTracked at 0, the next markSmartHeaderAdDisplayedIfDue call updates as soon as
        // currentTime exceeds minimumTrackingInterval, since the check becomes 0 + interval <
        // currentTime.
        val _sql: String = "UPDATE smartheaderaddata SET lastTracked = 0 WHERE adId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, adId)
                _stmt.step()
                val _result: Int = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns Unit, so the number of rows removed is not reported.
     */
    public override suspend fun deleteExpiredSmartHeaderAd(currentTimeStamp: Long): Unit {
        // Uses <= so it removes exactly the rows that getValidAdByMailSenderId treats as expired:
        // with timestamp 1000, an ad expiring at 1000 is deleted and one expiring at 1001 is kept.
        val _sql: String = "DELETE FROM smartheaderaddata where expiresAt <= ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, currentTimeStamp)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears every row of smartheaderaddata with no condition; any open Flow from
     * getValidAdByMailSenderId re-runs and emits null afterwards.
     */
    public override suspend fun deleteAllMessages(): Unit {
        val _sql: String = "DELETE FROM smartheaderaddata"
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
         * Returns an empty list; this class builds its own InboxAdsDatabaseConverter in init
         * instead of receiving one from the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

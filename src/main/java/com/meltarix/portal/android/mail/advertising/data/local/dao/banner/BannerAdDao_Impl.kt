/*
 * Implements the banner ad DAO over a Room database, keeping BannerAdData rows in the banneraddata
 * table. Writes go either through three entity adapters built once in init (insert-or-replace,
 * delete by adId, update by adId) or through statements prepared on the spot, while reads prepare
 * a SELECT, resolve every column index by name, step through the rows and rebuild each entity. One
 * shared InboxAdsDatabaseConverter encodes the map and list fields to text when binding and
 * decodes them again when reading. Suspend methods run through performSuspending with read-only
 * and transaction flags, the Flow query re-runs whenever banneraddata changes, and two methods
 * wrap the interface's default bodies in a single transaction.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao.banner

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("SpreadOperator", "UNCHECKED_CAST", "LocalVariableName", "CheckTooBigNestedLevelKt")
@StabilityInferred(parameters = 0)
public class BannerAdDao_Impl(
  __db: RoomDatabase,
) : BannerAdDao {
  /**
   * Database handle passed to every performSuspending, performInTransactionSuspending and
   * createFlow call in this class; all connections come from it.
   */
  private val db: RoomDatabase

  /**
   * Shared by the bind code and all three readers: text written with fromMapToJsonString or
   * fromListToString is read back with getMapFromJsonString or fromStringToList, so a change to
   * one direction needs the matching change to the other or stored rows stop decoding.
   */
  private val inboxAdsDatabaseConverter: InboxAdsDatabaseConverter =
      InboxAdsDatabaseConverter()

  /**
   * Used only by insertBannerAds; built in init with a fixed SQL string and an 18-value bind.
   */
  private val __insertAdapterOfBannerAdData: EntityInsertAdapter<BannerAdData>

  /**
   * Used only by deleteAll; matches rows on adId alone.
   */
  private val __deleteAdapterOfBannerAdData: EntityDeleteOrUpdateAdapter<BannerAdData>

  /**
   * Used only by update; rewrites every column of the row whose adId matches.
   */
  private val __updateAdapterOfBannerAdData: EntityDeleteOrUpdateAdapter<BannerAdData>

  init {
    this.db = __db
    this.__insertAdapterOfBannerAdData = object : EntityInsertAdapter<BannerAdData>() {
      // nullif(?, 0) turns an adId of 0 into NULL, so a new entity with adId 0 gets a key picked
      // by the database, while a non-zero adId is stored as given; OR REPLACE makes a row that
      // collides on a key or unique value replace the old row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `banneraddata` (`adId`,`uuid`,`adType`,`folderType`,`sizes`,`content`,`ppid`,`targeting`,`displayTrackingUrl`,`clickTrackingUrl`,`accountUuid`,`isFallback`,`isHidden`,`insertTimestamp`,`parentAdUuid`,`campaignId`,`bannerId`,`expiresAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and must follow the column list above exactly, e.g. position 8 is
      // targeting and 14 is insertTimestamp; inserting or reordering a column means renumbering
      // every later bind here and in the update adapter.
      protected override fun bind(statement: SQLiteStatement, entity: BannerAdData) {
        statement.bindLong(1, entity.adId)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.adType)
        statement.bindText(4, entity.folderType)
        // sizes is always encoded and bound as text, so the readers call getText on it without a
        // NULL check.
        statement.bindText(5, inboxAdsDatabaseConverter.fromMapToJsonString(entity.sizes))
        statement.bindText(6, entity.content)
        statement.bindText(7, entity.ppid)
        // A null targeting map is stored as SQL NULL rather than as encoded text, which is what
        // lets the readers' isNull check hand back null instead of an empty map.
        val _tmpTargeting: String? = entity.targeting?.let {
          inboxAdsDatabaseConverter.fromMapToJsonString(it)
        }
        if (_tmpTargeting == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTargeting)
        }
        // The entity property is displayTrackingUrls but the column is displayTrackingUrl; the
        // same naming split applies to clickTrackingUrls.
        val _tmpDisplayTrackingUrl: String? = entity.displayTrackingUrls?.let {
          inboxAdsDatabaseConverter.fromListToString(it)
        }
        if (_tmpDisplayTrackingUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDisplayTrackingUrl)
        }
        val _tmpClickTrackingUrl: String? = entity.clickTrackingUrls?.let {
          inboxAdsDatabaseConverter.fromListToString(it)
        }
        if (_tmpClickTrackingUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpClickTrackingUrl)
        }
        statement.bindText(11, entity.accountUuid)
        // Booleans are stored as the integers 1 and 0; the readers treat any non-zero value as
        // true.
        val _tmp: Int = if (entity.isFallback) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        // The property insertTimeStamp maps to the column insertTimestamp, which differs only in
        // case.
        statement.bindLong(14, entity.insertTimeStamp)
        statement.bindText(15, entity.parentAdUuid)
        statement.bindText(16, entity.campaignId)
        statement.bindText(17, entity.bannerId)
        statement.bindLong(18, entity.expiresAt)
      }
    }
    // Only adId is bound, so every other field of the passed entity is ignored when deleting.
    this.__deleteAdapterOfBannerAdData = object : EntityDeleteOrUpdateAdapter<BannerAdData>() {
      protected override fun createQuery(): String =
          "DELETE FROM `banneraddata` WHERE `adId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BannerAdData) {
        statement.bindLong(1, entity.adId)
      }
    }
    // OR ABORT makes a constraint violation fail this statement and undo its own change instead of
    // replacing another row.
    this.__updateAdapterOfBannerAdData = object : EntityDeleteOrUpdateAdapter<BannerAdData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `banneraddata` SET `adId` = ?,`uuid` = ?,`adType` = ?,`folderType` = ?,`sizes` = ?,`content` = ?,`ppid` = ?,`targeting` = ?,`displayTrackingUrl` = ?,`clickTrackingUrl` = ?,`accountUuid` = ?,`isFallback` = ?,`isHidden` = ?,`insertTimestamp` = ?,`parentAdUuid` = ?,`campaignId` = ?,`bannerId` = ?,`expiresAt` = ? WHERE `adId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BannerAdData) {
        // Position 1 sets adId and position 19 selects the row; both take the same entity.adId, so
        // this update can never change a row's key.
        statement.bindLong(1, entity.adId)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.adType)
        statement.bindText(4, entity.folderType)
        statement.bindText(5, inboxAdsDatabaseConverter.fromMapToJsonString(entity.sizes))
        statement.bindText(6, entity.content)
        statement.bindText(7, entity.ppid)
        val _tmpTargeting: String? = entity.targeting?.let {
          inboxAdsDatabaseConverter.fromMapToJsonString(it)
        }
        if (_tmpTargeting == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTargeting)
        }
        val _tmpDisplayTrackingUrl: String? = entity.displayTrackingUrls?.let {
          inboxAdsDatabaseConverter.fromListToString(it)
        }
        if (_tmpDisplayTrackingUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDisplayTrackingUrl)
        }
        val _tmpClickTrackingUrl: String? = entity.clickTrackingUrls?.let {
          inboxAdsDatabaseConverter.fromListToString(it)
        }
        if (_tmpClickTrackingUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpClickTrackingUrl)
        }
        statement.bindText(11, entity.accountUuid)
        val _tmp: Int = if (entity.isFallback) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        statement.bindLong(14, entity.insertTimeStamp)
        statement.bindText(15, entity.parentAdUuid)
        statement.bindText(16, entity.campaignId)
        statement.bindText(17, entity.bannerId)
        statement.bindLong(18, entity.expiresAt)
        // If no row has this adId, the UPDATE matches nothing and finishes without an error.
        statement.bindLong(19, entity.adId)
      }
    }
  }

  /**
   * Runs as a write inside a transaction (read-only false, transaction true), so the whole list
   * lands or none does. Returned ids follow input order; an empty input gives an empty list, and a
   * replaced row reports its new row id.
   */
  public override suspend fun insertBannerAds(bannerAdData: List<BannerAdData>): List<Long> =
      performSuspending(db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfBannerAdData.insertAndReturnIdsList(_connection,
        bannerAdData)
    _result
  }

  /**
   * Any count returned by the adapter is dropped, so a caller cannot tell whether a row with that
   * adId existed.
   */
  public override suspend fun update(bannerAdData: BannerAdData): Unit = performSuspending(db,
      false, true) { _connection ->
    __updateAdapterOfBannerAdData.handle(_connection, bannerAdData)
  }

  /**
   * Deletes each entity by its adId within one transaction; entities without a matching row are
   * skipped silently.
   */
  public override suspend fun deleteAll(bannerAdData: List<BannerAdData>): Unit =
      performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfBannerAdData.handleMultiple(_connection, bannerAdData)
  }

  /**
   * Clears the table for every account and folder type, unlike deleteByAccountUuid.
   */
  public override suspend fun deleteAllBannerAds(): Unit = performSuspending(db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM banneraddata")
    // The statement is closed in finally so it is released even when step throws, and the same
    // pattern holds for every prepared statement below.
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row of the given account across all folder types.
   */
  public override suspend fun deleteByAccountUuid(accountUuid: String): Unit =
      performSuspending(db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM banneraddata WHERE accountUuid = ?")
    try {
      if (accountUuid == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, accountUuid)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row whose uuid column equals the argument, whatever its adId.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(db, false, true)
      { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM banneraddata WHERE uuid=?")
    try {
      _stmt.bindText(1, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets isHidden to 0 on all rows whose parentAdUuid matches, which makes them visible to
   * getAllValidBannerAds and the Flow query, as both filter on isHidden = 0. The result counts
   * rows the UPDATE matched, not rows whose value changed: with three matching rows of which two
   * were hidden, it returns 3.
   */
  public override suspend fun enableFallBackFor(parentAdUuid: String): Int = performSuspending(db,
      false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE banneraddata SET isHidden = 0 WHERE parentAdUuid = ?")
    try {
      _stmt.bindText(1, parentAdUuid)
      _stmt.step()
      // Must be read after step and on the same connection, before any other write, because it
      // reports the change count of the statement run last.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only and outside a transaction (true, false). It filters only on account and folder type,
   * so unlike the two readers below it also returns hidden and expired rows.
   */
  public override suspend fun getAllBannerAdByAccountUuid(accountUuid: String, folderType: String):
      List<BannerAdData> = performSuspending(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM banneraddata WHERE accountUuid = ? and folderType = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountUuid)
      _argIndex = 2
      _stmt.bindText(_argIndex, folderType)
      // Indexes are resolved once by column name before the loop; getColumnIndexOrThrow throws if
      // a column is missing, so a renamed column fails here rather than reading the wrong data.
      val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adType")
      val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
      val _columnIndexOfSizes: Int = getColumnIndexOrThrow(_stmt, "sizes")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
      val _columnIndexOfTargeting: Int = getColumnIndexOrThrow(_stmt, "targeting")
      val _columnIndexOfDisplayTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
      val _columnIndexOfClickTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
      val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
      val _columnIndexOfIsFallback: Int = getColumnIndexOrThrow(_stmt, "isFallback")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insertTimestamp")
      val _columnIndexOfParentAdUuid: Int = getColumnIndexOrThrow(_stmt, "parentAdUuid")
      val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
      val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
      val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
      val _result: MutableList<BannerAdData> = mutableListOf()
      // step returns true while a row is available; with no matching rows the loop never runs and
      // an empty list is returned.
      while (_stmt.step()) {
        val _item: BannerAdData
        val _tmpAdId: Long
        _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpAdType: String
        _tmpAdType = _stmt.getText(_columnIndexOfAdType)
        val _tmpFolderType: String
        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
        val _tmpSizes: Map<String, String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSizes)
        _tmpSizes = inboxAdsDatabaseConverter.getMapFromJsonString(_tmp)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpPpid: String
        _tmpPpid = _stmt.getText(_columnIndexOfPpid)
        val _tmpTargeting: Map<String, String>?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfTargeting)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
        }
        _tmpTargeting = _tmp_1?.let { inboxAdsDatabaseConverter.getMapFromJsonString(it) }
        val _tmpDisplayTrackingUrls: List<String>?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfDisplayTrackingUrls)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
        }
        _tmpDisplayTrackingUrls = _tmp_2?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
        val _tmpClickTrackingUrls: List<String>?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfClickTrackingUrls)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfClickTrackingUrls)
        }
        _tmpClickTrackingUrls = _tmp_3?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
        val _tmpAccountUuid: String
        _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
        val _tmpIsFallback: Boolean
        val _tmp_4: Int
        // Decodes the 1/0 integer written by the bind code: 1 gives true, 0 gives false, and any
        // other non-zero value also gives true.
        _tmp_4 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
        _tmpIsFallback = _tmp_4 != 0
        val _tmpIsHidden: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_5 != 0
        val _tmpInsertTimeStamp: Long
        _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
        val _tmpParentAdUuid: String
        _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
        val _tmpCampaignId: String
        _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
        val _tmpBannerId: String
        _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
        val _tmpExpiresAt: Long
        _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
        // Arguments are positional, so their order must match BannerAdData's constructor parameter
        // order, not the column order of the result set.
        _item = BannerAdData(_tmpAdId,_tmpUuid,_tmpAdType,_tmpFolderType,_tmpSizes,_tmpContent,_tmpPpid,_tmpTargeting,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpAccountUuid,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpParentAdUuid,_tmpCampaignId,_tmpBannerId,_tmpExpiresAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * currentTime is bound once when the Flow is created and reused on every re-run, so a row
   * passing the expiry check keeps appearing even after that time goes by, until a new Flow is
   * requested with a later time.
   */
  public override fun getAllBannerAdByAccountUuidFlow(accountUuid: String, currentTime: Long):
      Flow<List<BannerAdData>> {
    // The expiry test is strict: with currentTime 1000, a row with expiresAt 1000 is left out and
    // one with 1001 is returned.
    val _sql: String = "SELECT * FROM banneraddata WHERE accountUuid = ? AND isHidden = 0 AND expiresAt > ?"
    // Registers banneraddata as the watched table, so any insert, update or delete on it through
    // this database makes the query run again and emit a fresh list.
    return createFlow(db, false, arrayOf("banneraddata")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentTime)
        val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adType")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
        val _columnIndexOfSizes: Int = getColumnIndexOrThrow(_stmt, "sizes")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
        val _columnIndexOfTargeting: Int = getColumnIndexOrThrow(_stmt, "targeting")
        val _columnIndexOfDisplayTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
        val _columnIndexOfClickTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
        val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
        val _columnIndexOfIsFallback: Int = getColumnIndexOrThrow(_stmt, "isFallback")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insertTimestamp")
        val _columnIndexOfParentAdUuid: Int = getColumnIndexOrThrow(_stmt, "parentAdUuid")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
        val _result: MutableList<BannerAdData> = mutableListOf()
        while (_stmt.step()) {
          val _item: BannerAdData
          val _tmpAdId: Long
          _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpAdType: String
          _tmpAdType = _stmt.getText(_columnIndexOfAdType)
          val _tmpFolderType: String
          _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
          val _tmpSizes: Map<String, String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSizes)
          _tmpSizes = inboxAdsDatabaseConverter.getMapFromJsonString(_tmp)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpPpid: String
          _tmpPpid = _stmt.getText(_columnIndexOfPpid)
          val _tmpTargeting: Map<String, String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTargeting)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
          }
          _tmpTargeting = _tmp_1?.let { inboxAdsDatabaseConverter.getMapFromJsonString(it) }
          val _tmpDisplayTrackingUrls: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDisplayTrackingUrls)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
          }
          _tmpDisplayTrackingUrls = _tmp_2?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
          val _tmpClickTrackingUrls: List<String>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfClickTrackingUrls)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfClickTrackingUrls)
          }
          _tmpClickTrackingUrls = _tmp_3?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
          val _tmpAccountUuid: String
          _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
          val _tmpIsFallback: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
          _tmpIsFallback = _tmp_4 != 0
          val _tmpIsHidden: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp_5 != 0
          val _tmpInsertTimeStamp: Long
          _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
          val _tmpParentAdUuid: String
          _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpExpiresAt: Long
          _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          _item = BannerAdData(_tmpAdId,_tmpUuid,_tmpAdType,_tmpFolderType,_tmpSizes,_tmpContent,_tmpPpid,_tmpTargeting,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpAccountUuid,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpParentAdUuid,_tmpCampaignId,_tmpBannerId,_tmpExpiresAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same hidden and expiry filter as the Flow query but across every account, returned once
   * instead of observed.
   */
  public override suspend fun getAllValidBannerAds(currentTime: Long): List<BannerAdData> =
      performSuspending(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM banneraddata WHERE isHidden = 0 AND expiresAt > ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, currentTime)
      val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adType")
      val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
      val _columnIndexOfSizes: Int = getColumnIndexOrThrow(_stmt, "sizes")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfPpid: Int = getColumnIndexOrThrow(_stmt, "ppid")
      val _columnIndexOfTargeting: Int = getColumnIndexOrThrow(_stmt, "targeting")
      val _columnIndexOfDisplayTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "displayTrackingUrl")
      val _columnIndexOfClickTrackingUrls: Int = getColumnIndexOrThrow(_stmt, "clickTrackingUrl")
      val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
      val _columnIndexOfIsFallback: Int = getColumnIndexOrThrow(_stmt, "isFallback")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insertTimestamp")
      val _columnIndexOfParentAdUuid: Int = getColumnIndexOrThrow(_stmt, "parentAdUuid")
      val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
      val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
      val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
      val _result: MutableList<BannerAdData> = mutableListOf()
      while (_stmt.step()) {
        val _item: BannerAdData
        val _tmpAdId: Long
        _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpAdType: String
        _tmpAdType = _stmt.getText(_columnIndexOfAdType)
        val _tmpFolderType: String
        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
        val _tmpSizes: Map<String, String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSizes)
        _tmpSizes = inboxAdsDatabaseConverter.getMapFromJsonString(_tmp)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpPpid: String
        _tmpPpid = _stmt.getText(_columnIndexOfPpid)
        val _tmpTargeting: Map<String, String>?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfTargeting)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfTargeting)
        }
        _tmpTargeting = _tmp_1?.let { inboxAdsDatabaseConverter.getMapFromJsonString(it) }
        val _tmpDisplayTrackingUrls: List<String>?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfDisplayTrackingUrls)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfDisplayTrackingUrls)
        }
        _tmpDisplayTrackingUrls = _tmp_2?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
        val _tmpClickTrackingUrls: List<String>?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfClickTrackingUrls)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfClickTrackingUrls)
        }
        _tmpClickTrackingUrls = _tmp_3?.let { inboxAdsDatabaseConverter.fromStringToList(it) }
        val _tmpAccountUuid: String
        _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
        val _tmpIsFallback: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsFallback).toInt()
        _tmpIsFallback = _tmp_4 != 0
        val _tmpIsHidden: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_5 != 0
        val _tmpInsertTimeStamp: Long
        _tmpInsertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
        val _tmpParentAdUuid: String
        _tmpParentAdUuid = _stmt.getText(_columnIndexOfParentAdUuid)
        val _tmpCampaignId: String
        _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
        val _tmpBannerId: String
        _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
        val _tmpExpiresAt: Long
        _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
        _item = BannerAdData(_tmpAdId,_tmpUuid,_tmpAdType,_tmpFolderType,_tmpSizes,_tmpContent,_tmpPpid,_tmpTargeting,_tmpDisplayTrackingUrls,_tmpClickTrackingUrls,_tmpAccountUuid,_tmpIsFallback,_tmpIsHidden,_tmpInsertTimeStamp,_tmpParentAdUuid,_tmpCampaignId,_tmpBannerId,_tmpExpiresAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun clearExistingBannerAdsAndInsertNewOnes(
    accountUuid: String,
    folderType: String,
    bannerAdData: List<BannerAdData>,
  ): List<Long> = performInTransactionSuspending(db) {
      // If the default body throws at any step, the whole transaction rolls back, so other readers
      // never see the cleared state without the new rows.
      super.clearExistingBannerAdsAndInsertNewOnes(accountUuid, folderType, bannerAdData)
    }

  /**
   * Wraps the interface's default enableFallbackOf in one transaction, so all of its reads and
   * writes commit together or not at all.
   */
  public override suspend fun enableFallbackOf(uuid: String): Boolean = performInTransactionSuspending(db) {
      super.enableFallbackOf(uuid)
    }

  public companion object {
    /**
     * Returns an empty list because the only converter is created directly in this class rather
     * than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and reads FolderEntity rows in SQLite. bindFolder writes the twenty columns in COLUMNS
 * order for inserts and updates, and readFolder rebuilds an entity from any row. Hand-written
 * queries go through the private query helper: folders, folderOrNull, folder and longOrNull read
 * its rows, and execute returns the changed-row count. Suspending reads use read (read-only, no
 * transaction) and single-statement writes use write (writable, in a transaction). Blocking
 * methods use performBlocking, and Flow methods use createFlow on the folder table, so they query
 * again whenever that table changes.
 */
package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.android.database.room.entities.SortingPathUpdate
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of FolderDao on the `folder` table of MailDatabase_Impl's schema. Collection
 * arguments expand into one placeholder per element; rows are read by column name.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FolderDao_Impl(
  private val __db: RoomDatabase,
) : FolderDao() {
  /**
   * Aborts on a conflicting row; insert and insertNonSuspend use it and return the new row id.
   */
  private val __insertAdapterOfFolderEntity: EntityInsertAdapter<FolderEntity> = FolderInsertAdapter("INSERT OR ABORT")

  /**
   * Used by insertOrReplaceList: a row conflicting on _id or another unique key is deleted, and
   * the new one is inserted in its place.
   */
  private val __insertAdapterOfFolderEntity_1: EntityInsertAdapter<FolderEntity> = FolderInsertAdapter("INSERT OR REPLACE")

  private val __deleteAdapterOfFolderEntity: EntityDeleteOrUpdateAdapter<FolderEntity> =
      object : EntityDeleteOrUpdateAdapter<FolderEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `folder` WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FolderEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  private val __updateAdapterOfFolderEntity: EntityDeleteOrUpdateAdapter<FolderEntity> =
      object : EntityDeleteOrUpdateAdapter<FolderEntity>() {
    // SET covers every column including _id, so the statement has 21 placeholders and the row
    // keeps the id it is matched on.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `folder` SET " + COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FolderEntity) {
      bindFolder(statement, entity)
      // COLUMNS.size + 1 is 21, the WHERE placeholder that follows the twenty SET values.
      statement.bindLong(COLUMNS.size + 1, entity.id)
    }
  }

  /**
   * Changes only sorting_path; _id is set to the same folderId it is matched on.
   */
  private val __updateAdapterOfSortingPathUpdateAsFolderEntity: EntityDeleteOrUpdateAdapter<SortingPathUpdate> =
      object : EntityDeleteOrUpdateAdapter<SortingPathUpdate>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `folder` SET `_id` = ?,`sorting_path` = ? WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SortingPathUpdate) {
      statement.bindLong(1, entity.folderId)
      statement.bindText(2, entity.newSortingPath)
      statement.bindLong(3, entity.folderId)
    }
  }

  /**
   * One class serves both insert verbs, so their column list and binding cannot drift apart; with
   * twenty columns the VALUES list is nullif(?, 0) followed by nineteen ",?".
   */
  private inner class FolderInsertAdapter(private val verb: String) : EntityInsertAdapter<FolderEntity>() {
    // nullif(?, 0) stores an _id of 0 as NULL, so SQLite assigns a new row id.
    protected override fun createQuery(): String = "$verb INTO `folder` (" +
        COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (nullif(?, 0)" + ",?".repeat(COLUMNS.size - 1) + ")"

    protected override fun bind(statement: SQLiteStatement, entity: FolderEntity) {
      bindFolder(statement, entity)
    }
  }

  /**
   * Index n binds COLUMNS[n - 1], so a change to COLUMNS needs the same change here; a null etag,
   * expireDays or xTrinityMailBoxRevision binds as SQL NULL.
   */
  private fun bindFolder(s: SQLiteStatement, e: FolderEntity) {
    s.bindLong(1, e.id)
    s.bindText(2, e.remoteFolderUid)
    s.bindText(3, e.accountUid)
    s.bindLong(4, e.accountId)
    s.bindText(5, e.name)
    s.bindText(6, e.path)
    s.bindLong(7, e.type.toLong())
    s.bindLong(8, e.unreadCount.toLong())
    s.bindLong(9, e.totalMailCount.toLong())
    s.bindLong(10, if (e.isSyncEnabled) 1L else 0L)
    s.bindLong(11, e.parentFolderId)
    s.bindLong(12, e.lastSynced)
    s.bindLong(13, e.depth.toLong())
    s.bindLong(14, if (e.currentlyRefreshing) 1L else 0L)
    s.bindText(15, e.sortingPath)
    e.etag?.let { s.bindText(16, it) } ?: s.bindNull(16)
    e.expireDays?.let { s.bindLong(17, it.toLong()) } ?: s.bindNull(17)
    s.bindLong(18, e.lastVisit)
    s.bindLong(19, e.syncPoint)
    e.xTrinityMailBoxRevision?.let { s.bindText(20, it) } ?: s.bindNull(20)
  }

  /**
   * Only the three nullable columns are checked with isNull first; every other column is read as a
   * value.
   */
  private fun readFolder(s: SQLiteStatement): FolderEntity {
    // Throws when the result has no column of that name.
    fun i(name: String): Int = getColumnIndexOrThrow(s, name)
    fun text(name: String): String? = i(name).let { if (s.isNull(it)) null else s.getText(it) }
    return FolderEntity(
      id = s.getLong(i("_id")),
      remoteFolderUid = s.getText(i("remote_folder_uid")),
      accountUid = s.getText(i("account_uid")),
      accountId = s.getLong(i("account_id")),
      name = s.getText(i("name")),
      path = s.getText(i("path")),
      type = s.getLong(i("type")).toInt(),
      unreadCount = s.getLong(i("unread_count")).toInt(),
      totalMailCount = s.getLong(i("total_mail_count")).toInt(),
      isSyncEnabled = s.getLong(i("is_sync_enabled")).toInt() != 0,
      parentFolderId = s.getLong(i("parent_folder_id")),
      lastSynced = s.getLong(i("last_synced")),
      depth = s.getLong(i("depth")).toInt(),
      currentlyRefreshing = s.getLong(i("currently_refreshing")).toInt() != 0,
      sortingPath = s.getText(i("sorting_path")),
      etag = text("etag"),
      expireDays = i("expire_days").let { if (s.isNull(it)) null else s.getLong(it).toInt() },
      lastVisit = s.getLong(i("last_visit")),
      syncPoint = s.getLong(i("sync_point")),
      xTrinityMailBoxRevision = text("x_trinity_mail_box_revision"),
    )
  }

  /**
   * Prepares [sql] with one placeholder per scalar argument and one per element of a collection
   * argument, binds the arguments in order and hands the statement to [read].
   */
  private fun <T> SQLiteConnection.query(sql: String, vararg args: Any?, read: (SQLiteStatement) -> T): T {
    // Splitting on ? gives one more part than there are placeholders, and part i + 1 follows
    // argument i, so sql needs exactly one ? per argument and no literal question mark.
    val _parts: List<String> = sql.split("?")
    val _stringBuilder: StringBuilder = StringBuilder(_parts[0])
    for (_i in args.indices) {
      val _arg: Any? = args[_i]
      // A collection argument becomes one placeholder per element: type IN (?) with {1, 3} becomes
      // type IN (?,?), and an empty collection adds no placeholder.
      if (_arg is Collection<*>) appendPlaceholders(_stringBuilder, _arg.size) else _stringBuilder.append("?")
      _stringBuilder.append(_parts[_i + 1])
    }
    val _stmt: SQLiteStatement = prepare(_stringBuilder.toString())
    try {
      var _argIndex: Int = 1
      // Collections are flattened in the order their placeholders were written, so the bind index
      // keeps counting across elements; arguments (uid, 7, {1, 3}) bind uid, 7, 1, 3 at indices 1
      // to 4.
      for (_arg in args.flatMap { if (it is Collection<*>) it else listOf(it) }) {
        // Booleans bind as 1 or 0, and any value that is not null, String or Boolean has to be a
        // Number, bound as a Long; any other type fails the cast.
        when (_arg) {
          null -> _stmt.bindNull(_argIndex)
          is String -> _stmt.bindText(_argIndex, _arg)
          is Boolean -> _stmt.bindLong(_argIndex, if (_arg) 1L else 0L)
          else -> _stmt.bindLong(_argIndex, (_arg as Number).toLong())
        }
        _argIndex++
      }
      // The statement is closed after read returns or throws, so read must not keep it.
      return read(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Steps through every row; with no rows the result is an empty list.
   */
  private fun SQLiteConnection.folders(sql: String, vararg args: Any?): List<FolderEntity> =
      query(sql, *args) { _stmt ->
    val _result: MutableList<FolderEntity> = mutableListOf()
    while (_stmt.step()) _result.add(readFolder(_stmt))
    _result
  }

  private fun SQLiteConnection.folderOrNull(sql: String, vararg args: Any?): FolderEntity? =
      query(sql, *args) { _stmt -> if (_stmt.step()) readFolder(_stmt) else null }

  /**
   * Throws IllegalStateException when no row matches, so methods and flows built on it fail rather
   * than returning null.
   */
  private fun SQLiteConnection.folder(sql: String, vararg args: Any?): FolderEntity =
      folderOrNull(sql, *args) ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.database.room.entities.FolderEntity>.")

  /**
   * Null when there is no row or the first column is NULL; SUM over no rows is NULL, which callers
   * either turn into 0 or pass on.
   */
  private fun SQLiteConnection.longOrNull(sql: String, vararg args: Any?): Long? =
      query(sql, *args) { _stmt -> if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null }

  /**
   * Steps the statement once and returns the connection's count of rows it changed.
   */
  private fun SQLiteConnection.execute(sql: String, vararg args: Any?): Int = query(sql, *args) { _stmt ->
    _stmt.step()
    getTotalChangedRows(this)
  }

  /**
   * Counts only direct children by parent_folder_id; a folder without children gets 0.
   */
  private fun SQLiteConnection.withSubFolderCount(folder: FolderEntity): FolderManagementEntity =
      FolderManagementEntity(folder, longOrNull("SELECT COUNT(*) FROM folder WHERE parent_folder_id = ?", folder.id)?.toInt() ?: 0)

  private suspend fun <T> read(block: (SQLiteConnection) -> T): T = performSuspending(__db, true, false, block)

  /**
   * Returns the changed-row count that execute reports for the single statement.
   */
  private suspend fun write(sql: String, vararg args: Any?): Int =
      performSuspending(__db, false, true) { it.execute(sql, *args) }

  public override suspend fun insert(obj: FolderEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFolderEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking variant that runs on the caller's thread.
   */
  public override fun insertNonSuspend(obj: FolderEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFolderEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrReplaceList(obj: List<FolderEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFolderEntity_1.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Deletes by _id alone and returns the total number of rows removed.
   */
  public override fun deleteList(list: List<FolderEntity>): Int = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfFolderEntity.handleMultiple(_connection, list)
  }

  /**
   * Updates each entity matched by its _id and returns the total number of rows changed.
   */
  public override suspend fun update(vararg obj: FolderEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFolderEntity.handleMultiple(_connection, obj)
  }

  public override fun updateNonSuspend(vararg obj: FolderEntity): Int? = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfFolderEntity.handleMultiple(_connection, obj)
  }

  /**
   * Same update as update, but the count is not returned.
   */
  public override suspend fun updateList(obj: List<FolderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFolderEntity.handleMultiple(_connection, obj)
  }

  public override suspend fun updateSortingPaths(sortingPathsList: List<SortingPathUpdate>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSortingPathUpdateAsFolderEntity.handleMultiple(_connection, sortingPathsList)
  }

  /**
   * Runs FolderDao's own deleteList inside a blocking writable transaction.
   */
  public override fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int = performBlocking(__db, false, true) {
    super@FolderDao_Impl.deleteList(sqLiteQuery)
  }

  /**
   * The support query is copied into a Room query so its bindings can be applied to a prepared
   * statement; rows are read with readFolder while the caller waits.
   */
  public override fun getList(sqLiteQuery: SupportSQLiteQuery): List<FolderEntity> {
    val _query = copyFrom(sqLiteQuery).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_query.sql).use { _stmt ->
        _query.getBindingFunction().invoke(_stmt)
        val _result: MutableList<FolderEntity> = mutableListOf()
        while (_stmt.step()) _result.add(readFolder(_stmt))
        _result
      }
    }
  }

  /**
   * The cursor is returned open; the caller owns it and has to close it.
   */
  public override fun getFolderCursor(sqLiteQuery: SupportSQLiteQuery): Cursor = __db.query(sqLiteQuery)

  /**
   * COLLATE NOCASE orders sorting_path without regard to letter case.
   */
  public override suspend fun getAllByAccountSorted(accountUuid: String): List<FolderEntity> =
      read { it.folders("SELECT * FROM folder WHERE account_uid = ? ORDER BY sorting_path COLLATE NOCASE", accountUuid) }

  public override suspend fun getAllWithoutSubFoldersByAccountSorted(accountUuid: String, noParentFolderId: Long):
      List<FolderEntity> = read {
    it.folders("SELECT * FROM folder WHERE account_uid = ? AND parent_folder_id = ? ORDER BY sorting_path COLLATE NOCASE",
        accountUuid, noParentFolderId)
  }

  /**
   * Throws when no folder has the id, whereas the remoteFolderUid overload returns null.
   */
  public override suspend fun getFolder(folderId: Long): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE _id = ?", folderId) }

  public override suspend fun getFolder(remoteFolderUid: String): FolderEntity? =
      read { it.folderOrNull("SELECT * FROM folder WHERE remote_folder_uid = ?", remoteFolderUid) }

  public override suspend fun getFolder(accountUuid: String, folderType: Int): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE type = ? AND account_uid = ?", folderType, accountUuid) }

  public override suspend fun getFolderByRemoteFolderUid(remoteFolderUid: String, folderType: Int): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE remote_folder_uid = ? AND type = ?", remoteFolderUid, folderType) }

  public override suspend fun getByAccountAndRemoteUid(accountUuid: String, remoteFolderUid: String): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE account_uid = ? AND remote_folder_uid = ?", accountUuid, remoteFolderUid) }

  public override suspend fun updateLocalState(accountUid: String, folderType: Int, isSyncEnabled: Boolean,
      sortingPath: String, lastVisit: Long) {
    write("UPDATE folder SET is_sync_enabled = ?, sorting_path = ?, last_visit = ? WHERE type = ? AND account_uid = ?",
        isSyncEnabled, sortingPath, lastVisit, folderType, accountUid)
  }

  public override suspend fun updateLocalState(accountUid: String, remoteFolderUid: String, isSyncEnabled: Boolean,
      sortingPath: String, lastVisit: Long) {
    write("UPDATE folder SET is_sync_enabled = ?, sorting_path = ?, last_visit = ? WHERE account_uid = ? AND remote_folder_uid = ?",
        isSyncEnabled, sortingPath, lastVisit, accountUid, remoteFolderUid)
  }

  public override suspend fun getByAccountAndPath(accountUuid: String, path: String): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE account_uid = ? AND path = ?", accountUuid, path) }

  public override suspend fun getSubFolders(parentFolderId: Long): List<FolderEntity> =
      read { it.folders("SELECT * FROM folder WHERE parent_folder_id = ?", parentFolderId) }

  /**
   * Queries again on every change to the folder table; no transaction is needed for a single
   * statement.
   */
  public override fun getSubFoldersFlow(parentFolderId: Long): Flow<List<FolderEntity>> =
      createFlow(__db, false, arrayOf("folder")) {
    it.folders("SELECT * FROM folder WHERE parent_folder_id = ? ORDER BY sorting_path COLLATE NOCASE", parentFolderId)
  }

  /**
   * Runs in a transaction because one count query per folder follows the list query, so every
   * count sees the same table state; with two matching folders, each emission runs three
   * statements.
   */
  public override fun getFoldersWithCount(accountUuid: String, parentFolderId: Long, folderTypes: Set<Int>):
      Flow<List<FolderManagementEntity>> = createFlow(__db, true, arrayOf("folder")) { _connection ->
    _connection.folders("SELECT * FROM folder WHERE account_uid = ? AND parent_folder_id = ? AND type IN (?) " +
        "ORDER BY sorting_path COLLATE NOCASE", accountUuid, parentFolderId, folderTypes)
        .map { _connection.withSubFolderCount(it) }
  }

  public override suspend fun deleteAllFolders() {
    write("DELETE FROM folder")
  }

  public override suspend fun deleteByAccountUuid(accountUuid: String): Int =
      write("DELETE FROM folder WHERE account_uid = ?", accountUuid)

  public override suspend fun deleteById(folderId: Long): Int = write("DELETE FROM folder WHERE _id = ?", folderId)

  public override fun getAllFoldersFlow(accountUuid: String, folderTypes: Set<Int>): Flow<List<FolderEntity>> =
      createFlow(__db, false, arrayOf("folder")) {
    it.folders("SELECT * FROM folder WHERE account_uid = ? AND type IN (?) ORDER BY sorting_path COLLATE NOCASE",
        accountUuid, folderTypes)
  }

  public override fun getByTypesFlow(folderTypes: Set<Int>): Flow<List<FolderEntity>> =
      createFlow(__db, false, arrayOf("folder")) { it.folders("SELECT * FROM folder WHERE type IN (?)", folderTypes) }

  public override suspend fun getAllFolders(): List<FolderEntity> = read { it.folders("SELECT * FROM folder") }

  public override suspend fun getAllFolders(accountUuid: String, folderTypes: Set<Int>): List<FolderEntity> =
      read { it.folders("SELECT * FROM folder WHERE account_uid = ? AND type IN (?)", accountUuid, folderTypes) }

  /**
   * Emits the folder on each change to the folder table and fails once the row is gone, since it
   * reads through folder().
   */
  public override fun getFolderFlow(folderId: Long): Flow<FolderEntity> =
      createFlow(__db, false, arrayOf("folder")) { it.folder("SELECT * FROM folder WHERE _id = ?", folderId) }

  public override fun getByIdFlow(id: Long): Flow<FolderEntity> =
      createFlow(__db, false, arrayOf("folder")) { it.folder("SELECT * FROM folder WHERE _id = ?", id) }

  public override suspend fun getFolder(accountId: Long, folderType: Int): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE account_id = ? AND type = ?", accountId, folderType) }

  public override suspend fun getById(id: Long): FolderEntity = read { it.folder("SELECT * FROM folder WHERE _id = ?", id) }

  /**
   * Read-only but inside a transaction, so the row and its child count are read together.
   */
  public override suspend fun getByIdWithSubFolderCount(id: Long): FolderManagementEntity =
      performSuspending(__db, true, true) { it.withSubFolderCount(it.folder("SELECT * FROM folder WHERE _id = ?", id)) }

  public override suspend fun getFolderByName(accountId: Long, folderName: String): FolderEntity =
      read { it.folder("SELECT * FROM folder WHERE account_id = ? AND name = ?", accountId, folderName) }

  /**
   * LIMIT 1 picks the first match when an account has the path more than once; null when nothing
   * matches.
   */
  public override suspend fun getFolder(accountId: Long, folderPath: String): FolderEntity? =
      read { it.folderOrNull("SELECT * FROM folder WHERE account_id = ? AND path = ? LIMIT 1", accountId, folderPath) }

  /**
   * The new name is written to sorting_path as well.
   */
  public override suspend fun updateName(folderId: Long, newName: String) {
    write("UPDATE folder SET name = ?, sorting_path = ? WHERE _id = ?", newName, newName, folderId)
  }

  public override suspend fun updateFolderPath(folderId: Long, newPath: String) {
    write("UPDATE folder SET path = ? WHERE _id = ?", newPath, folderId)
  }

  public override suspend fun updateUnreadCount(folderId: Long, unreadFlaggedMailsCount: Int) {
    write("UPDATE folder SET unread_count = ? WHERE _id = ?", unreadFlaggedMailsCount, folderId)
  }

  public override suspend fun updateFolderSyncState(folderId: Long, isSyncEnabled: Boolean) {
    write("UPDATE folder SET is_sync_enabled = ? WHERE _id = ?", isSyncEnabled, folderId)
  }

  public override suspend fun updateFolderLastSync(folderId: Long, currentTimeMillis: Long) {
    write("UPDATE folder SET last_synced = ? WHERE _id = ?", currentTimeMillis, folderId)
  }

  public override suspend fun updateFolderLastVisitDate(folderId: Long, lastVisitDate: Long): Int =
      write("UPDATE folder SET last_visit = ? WHERE _id = ?", lastVisitDate, folderId)

  /**
   * Both updates share one transaction, so name, sorting path and path all change together or none
   * of them do.
   */
  public override suspend fun updateFolderNameAndPath(folderId: Long, newName: String, newPath: String) {
    performSuspending(__db, false, true) {
      it.execute("UPDATE folder SET name = ?, sorting_path = ? WHERE _id = ?", newName, newName, folderId)
      it.execute("UPDATE folder SET path = ? WHERE _id = ?", newPath, folderId)
    }
  }

  public override suspend fun updateFolderEtag(folderId: Long, responseEtag: String) {
    write("UPDATE folder SET etag = ? WHERE _id = ?", responseEtag, folderId)
  }

  public override suspend fun setSyncPointForFolder(folderId: Long, syncPoint: Long) {
    write("UPDATE folder SET sync_point = ? WHERE _id = ?", syncPoint, folderId)
  }

  public override suspend fun getSyncEnabledFolderList(accountId: Long): List<FolderEntity> =
      read { it.folders("SELECT * FROM folder WHERE account_id = ? AND is_sync_enabled = 1 AND type != 5", accountId) }

  /**
   * A missing folder or a NULL sync_point gives 0.
   */
  public override suspend fun getSyncPointDateMillis(folderId: Long): Long =
      read { it.longOrNull("SELECT sync_point FROM folder WHERE _id = ?", folderId) ?: 0L }

  public override suspend fun getAccountIdForFolder(folderId: Long): Long =
      read { it.longOrNull("SELECT account_id FROM folder WHERE _id = ?", folderId) ?: 0L }

  /**
   * 0 when the account has no folder of this type.
   */
  public override suspend fun getFolderId(accountId: Long, folderType: Int): Long =
      read { it.longOrNull("SELECT _id FROM folder WHERE account_id = ? AND type = ?", accountId, folderType) ?: 0L }

  public override suspend fun getFolderCount(accountUuid: String): Int =
      read { it.longOrNull("SELECT COUNT(*) FROM folder WHERE account_uid = ?", accountUuid)?.toInt() ?: 0 }

  public override suspend fun updateTotalMailCount(folderId: Long, totalCount: Int) {
    write("UPDATE folder SET total_mail_count = ? WHERE _id = ?", totalCount, folderId)
  }

  public override suspend fun getFolderId(accountUuid: String, folderType: Int): Long =
      read { it.longOrNull("SELECT _id FROM folder WHERE account_uid = ? AND type = ?", accountUuid, folderType) ?: 0L }

  /**
   * Sums unread counts over the given types, so types {1, 3} with counts 2 and 5 emit 7; no
   * matching folder emits 0, because SUM over no rows is NULL.
   */
  public override fun getUnreadCountOfFoldersByTypeFlow(folderTypes: Set<Int>): Flow<Int> =
      createFlow(__db, false, arrayOf("folder")) {
    it.longOrNull("SELECT SUM(unread_count) FROM folder WHERE type IN (?)", folderTypes)?.toInt() ?: 0
  }

  public override suspend fun updateFolderExpireDate(folderId: Long, folderExpireDate: Int) {
    write("UPDATE folder SET expire_days = ? WHERE _id = ?", folderExpireDate, folderId)
  }

  /**
   * There is no account filter, so every folder of type 0 in all accounts is updated.
   */
  public override suspend fun updateUnifiedInboxRefreshing(refreshing: Boolean) {
    write("UPDATE folder SET currently_refreshing = ? WHERE type = 0", refreshing)
  }

  public override suspend fun updateFolderIsRefreshing(folderId: Long, refreshing: Boolean) {
    write("UPDATE folder SET currently_refreshing = ? WHERE _id = ?", refreshing, folderId)
  }

  public override suspend fun getSumOfUnreadMailsByAccountUuid(accountUuid: String): Int =
      read { it.longOrNull("SELECT SUM(unread_count) FROM folder WHERE account_uid = ?", accountUuid)?.toInt() ?: 0 }

  public override suspend fun getFolderType(accountUuid: String, folderId: Long): Int =
      read { it.longOrNull("SELECT type FROM folder WHERE account_uid = ? AND _id = ?", accountUuid, folderId)?.toInt() ?: 0 }

  /**
   * Returns the number of rows changed, which is every folder.
   */
  public override suspend fun resetEtags(): Int = write("UPDATE folder SET etag = ''")

  public override suspend fun resetXTrinityMailBoxRevision(): Int = write("UPDATE folder SET x_trinity_mail_box_revision = '' ")

  /**
   * Null when no folder matches, whereas getFolderType and getFolderId fall back to 0.
   */
  public override suspend fun getTotalMailCount(accountUid: String, folderType: Int): Int? =
      performSuspending(__db, true, true) {
    it.longOrNull("SELECT total_mail_count FROM folder WHERE account_uid = ? AND type = ?", accountUid, folderType)?.toInt()
  }

  /**
   * Emits one sum per account_uid group, in the order SQLite returns the groups; an account with
   * no folders has no entry.
   */
  public override fun getFoldersUnreadCountByAccountFlow(): Flow<List<Int>> =
      createFlow(__db, false, arrayOf("folder")) {
    it.query("SELECT SUM(unread_count) FROM folder GROUP BY account_uid") { _stmt ->
      val _result: MutableList<Int> = mutableListOf()
      while (_stmt.step()) _result.add(_stmt.getLong(0).toInt())
      _result
    }
  }

  public override suspend fun setFolderTypeIsRefreshing(accountId: Long, folderType: Int, isRefreshing: Boolean) {
    write("UPDATE folder SET currently_refreshing = ? WHERE account_id = ? AND type = ?", isRefreshing, accountId, folderType)
  }

  public override suspend fun updateFolderXTrinityMailBoxRevision(folderId: Long, responseXTrinityMailBoxRevision: String) {
    write("UPDATE folder SET x_trinity_mail_box_revision = ? WHERE _id = ?", responseXTrinityMailBoxRevision, folderId)
  }

  /**
   * Null when no folder has any of the types.
   */
  public override suspend fun getUnreadCountOfFoldersByType(folderTypes: Set<Int>): Int? =
      read { it.longOrNull("SELECT SUM(unread_count) FROM folder WHERE type IN (?)", folderTypes)?.toInt() }

  /**
   * Searches every folder of all accounts and parents except the one being renamed; null means no
   * other folder has the name.
   */
  public override suspend fun getOtherFolderWithTheSameName(folderIdToRename: Long, newFolderName: String): FolderEntity? =
      read { it.folderOrNull("SELECT * FROM folder WHERE _id != ? AND name = ?", folderIdToRename, newFolderName) }

  public companion object {
    /**
     * The position in this list sets each column's bind index in bindFolder and in the statements
     * built from it; _id has to stay first, because the inserts wrap the first placeholder in
     * nullif.
     */
    private val COLUMNS: List<String> = listOf("_id", "remote_folder_uid", "account_uid", "account_id", "name", "path",
        "type", "unread_count", "total_mail_count", "is_sync_enabled", "parent_folder_id", "last_synced", "depth",
        "currently_refreshing", "sorting_path", "etag", "expire_days", "last_visit", "sync_point",
        "x_trinity_mail_box_revision")

    /**
     * No type converters are needed, since every column binds as a Long, a String or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

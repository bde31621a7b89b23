/*
 * Stores and reads GenericOrder rows in a Room SQLite database, and builds orders together with
 * their linked shipments and those shipments' tracking events. Writes go through adapter and
 * shared-statement objects created once in init, and each write runs in its own transaction. Reads
 * bind arguments to a pooled RoomSQLiteQuery, walk a Cursor and rebuild each entity column by
 * column, with RoomConverters turning stored longs into Date and stored strings into lists.
 * Relation reads run in two passes: collect the order ids into an ArrayMap, fill that map with
 * batched IN queries (orders to shipments through GenericOrderShipmentCrossRef, then shipments to
 * Tracking), and pair each row with its list. Blocking methods must not run inside a suspending
 * transaction; one read returns a Flow that re-queries on table changes, and one is a suspend
 * function.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass
import com.meltarix.portal.android.mail.trackandtrace.database.RoomConverters
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipments
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentWithTracking
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.JvmStatic

/**
 * Implements GenericOrderDao over the RoomDatabase passed to the constructor. All fields are fixed
 * in init. Read methods acquire their own RoomSQLiteQuery and Cursor and give both back when done.
 * As a result, concurrent calls share only the database, the write adapters, the two shared
 * statements and the converter instance.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "NullableToStringCall", "UNCHECKED_CAST")
public class GenericOrderDao_Impl(
  db: RoomDatabase,
) : GenericOrderDao() {
  /**
   * Every statement, cursor and transaction in this class runs against this database. It is
   * assigned first in init because every adapter and shared statement is built from it.
   */
  private val db: RoomDatabase

  /**
   * Used by both insert overloads to write GenericOrderEntity rows and report their row ids.
   * Unlike the other adapters, it is constructed with a reference to this DAO as well as the
   * database.
   */
  private val insertionAdapterOfGenericOrderEntity: EntityInsertionAdapter<GenericOrderEntity>
  /**
   * Used only by delete(List). It takes one entity at a time from the list handed to
   * handleMultiple.
   */
  private val deletionAdapterOfGenericOrderEntity: EntityDeletionOrUpdateAdapter<GenericOrderEntity>
  /**
   * Used only by update(List). Like the insertion adapter, it is built with a reference to this
   * DAO.
   */
  private val updateAdapterOfGenericOrderEntity: EntityDeletionOrUpdateAdapter<GenericOrderEntity>
  /**
   * One converter instance serves every read in this class. fromTimestamp maps a nullable Long to
   * a nullable Date, and fromStringToList maps the single stored text of mailUids or shipmentIds
   * to a List<String>. Its internal visibility lets other code in the same module use the same
   * instance.
   */
  internal val __roomConverters: RoomConverters = RoomConverters()

  /**
   * A compiled statement that is reused across calls to updateUnreadCount. Each use must call
   * acquire before binding and release afterwards, so that the next caller can take it again.
   */
  private val preparedStmtOfUpdateUnreadCount: SharedSQLiteStatement

  /**
   * A reusable compiled statement for deleteAll, bound with a single account uid. It follows the
   * same acquire and release discipline as the unread-count statement.
   */
  private val preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * The order of these steps matters. db is set before anything else, and each adapter or shared
   * statement receives the same database instance, so all writes go to one connection pool.
   */
  init {
    this.db = db
    this.insertionAdapterOfGenericOrderEntity = GenericOrderDaoImplClosure(db, this)
    this.deletionAdapterOfGenericOrderEntity = GenericOrderDaoImplClosure2(db)
    this.updateAdapterOfGenericOrderEntity = GenericOrderDaoImplClosure3(db, this)
    this.preparedStmtOfUpdateUnreadCount = GenericOrderDaoImplClosure4(db)
    this.preparedStmtOfDeleteAll = GenericOrderDaoImplClosure5(db)
  }

  /**
   * Inserts one entity and returns the id that insertAndReturnId reports for the new row. If the
   * adapter throws, setTransactionSuccessful is never reached, and endTransaction in the finally
   * block rolls the write back.
   */
  public override fun insert(obj: GenericOrderEntity): Long {
    // Throws when the calling thread is tied to a suspending Room transaction. This stops a
    // blocking write from running on a thread where it could wait on its own transaction.
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      val _result: Long = insertionAdapterOfGenericOrderEntity.insertAndReturnId(obj)
      db.setTransactionSuccessful()
      return _result
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per entity, in input order.
   * Either every row is committed or, if any insert throws, none is. An empty list commits nothing
   * and gives an empty id list.
   */
  public override fun insert(obj: List<GenericOrderEntity>): List<Long> {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      val _result: List<Long> = insertionAdapterOfGenericOrderEntity.insertAndReturnIdsList(obj)
      db.setTransactionSuccessful()
      return _result
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Deletes every entity in the list inside a single transaction. A failure on any element leaves
   * the table as it was before the call.
   */
  public override fun delete(obj: List<GenericOrderEntity>) {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      deletionAdapterOfGenericOrderEntity.handleMultiple(obj)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Updates every entity in the list as one unit, with the same all-or-nothing rule as delete.
   */
  public override fun update(obj: List<GenericOrderEntity>) {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      updateAdapterOfGenericOrderEntity.handleMultiple(obj)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Runs the inherited insertOrUpdate inside one outer transaction, so all of its work on this
   * database commits or rolls back together. Unlike the other writes, it does not assert against a
   * suspending transaction first.
   */
  public override fun insertOrUpdate(objList: List<GenericOrderEntity>) {
    db.beginTransaction()
    try {
      // The qualified super call runs the behaviour inherited from GenericOrderDao rather than
      // this override, which would otherwise call itself without end.
      super@GenericOrderDao_Impl.insertOrUpdate(objList)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Sets the stored unread count of one order. It binds the count and the id into the shared
   * statement and runs it in its own transaction. No error is raised if no row has that id.
   */
  public override fun updateUnreadCount(genericOrderId: String, unreadCount: Int) {
    db.assertNotSuspendingTransaction()
    // Takes the shared statement for exclusive use. It is given back in the outer finally block
    // even if binding or the update throws.
    val _stmt: SupportSQLiteStatement = preparedStmtOfUpdateUnreadCount.acquire()
    // Parameter 1 is the count and parameter 2 is the order id. This order must match the
    // placeholders of the shared statement. Swapping them would bind the id where the count
    // belongs.
    _stmt.bindLong(1, unreadCount.toLong())
    _stmt.bindString(2, genericOrderId)
    // The nested try keeps two duties apart. The inner finally ends the transaction, committing or
    // rolling back; the outer finally releases the statement afterwards.
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      preparedStmtOfUpdateUnreadCount.release(_stmt)
    }
  }

  /**
   * Removes the GenericOrder rows selected by the shared delete statement for the given account
   * uid, in one transaction. The statement is released after the transaction ends, as in
   * updateUnreadCount.
   */
  public override fun deleteAll(accountUid: String) {
    db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteAll.acquire()
    _stmt.bindString(1, accountUid)
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Looks up a single order by its id and returns null when no row matches. For example,
   * getGenericOrderById("o1") binds "o1" to the one placeholder. If the cursor is empty,
   * moveToFirst fails and the result is null.
   */
  public override fun getGenericOrderById(genericOrderUid: String): GenericOrderEntity? {
    val _sql: String = "SELECT * FROM GenericOrder WHERE genericOrderId = ?"
    // Takes a pooled query object sized for one argument. It is released in the finally block
    // together with the cursor.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, genericOrderUid)
    db.assertNotSuspendingTransaction()
    // Runs the query directly, without copying the cursor and without a cancellation signal,
    // because this is a blocking call on the caller's thread.
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // Each column is looked up by name once, before any row is read. If the table lacks one of
      // these columns, getColumnIndexOrThrow throws.
      val _cursorIndexOfGenericOrderId: Int = getColumnIndexOrThrow(_cursor, "genericOrderId")
      val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_cursor, "creationTime")
      val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor,
          "modificationTime")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfUnreadMailCounts: Int = getColumnIndexOrThrow(_cursor,
          "unreadMailCounts")
      val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_cursor,
          "brandAvatarUri")
      val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(_cursor, "sealUri")
      val _cursorIndexOfIsTrustedSender: Int = getColumnIndexOrThrow(_cursor,
          "isTrustedSender")
      val _cursorIndexOfMailUids: Int = getColumnIndexOrThrow(_cursor, "mailUids")
      val _cursorIndexOfShipmentIds: Int = getColumnIndexOrThrow(_cursor, "shipmentIds")
      val _result: GenericOrderEntity?
      if (_cursor.moveToFirst()) {
        val _tmpGenericOrderId: String
        _tmpGenericOrderId = _cursor.getString(_cursorIndexOfGenericOrderId)
        val _tmpAccountUid: String
        _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
        val _tmpSource: String
        _tmpSource = _cursor.getString(_cursorIndexOfSource)
        val _tmpCreationTime: Date?
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime)
        }
        val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
        // The entity needs a non-null creation time. A null result from the converter makes error
        // throw an IllegalStateException, and the whole read aborts after the cursor and statement
        // are closed in finally.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpCreationTime = _tmp_1
        }
        val _tmpModificationTime: Date?
        val _tmp_2: Long?
        if (_cursor.isNull(_cursorIndexOfModificationTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
        }
        val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
        // The same non-null rule applies to the modification time.
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpModificationTime = _tmp_3
        }
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpUnreadMailCounts: Int
        _tmpUnreadMailCounts = _cursor.getInt(_cursorIndexOfUnreadMailCounts)
        val _tmpBrandAvatarUri: String?
        if (_cursor.isNull(_cursorIndexOfBrandAvatarUri)) {
          _tmpBrandAvatarUri = null
        } else {
          _tmpBrandAvatarUri = _cursor.getString(_cursorIndexOfBrandAvatarUri)
        }
        val _tmpSealUri: String?
        if (_cursor.isNull(_cursorIndexOfSealUri)) {
          _tmpSealUri = null
        } else {
          _tmpSealUri = _cursor.getString(_cursorIndexOfSealUri)
        }
        val _tmpIsTrustedSender: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrustedSender)
        // SQLite has no boolean type, so the flag is stored as an integer. Any nonzero value, such
        // as 1 or 2, reads as true, and only 0 reads as false.
        _tmpIsTrustedSender = _tmp_4 != 0
        val _tmpMailUids: List<String>
        val _tmp_5: String
        _tmp_5 = _cursor.getString(_cursorIndexOfMailUids)
        // The stored mailUids text is turned into a list by the converter. That list is what the
        // LIKE searches in the mail-uid queries below run against.
        _tmpMailUids = __roomConverters.fromStringToList(_tmp_5)
        val _tmpShipmentIds: List<String>
        val _tmp_6: String
        _tmp_6 = _cursor.getString(_cursorIndexOfShipmentIds)
        _tmpShipmentIds = __roomConverters.fromStringToList(_tmp_6)
        // Arguments are positional. They must stay in the same order as the GenericOrderEntity
        // constructor's parameters, or values would land in the wrong fields.
        _result = GenericOrderEntity(_tmpGenericOrderId,_tmpAccountUid,_tmpSource,_tmpCreationTime,_tmpModificationTime,_tmpDescription,_tmpUnreadMailCounts,_tmpBrandAvatarUri,_tmpSealUri,_tmpIsTrustedSender,_tmpMailUids,_tmpShipmentIds)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the pooled statement is released. Both run whether the read
      // returned or threw.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Finds every order whose stored mailUids text contains the given uid. The SQL pattern is built
   * as '%' || ? || '%', so "m7" becomes '%m7%'. It returns an empty list, never null, when nothing
   * matches.
   */
  public override fun getGenericOrdersByMailUid(mailUid: String): List<GenericOrderEntity> {
    val _sql: String = "SELECT * FROM GenericOrder WHERE mailUids LIKE '%' || ? || '%'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, mailUid)
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfGenericOrderId: Int = getColumnIndexOrThrow(_cursor, "genericOrderId")
      val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_cursor, "creationTime")
      val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor,
          "modificationTime")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfUnreadMailCounts: Int = getColumnIndexOrThrow(_cursor,
          "unreadMailCounts")
      val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_cursor,
          "brandAvatarUri")
      val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(_cursor, "sealUri")
      val _cursorIndexOfIsTrustedSender: Int = getColumnIndexOrThrow(_cursor,
          "isTrustedSender")
      val _cursorIndexOfMailUids: Int = getColumnIndexOrThrow(_cursor, "mailUids")
      val _cursorIndexOfShipmentIds: Int = getColumnIndexOrThrow(_cursor, "shipmentIds")
      // The list is sized from the cursor's row count, so rows are added without growing the list.
      // An empty cursor gives an empty list.
      val _result: MutableList<GenericOrderEntity> = ArrayList<GenericOrderEntity>(_cursor.count)
      // Every row becomes one entity, using the same column mapping and null rules as
      // getGenericOrderById.
      while (_cursor.moveToNext()) {
        val _item: GenericOrderEntity
        val _tmpGenericOrderId: String
        _tmpGenericOrderId = _cursor.getString(_cursorIndexOfGenericOrderId)
        val _tmpAccountUid: String
        _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
        val _tmpSource: String
        _tmpSource = _cursor.getString(_cursorIndexOfSource)
        val _tmpCreationTime: Date?
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime)
        }
        val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpCreationTime = _tmp_1
        }
        val _tmpModificationTime: Date?
        val _tmp_2: Long?
        if (_cursor.isNull(_cursorIndexOfModificationTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
        }
        val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpModificationTime = _tmp_3
        }
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpUnreadMailCounts: Int
        _tmpUnreadMailCounts = _cursor.getInt(_cursorIndexOfUnreadMailCounts)
        val _tmpBrandAvatarUri: String?
        if (_cursor.isNull(_cursorIndexOfBrandAvatarUri)) {
          _tmpBrandAvatarUri = null
        } else {
          _tmpBrandAvatarUri = _cursor.getString(_cursorIndexOfBrandAvatarUri)
        }
        val _tmpSealUri: String?
        if (_cursor.isNull(_cursorIndexOfSealUri)) {
          _tmpSealUri = null
        } else {
          _tmpSealUri = _cursor.getString(_cursorIndexOfSealUri)
        }
        val _tmpIsTrustedSender: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrustedSender)
        _tmpIsTrustedSender = _tmp_4 != 0
        val _tmpMailUids: List<String>
        val _tmp_5: String
        _tmp_5 = _cursor.getString(_cursorIndexOfMailUids)
        _tmpMailUids = __roomConverters.fromStringToList(_tmp_5)
        val _tmpShipmentIds: List<String>
        val _tmp_6: String
        _tmp_6 = _cursor.getString(_cursorIndexOfShipmentIds)
        _tmpShipmentIds = __roomConverters.fromStringToList(_tmp_6)
        _item = GenericOrderEntity(_tmpGenericOrderId,_tmpAccountUid,_tmpSource,_tmpCreationTime,_tmpModificationTime,_tmpDescription,_tmpUnreadMailCounts,_tmpBrandAvatarUri,_tmpSealUri,_tmpIsTrustedSender,_tmpMailUids,_tmpShipmentIds)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns a Flow that emits orders for one account whose mailUids contain the given uid. Each
   * order comes with its shipments, and each shipment with its tracking events. The Flow re-runs
   * the whole query whenever a watched table changes.
   */
  public override fun getGenericOrdersByMailId(accountUid: String, mailUid: String):
      Flow<List<GenericOrderWithShipmentsAndTracking>> {
    val _sql: String =
        "SELECT * FROM GenericOrder WHERE accountUid = ? AND mailUids LIKE '%' || ? || '%'"
    // Both arguments are bound once, when the Flow is created. The same statement is reused on
    // every re-run, which is why it is released only in finalize and not after each query.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    _statement.bindString(_argIndex, mailUid)
    // All four tables are watched because the result depends on orders, the cross-ref links,
    // shipments and tracking. A change in any one of them, such as a new Tracking row, makes the
    // Flow query again and emit a fresh list.
    return CoroutinesRoom.createFlow(db, false, arrayOf("Tracking", "GenericOrderShipmentCrossRef",
        "Shipment", "GenericOrder"), object : Callable<List<GenericOrderWithShipmentsAndTracking>> {
      public override fun call(): List<GenericOrderWithShipmentsAndTracking> {
        // Each run opens a new cursor on the shared statement. The cursor is closed in finally,
        // but the statement stays open.
        val _cursor: Cursor = query(db, _statement, true, null)
        try {
          val _cursorIndexOfGenericOrderId: Int = getColumnIndexOrThrow(_cursor, "genericOrderId")
          val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_cursor, "creationTime")
          val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor,
              "modificationTime")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUnreadMailCounts: Int = getColumnIndexOrThrow(_cursor,
              "unreadMailCounts")
          val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_cursor,
              "brandAvatarUri")
          val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(_cursor, "sealUri")
          val _cursorIndexOfIsTrustedSender: Int = getColumnIndexOrThrow(_cursor,
              "isTrustedSender")
          val _cursorIndexOfMailUids: Int = getColumnIndexOrThrow(_cursor, "mailUids")
          val _cursorIndexOfShipmentIds: Int = getColumnIndexOrThrow(_cursor, "shipmentIds")
          // Maps each order id in the result to a list that the relation fetch will fill with that
          // order's shipments.
          val _collectionGenericOrderShipmentCrossRef: ArrayMap<String, ArrayList<ShipmentWithTracking>> =
              ArrayMap<String, ArrayList<ShipmentWithTracking>>()
          while (_cursor.moveToNext()) {
            val _tmpKey: String
            _tmpKey = _cursor.getString(_cursorIndexOfGenericOrderId)
            // The containsKey check keeps one list per id, even if the same order id appears in
            // more than one row.
            if (!_collectionGenericOrderShipmentCrossRef.containsKey(_tmpKey)) {
              _collectionGenericOrderShipmentCrossRef.put(_tmpKey,
                  ArrayList<ShipmentWithTracking>())
            }
          }
          // Moves the cursor back to before the first row, so the second loop starts again at row
          // 0 after the first loop has consumed the cursor.
          _cursor.moveToPosition(-1)
          // Fills every list in the map in place. This must run before the second pass, which
          // reads the filled lists.
          __fetchRelationshipShipmentWithTracking(_collectionGenericOrderShipmentCrossRef)
          val _result: MutableList<GenericOrderWithShipmentsAndTracking> =
              ArrayList<GenericOrderWithShipmentsAndTracking>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: GenericOrderWithShipmentsAndTracking
            val _tmpGenericOrder: GenericOrderEntity
            val _tmpGenericOrderId: String
            _tmpGenericOrderId = _cursor.getString(_cursorIndexOfGenericOrderId)
            val _tmpAccountUid: String
            _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpCreationTime: Date?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime)
            }
            val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpCreationTime = _tmp_1
            }
            val _tmpModificationTime: Date?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
            }
            val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpModificationTime = _tmp_3
            }
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUnreadMailCounts: Int
            _tmpUnreadMailCounts = _cursor.getInt(_cursorIndexOfUnreadMailCounts)
            val _tmpBrandAvatarUri: String?
            if (_cursor.isNull(_cursorIndexOfBrandAvatarUri)) {
              _tmpBrandAvatarUri = null
            } else {
              _tmpBrandAvatarUri = _cursor.getString(_cursorIndexOfBrandAvatarUri)
            }
            val _tmpSealUri: String?
            if (_cursor.isNull(_cursorIndexOfSealUri)) {
              _tmpSealUri = null
            } else {
              _tmpSealUri = _cursor.getString(_cursorIndexOfSealUri)
            }
            val _tmpIsTrustedSender: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrustedSender)
            _tmpIsTrustedSender = _tmp_4 != 0
            val _tmpMailUids: List<String>
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMailUids)
            _tmpMailUids = __roomConverters.fromStringToList(_tmp_5)
            val _tmpShipmentIds: List<String>
            val _tmp_6: String
            _tmp_6 = _cursor.getString(_cursorIndexOfShipmentIds)
            _tmpShipmentIds = __roomConverters.fromStringToList(_tmp_6)
            _tmpGenericOrder = GenericOrderEntity(_tmpGenericOrderId,_tmpAccountUid,_tmpSource,_tmpCreationTime,_tmpModificationTime,_tmpDescription,_tmpUnreadMailCounts,_tmpBrandAvatarUri,_tmpSealUri,_tmpIsTrustedSender,_tmpMailUids,_tmpShipmentIds)
            val _tmpShipmentsList: List<ShipmentWithTracking>
            val _tmpKey_1: String
            _tmpKey_1 = _cursor.getString(_cursorIndexOfGenericOrderId)
            // getValue cannot miss here, because the first pass added a list for every order id in
            // this cursor. An order with no linked shipments gets its empty list.
            _tmpShipmentsList = _collectionGenericOrderShipmentCrossRef.getValue(_tmpKey_1)
            _item = GenericOrderWithShipmentsAndTracking(_tmpGenericOrder,_tmpShipmentsList)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled statement when the callable is garbage-collected. No single run can
      // release it, because later re-runs still need the bound statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * A suspend lookup of one order by id, together with its shipments but without tracking. It
   * returns null when no order has that id.
   */
  public override suspend fun getGenericOrderWithShipments(genericOrderId: String):
      GenericOrderWithShipments? {
    val _sql: String = "SELECT * FROM GenericOrder WHERE genericOrderId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, genericOrderId)
    // The signal lets the query be cancelled if the calling coroutine is cancelled while the query
    // is running.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The query runs on Room's executor rather than the caller's thread, outside a transaction.
    // The callable's result becomes the return value of the suspend function.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object :
        Callable<GenericOrderWithShipments?> {
      public override fun call(): GenericOrderWithShipments? {
        val _cursor: Cursor = query(db, _statement, true, null)
        try {
          val _cursorIndexOfGenericOrderId: Int = getColumnIndexOrThrow(_cursor, "genericOrderId")
          val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_cursor, "creationTime")
          val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor,
              "modificationTime")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUnreadMailCounts: Int = getColumnIndexOrThrow(_cursor,
              "unreadMailCounts")
          val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_cursor,
              "brandAvatarUri")
          val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(_cursor, "sealUri")
          val _cursorIndexOfIsTrustedSender: Int = getColumnIndexOrThrow(_cursor,
              "isTrustedSender")
          val _cursorIndexOfMailUids: Int = getColumnIndexOrThrow(_cursor, "mailUids")
          val _cursorIndexOfShipmentIds: Int = getColumnIndexOrThrow(_cursor, "shipmentIds")
          // Order ids map to shipment lists in the same way as in the Flow query, but here the
          // values are plain ShipmentEntity lists with no tracking.
          val _collectionGenericOrderShipmentCrossRef: ArrayMap<String, ArrayList<ShipmentEntity>> =
              ArrayMap<String, ArrayList<ShipmentEntity>>()
          while (_cursor.moveToNext()) {
            val _tmpKey: String
            _tmpKey = _cursor.getString(_cursorIndexOfGenericOrderId)
            if (!_collectionGenericOrderShipmentCrossRef.containsKey(_tmpKey)) {
              _collectionGenericOrderShipmentCrossRef.put(_tmpKey, ArrayList<ShipmentEntity>())
            }
          }
          // Moves the cursor back to before the first row so that moveToFirst below reads row 0
          // again after the key-collecting pass.
          _cursor.moveToPosition(-1)
          __fetchRelationshipShipmentEntity(_collectionGenericOrderShipmentCrossRef)
          val _result: GenericOrderWithShipments?
          if (_cursor.moveToFirst()) {
            val _tmpGenericOrder: GenericOrderEntity
            val _tmpGenericOrderId: String
            _tmpGenericOrderId = _cursor.getString(_cursorIndexOfGenericOrderId)
            val _tmpAccountUid: String
            _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpCreationTime: Date?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime)
            }
            val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpCreationTime = _tmp_1
            }
            val _tmpModificationTime: Date?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
            }
            val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpModificationTime = _tmp_3
            }
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUnreadMailCounts: Int
            _tmpUnreadMailCounts = _cursor.getInt(_cursorIndexOfUnreadMailCounts)
            val _tmpBrandAvatarUri: String?
            if (_cursor.isNull(_cursorIndexOfBrandAvatarUri)) {
              _tmpBrandAvatarUri = null
            } else {
              _tmpBrandAvatarUri = _cursor.getString(_cursorIndexOfBrandAvatarUri)
            }
            val _tmpSealUri: String?
            if (_cursor.isNull(_cursorIndexOfSealUri)) {
              _tmpSealUri = null
            } else {
              _tmpSealUri = _cursor.getString(_cursorIndexOfSealUri)
            }
            val _tmpIsTrustedSender: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrustedSender)
            _tmpIsTrustedSender = _tmp_4 != 0
            val _tmpMailUids: List<String>
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMailUids)
            _tmpMailUids = __roomConverters.fromStringToList(_tmp_5)
            val _tmpShipmentIds: List<String>
            val _tmp_6: String
            _tmp_6 = _cursor.getString(_cursorIndexOfShipmentIds)
            _tmpShipmentIds = __roomConverters.fromStringToList(_tmp_6)
            _tmpGenericOrder = GenericOrderEntity(_tmpGenericOrderId,_tmpAccountUid,_tmpSource,_tmpCreationTime,_tmpModificationTime,_tmpDescription,_tmpUnreadMailCounts,_tmpBrandAvatarUri,_tmpSealUri,_tmpIsTrustedSender,_tmpMailUids,_tmpShipmentIds)
            val _tmpShipmentsList: List<ShipmentEntity>
            val _tmpKey_1: String
            _tmpKey_1 = _cursor.getString(_cursorIndexOfGenericOrderId)
            // The key comes from the row just read, and the first pass added that key, so getValue
            // finds a list, which may be empty.
            _tmpShipmentsList = _collectionGenericOrderShipmentCrossRef.getValue(_tmpKey_1)
            _result = GenericOrderWithShipments(_tmpGenericOrder,_tmpShipmentsList)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the Flow query, this callable runs once, so the statement is released here
          // together with the cursor.
          _statement.release()
        }
      }
    })
  }

  /**
   * Loads Tracking rows for every shipment id that is a key of _map and appends each row to the
   * list stored under its shipmentId. It returns nothing; results arrive only through the lists
   * already in the map.
   */
  private fun __fetchRelationshipTrackingEntity(_map: ArrayMap<String, ArrayList<TrackingEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to query. Returning here also avoids building an empty IN ()
    // clause.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // For more than 999 keys, recursiveFetchArrayMap splits them into batches of at most 999 and
    // calls this method on each batch. This keeps every query within 999 bound arguments.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { map ->
        __fetchRelationshipTrackingEntity(map)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The column order of this SELECT fixes the numeric indexes 0 to 13 used below. Adding,
    // removing or reordering columns here requires renumbering those indexes.
    _stringBuilder.append("SELECT `id`,`shipmentId`,`carrier`,`trackingId`,`timestamp`,`country`,`location`,`carrierMessage`,`commonMessage`,`trackingState`,`trackingStateDetailed`,`estimatedDeliveryDate`,`estimatedDeliveryTimeFrom`,`estimatedDeliveryTimeTo` FROM `Tracking` WHERE `shipmentId` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Adds one placeholder per key. For 3 keys the clause becomes IN (?,?,?), and the loop below
    // binds the keys to arguments 1, 2 and 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(db, _stmt, false, null)
    try {
      // If the key column cannot be found, the method returns without touching the map, and every
      // list stays empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "shipmentId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes are positions in the SELECT list above, not lookups by column name.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfShipmentId: Int = 1
      val _cursorIndexOfCarrier: Int = 2
      val _cursorIndexOfTrackingId: Int = 3
      val _cursorIndexOfTimestamp: Int = 4
      val _cursorIndexOfCountry: Int = 5
      val _cursorIndexOfLocation: Int = 6
      val _cursorIndexOfCarrierMessage: Int = 7
      val _cursorIndexOfCommonMessage: Int = 8
      val _cursorIndexOfTrackingState: Int = 9
      val _cursorIndexOfTrackingStateDetailed: Int = 10
      val _cursorIndexOfEstimatedDeliveryDate: Int = 11
      val _cursorIndexOfEstimatedDeliveryTimeFrom: Int = 12
      val _cursorIndexOfEstimatedDeliveryTimeTo: Int = 13
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // A row whose shipmentId is not a key in this map is skipped. Each kept row is appended to
        // the list stored under its shipmentId.
        val _tmpRelation: MutableList<TrackingEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: TrackingEntity
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpShipmentId: String
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId)
          val _tmpCarrier: String?
          if (_cursor.isNull(_cursorIndexOfCarrier)) {
            _tmpCarrier = null
          } else {
            _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier)
          }
          val _tmpTrackingId: String?
          if (_cursor.isNull(_cursorIndexOfTrackingId)) {
            _tmpTrackingId = null
          } else {
            _tmpTrackingId = _cursor.getString(_cursorIndexOfTrackingId)
          }
          val _tmpTimestamp: Date?
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp)
          }
          // Tracking times are nullable. A null timestamp or estimated delivery time goes into the
          // entity as null instead of aborting the read, unlike the order and shipment
          // modification times.
          _tmpTimestamp = __roomConverters.fromTimestamp(_tmp)
          val _tmpCountry: String?
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
          }
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          val _tmpCarrierMessage: String?
          if (_cursor.isNull(_cursorIndexOfCarrierMessage)) {
            _tmpCarrierMessage = null
          } else {
            _tmpCarrierMessage = _cursor.getString(_cursorIndexOfCarrierMessage)
          }
          val _tmpCommonMessage: String?
          if (_cursor.isNull(_cursorIndexOfCommonMessage)) {
            _tmpCommonMessage = null
          } else {
            _tmpCommonMessage = _cursor.getString(_cursorIndexOfCommonMessage)
          }
          val _tmpTrackingState: String?
          if (_cursor.isNull(_cursorIndexOfTrackingState)) {
            _tmpTrackingState = null
          } else {
            _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState)
          }
          val _tmpTrackingStateDetailed: String?
          if (_cursor.isNull(_cursorIndexOfTrackingStateDetailed)) {
            _tmpTrackingStateDetailed = null
          } else {
            _tmpTrackingStateDetailed = _cursor.getString(_cursorIndexOfTrackingStateDetailed)
          }
          val _tmpEstimatedDeliveryDate: Date?
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfEstimatedDeliveryDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedDeliveryDate)
          }
          _tmpEstimatedDeliveryDate = __roomConverters.fromTimestamp(_tmp_1)
          val _tmpEstimatedDeliveryTimeFrom: Date?
          val _tmp_2: Long?
          if (_cursor.isNull(_cursorIndexOfEstimatedDeliveryTimeFrom)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEstimatedDeliveryTimeFrom)
          }
          _tmpEstimatedDeliveryTimeFrom = __roomConverters.fromTimestamp(_tmp_2)
          val _tmpEstimatedDeliveryTimeTo: Date?
          val _tmp_3: Long?
          if (_cursor.isNull(_cursorIndexOfEstimatedDeliveryTimeTo)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfEstimatedDeliveryTimeTo)
          }
          _tmpEstimatedDeliveryTimeTo = __roomConverters.fromTimestamp(_tmp_3)
          _item_1 = TrackingEntity(_tmpId,_tmpShipmentId,_tmpCarrier,_tmpTrackingId,_tmpTimestamp,_tmpCountry,_tmpLocation,_tmpCarrierMessage,_tmpCommonMessage,_tmpTrackingState,_tmpTrackingStateDetailed,_tmpEstimatedDeliveryDate,_tmpEstimatedDeliveryTimeFrom,_tmpEstimatedDeliveryTimeTo)
          // The element is added to the list object held by the map. The caller sees it through
          // that same map without any copying.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * For each order id key in _map, loads the linked shipments by joining
   * GenericOrderShipmentCrossRef with Shipment. Before building ShipmentWithTracking items, it
   * also loads each shipment's tracking.
   */
  private fun __fetchRelationshipShipmentWithTracking(_map: ArrayMap<String, ArrayList<ShipmentWithTracking>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { map ->
        __fetchRelationshipShipmentWithTracking(map)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The junction's genericOrderId is selected last, at index 14, after the 14 Shipment columns
    // at 0 to 13. Each row is one link from an order to a shipment, so a shipment linked to two
    // orders appears in two rows.
    _stringBuilder.append("SELECT `Shipment`.`shipmentId` AS `shipmentId`,`Shipment`.`accountUid` AS `accountUid`,`Shipment`.`carrier` AS `carrier`,`Shipment`.`trackingId` AS `trackingId`,`Shipment`.`trackingState` AS `trackingState`,`Shipment`.`trackingStateDetailed` AS `trackingStateDetailed`,`Shipment`.`trackingMessageShort` AS `trackingMessageShort`,`Shipment`.`trackingMessageCarrier` AS `trackingMessageCarrier`,`Shipment`.`description` AS `description`,`Shipment`.`manualStateChange` AS `manualStateChange`,`Shipment`.`carrierSupported` AS `carrierSupported`,`Shipment`.`trackingGenericUrl` AS `trackingGenericUrl`,`Shipment`.`trackingCustomUrl` AS `trackingCustomUrl`,`Shipment`.`modificationTime` AS `modificationTime`,_junction.`genericOrderId` FROM `GenericOrderShipmentCrossRef` AS _junction INNER JOIN `Shipment` ON (_junction.`shipmentId` = `Shipment`.`shipmentId`) WHERE _junction.`genericOrderId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // Unlike the other two relation fetches, this cursor is opened with copying allowed, because
    // it is walked twice: once to collect shipment ids and once to build the items.
    val _cursor: Cursor = query(db, _stmt, true, null)
    try {
      // The numeric indexes follow the SELECT list above. genericOrderId at 14 is the key into
      // _map, and shipmentId at 0 is the key into the tracking map.
      val _cursorIndexOfGenericOrderId: Int = 14
      val _cursorIndexOfShipmentId: Int = 0
      val _cursorIndexOfAccountUid: Int = 1
      val _cursorIndexOfCarrier: Int = 2
      val _cursorIndexOfTrackingId: Int = 3
      val _cursorIndexOfTrackingState: Int = 4
      val _cursorIndexOfTrackingStateDetailed: Int = 5
      val _cursorIndexOfTrackingMessageShort: Int = 6
      val _cursorIndexOfTrackingMessageCarrier: Int = 7
      val _cursorIndexOfDescription: Int = 8
      val _cursorIndexOfManualStateChange: Int = 9
      val _cursorIndexOfCarrierSupported: Int = 10
      val _cursorIndexOfTrackingGenericUrl: Int = 11
      val _cursorIndexOfTrackingCustomUrl: Int = 12
      val _cursorIndexOfModificationTime: Int = 13
      // Maps shipment ids to tracking lists, filled by __fetchRelationshipTrackingEntity before
      // any ShipmentWithTracking is built.
      val _collectionTracking: ArrayMap<String, ArrayList<TrackingEntity>> =
          ArrayMap<String, ArrayList<TrackingEntity>>()
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_cursorIndexOfShipmentId)
        // The containsKey check keeps one tracking list per shipment. For example, links (A, s1),
        // (B, s1) and (A, s2) give tracking keys s1 and s2.
        if (!_collectionTracking.containsKey(_tmpKey)) {
          _collectionTracking.put(_tmpKey, ArrayList<TrackingEntity>())
        }
      }
      // Moves the cursor back before the first row so the building loop below reads every link row
      // again.
      _cursor.moveToPosition(-1)
      __fetchRelationshipTrackingEntity(_collectionTracking)
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_cursorIndexOfGenericOrderId)
        // A link row whose order id is not in _map is skipped. The others are appended to their
        // order's list; in the example above, A receives s1 and s2, and B receives s1.
        val _tmpRelation: MutableList<ShipmentWithTracking>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: ShipmentWithTracking
          val _tmpShipment: ShipmentEntity
          val _tmpShipmentId: String
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId)
          val _tmpAccountUid: String
          _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
          val _tmpCarrier: String?
          if (_cursor.isNull(_cursorIndexOfCarrier)) {
            _tmpCarrier = null
          } else {
            _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier)
          }
          val _tmpTrackingId: String?
          if (_cursor.isNull(_cursorIndexOfTrackingId)) {
            _tmpTrackingId = null
          } else {
            _tmpTrackingId = _cursor.getString(_cursorIndexOfTrackingId)
          }
          val _tmpTrackingState: String?
          if (_cursor.isNull(_cursorIndexOfTrackingState)) {
            _tmpTrackingState = null
          } else {
            _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState)
          }
          val _tmpTrackingStateDetailed: String?
          if (_cursor.isNull(_cursorIndexOfTrackingStateDetailed)) {
            _tmpTrackingStateDetailed = null
          } else {
            _tmpTrackingStateDetailed = _cursor.getString(_cursorIndexOfTrackingStateDetailed)
          }
          val _tmpTrackingMessageShort: String?
          if (_cursor.isNull(_cursorIndexOfTrackingMessageShort)) {
            _tmpTrackingMessageShort = null
          } else {
            _tmpTrackingMessageShort = _cursor.getString(_cursorIndexOfTrackingMessageShort)
          }
          val _tmpTrackingMessageCarrier: String?
          if (_cursor.isNull(_cursorIndexOfTrackingMessageCarrier)) {
            _tmpTrackingMessageCarrier = null
          } else {
            _tmpTrackingMessageCarrier = _cursor.getString(_cursorIndexOfTrackingMessageCarrier)
          }
          val _tmpDescription: String?
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
          }
          val _tmpManualStateChange: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfManualStateChange)
          _tmpManualStateChange = _tmp != 0
          val _tmpCarrierSupported: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfCarrierSupported)
          _tmpCarrierSupported = _tmp_1 != 0
          val _tmpTrackingGenericUrl: String?
          if (_cursor.isNull(_cursorIndexOfTrackingGenericUrl)) {
            _tmpTrackingGenericUrl = null
          } else {
            _tmpTrackingGenericUrl = _cursor.getString(_cursorIndexOfTrackingGenericUrl)
          }
          val _tmpTrackingCustomUrl: String?
          if (_cursor.isNull(_cursorIndexOfTrackingCustomUrl)) {
            _tmpTrackingCustomUrl = null
          } else {
            _tmpTrackingCustomUrl = _cursor.getString(_cursorIndexOfTrackingCustomUrl)
          }
          val _tmpModificationTime: Date?
          val _tmp_2: Long?
          if (_cursor.isNull(_cursorIndexOfModificationTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
          }
          val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            // A shipment needs a non-null modification time. A null converter result throws here
            // and aborts the whole relation fetch, and with it the caller's query.
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpModificationTime = _tmp_3
          }
          _tmpShipment = ShipmentEntity(_tmpShipmentId,_tmpAccountUid,_tmpCarrier,_tmpTrackingId,_tmpTrackingState,_tmpTrackingStateDetailed,_tmpTrackingMessageShort,_tmpTrackingMessageCarrier,_tmpDescription,_tmpManualStateChange,_tmpCarrierSupported,_tmpTrackingGenericUrl,_tmpTrackingCustomUrl,_tmpModificationTime)
          val _tmpTrackingList: List<TrackingEntity>
          val _tmpKey_2: String
          _tmpKey_2 = _cursor.getString(_cursorIndexOfShipmentId)
          // Shipments with the same id receive the same list object. In the example, the s1 items
          // under A and under B share one tracking list.
          _tmpTrackingList = _collectionTracking.getValue(_tmpKey_2)
          _item_1 = ShipmentWithTracking(_tmpShipment,_tmpTrackingList)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Loads the shipments linked to each order id key in _map through the same join as the tracking
   * variant, but adds plain ShipmentEntity items and makes no nested tracking query.
   */
  private fun __fetchRelationshipShipmentEntity(_map: ArrayMap<String, ArrayList<ShipmentEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Batches of at most 999 order ids, as in the other relation fetches.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { map ->
        __fetchRelationshipShipmentEntity(map)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `Shipment`.`shipmentId` AS `shipmentId`,`Shipment`.`accountUid` AS `accountUid`,`Shipment`.`carrier` AS `carrier`,`Shipment`.`trackingId` AS `trackingId`,`Shipment`.`trackingState` AS `trackingState`,`Shipment`.`trackingStateDetailed` AS `trackingStateDetailed`,`Shipment`.`trackingMessageShort` AS `trackingMessageShort`,`Shipment`.`trackingMessageCarrier` AS `trackingMessageCarrier`,`Shipment`.`description` AS `description`,`Shipment`.`manualStateChange` AS `manualStateChange`,`Shipment`.`carrierSupported` AS `carrierSupported`,`Shipment`.`trackingGenericUrl` AS `trackingGenericUrl`,`Shipment`.`trackingCustomUrl` AS `trackingCustomUrl`,`Shipment`.`modificationTime` AS `modificationTime`,_junction.`genericOrderId` FROM `GenericOrderShipmentCrossRef` AS _junction INNER JOIN `Shipment` ON (_junction.`shipmentId` = `Shipment`.`shipmentId`) WHERE _junction.`genericOrderId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // A single pass over the cursor is enough here, because there is no nested relation to collect
    // keys for first.
    val _cursor: Cursor = query(db, _stmt, false, null)
    try {
      val _cursorIndexOfGenericOrderId: Int = 14
      val _cursorIndexOfShipmentId: Int = 0
      val _cursorIndexOfAccountUid: Int = 1
      val _cursorIndexOfCarrier: Int = 2
      val _cursorIndexOfTrackingId: Int = 3
      val _cursorIndexOfTrackingState: Int = 4
      val _cursorIndexOfTrackingStateDetailed: Int = 5
      val _cursorIndexOfTrackingMessageShort: Int = 6
      val _cursorIndexOfTrackingMessageCarrier: Int = 7
      val _cursorIndexOfDescription: Int = 8
      val _cursorIndexOfManualStateChange: Int = 9
      val _cursorIndexOfCarrierSupported: Int = 10
      val _cursorIndexOfTrackingGenericUrl: Int = 11
      val _cursorIndexOfTrackingCustomUrl: Int = 12
      val _cursorIndexOfModificationTime: Int = 13
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_cursorIndexOfGenericOrderId)
        // Rows are matched back to their order by the junction's genericOrderId at index 14. Rows
        // for keys not in _map are ignored.
        val _tmpRelation: MutableList<ShipmentEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ShipmentEntity
          val _tmpShipmentId: String
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId)
          val _tmpAccountUid: String
          _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
          val _tmpCarrier: String?
          if (_cursor.isNull(_cursorIndexOfCarrier)) {
            _tmpCarrier = null
          } else {
            _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier)
          }
          val _tmpTrackingId: String?
          if (_cursor.isNull(_cursorIndexOfTrackingId)) {
            _tmpTrackingId = null
          } else {
            _tmpTrackingId = _cursor.getString(_cursorIndexOfTrackingId)
          }
          val _tmpTrackingState: String?
          if (_cursor.isNull(_cursorIndexOfTrackingState)) {
            _tmpTrackingState = null
          } else {
            _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState)
          }
          val _tmpTrackingStateDetailed: String?
          if (_cursor.isNull(_cursorIndexOfTrackingStateDetailed)) {
            _tmpTrackingStateDetailed = null
          } else {
            _tmpTrackingStateDetailed = _cursor.getString(_cursorIndexOfTrackingStateDetailed)
          }
          val _tmpTrackingMessageShort: String?
          if (_cursor.isNull(_cursorIndexOfTrackingMessageShort)) {
            _tmpTrackingMessageShort = null
          } else {
            _tmpTrackingMessageShort = _cursor.getString(_cursorIndexOfTrackingMessageShort)
          }
          val _tmpTrackingMessageCarrier: String?
          if (_cursor.isNull(_cursorIndexOfTrackingMessageCarrier)) {
            _tmpTrackingMessageCarrier = null
          } else {
            _tmpTrackingMessageCarrier = _cursor.getString(_cursorIndexOfTrackingMessageCarrier)
          }
          val _tmpDescription: String?
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
          }
          val _tmpManualStateChange: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfManualStateChange)
          _tmpManualStateChange = _tmp != 0
          val _tmpCarrierSupported: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfCarrierSupported)
          _tmpCarrierSupported = _tmp_1 != 0
          val _tmpTrackingGenericUrl: String?
          if (_cursor.isNull(_cursorIndexOfTrackingGenericUrl)) {
            _tmpTrackingGenericUrl = null
          } else {
            _tmpTrackingGenericUrl = _cursor.getString(_cursorIndexOfTrackingGenericUrl)
          }
          val _tmpTrackingCustomUrl: String?
          if (_cursor.isNull(_cursorIndexOfTrackingCustomUrl)) {
            _tmpTrackingCustomUrl = null
          } else {
            _tmpTrackingCustomUrl = _cursor.getString(_cursorIndexOfTrackingCustomUrl)
          }
          val _tmpModificationTime: Date?
          val _tmp_2: Long?
          if (_cursor.isNull(_cursorIndexOfModificationTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime)
          }
          val _tmp_3: Date? = __roomConverters.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpModificationTime = _tmp_3
          }
          _item_1 = ShipmentEntity(_tmpShipmentId,_tmpAccountUid,_tmpCarrier,_tmpTrackingId,_tmpTrackingState,_tmpTrackingStateDetailed,_tmpTrackingMessageShort,_tmpTrackingMessageCarrier,_tmpDescription,_tmpManualStateChange,_tmpCarrierSupported,_tmpTrackingGenericUrl,_tmpTrackingCustomUrl,_tmpModificationTime)
          // The shipment is appended to the list the caller passed in, so the caller reads it back
          // from its own map.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * getRequiredConverters returns an empty list. The converters this class uses come from its own
   * __roomConverters field, which it creates itself, not from outside.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Implements TrustedDialogDiscountOfferDao, storing offers with their availability window in the
 * trusteddialogdiscountoffer table. One DateTimeConverter, created with the instance, is shared by
 * the insert adapter and the reader: it turns LocalDateTime values into text for storage and turns
 * that text back into LocalDateTime values when rows are read. Inserts run in one writable
 * transaction through the EntityInsertAdapter. The lookup binds one placeholder per mail id,
 * resolves column positions by name, then builds one entity per row.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.DateTimeConverter
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import java.time.LocalDateTime
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class TrustedDialogDiscountOfferDao_Impl(
  db: RoomDatabase,
) : TrustedDialogDiscountOfferDao {
  private val db: RoomDatabase

  /**
   * Shared by the adapter's bind, reached through the qualified this, and by the row mapping in
   * getTrustedDialogDiscountOffers.
   */
  private val dateTimeConverter: DateTimeConverter

  private val insertAdapter: EntityInsertAdapter<TrustedDialogDiscountOfferEntity>

  init {
    this.db = db
    this.dateTimeConverter = DateTimeConverter()
    this.insertAdapter = object : EntityInsertAdapter<TrustedDialogDiscountOfferEntity>() {
      // nullif(?, 0) stores an entity id of 0 as NULL in discountOfferId instead of as 0; any
      // other id is written as given, and OR REPLACE overwrites a conflicting row.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `trusteddialogdiscountoffer` (`discountOfferId`,`mailId`,`description`,`discountCode`,`availabilityStarts`,`availabilityEnds`) VALUES (nullif(?, 0),?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: TrustedDialogDiscountOfferEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.mailId)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.discountCode)
        // A null from the converter is bound as SQL NULL, so the column is left empty instead of
        // holding text.
        val _tmpAvailabilityStarts: String? = this@TrustedDialogDiscountOfferDao_Impl.dateTimeConverter.dateToTimestamp(entity.availabilityStarts)
        if (_tmpAvailabilityStarts == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAvailabilityStarts)
        }
        val _tmpAvailabilityEnds: String? = this@TrustedDialogDiscountOfferDao_Impl.dateTimeConverter.dateToTimestamp(entity.availabilityEnds)
        if (_tmpAvailabilityEnds == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAvailabilityEnds)
        }
      }
    }
  }

  public override suspend fun insertTrustedDialogDiscountOffer(trustedDialogDiscountOfferEntity: List<TrustedDialogDiscountOfferEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, trustedDialogDiscountOfferEntity)
  }

  public override suspend fun getTrustedDialogDiscountOffers(mailId: List<Long>): List<TrustedDialogDiscountOfferEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM trusteddialogdiscountoffer WHERE mailId in (")
    val _inputSize: Int = mailId.size
    // There is one placeholder per id, bound below in list order; an empty list produces `in ()`
    // and an empty result.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: Long in mailId) {
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            // Positions are looked up by name because SELECT * fixes no column order; a missing
            // column throws here, before any row is read.
            val _columnIndexOfDiscountOfferId: Int = getColumnIndexOrThrow(_stmt, "discountOfferId")
            val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfDiscountCode: Int = getColumnIndexOrThrow(_stmt, "discountCode")
            val _columnIndexOfAvailabilityStarts: Int = getColumnIndexOrThrow(_stmt, "availabilityStarts")
            val _columnIndexOfAvailabilityEnds: Int = getColumnIndexOrThrow(_stmt, "availabilityEnds")
            val _result: MutableList<TrustedDialogDiscountOfferEntity> = mutableListOf()
            while (_stmt.step()) {
              val _item_1: TrustedDialogDiscountOfferEntity
              val _tmpDiscountOfferId: Long
              _tmpDiscountOfferId = _stmt.getLong(_columnIndexOfDiscountOfferId)
              val _tmpMailId: Long
              _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              val _tmpDiscountCode: String
              _tmpDiscountCode = _stmt.getText(_columnIndexOfDiscountCode)
              val _tmpAvailabilityStarts: String?
              if (_stmt.isNull(_columnIndexOfAvailabilityStarts)) {
                _tmpAvailabilityStarts = null
              } else {
                _tmpAvailabilityStarts = _stmt.getText(_columnIndexOfAvailabilityStarts)
              }
              // The start must convert to a non-null LocalDateTime; if the converter gives null
              // for this row, error throws IllegalStateException and the whole call fails with no
              // partial list.
              val _tmpStartsTime: LocalDateTime? = dateTimeConverter.fromTimestamp(_tmpAvailabilityStarts)
              if (_tmpStartsTime == null) {
                error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
              }
              val _tmpAvailabilityEnds: String?
              if (_stmt.isNull(_columnIndexOfAvailabilityEnds)) {
                _tmpAvailabilityEnds = null
              } else {
                _tmpAvailabilityEnds = _stmt.getText(_columnIndexOfAvailabilityEnds)
              }
              // The end time, unlike the start, may stay null in the entity.
              _item_1 =
                  TrustedDialogDiscountOfferEntity(_tmpDiscountOfferId,_tmpMailId,_tmpDescription,_tmpDiscountCode,_tmpStartsTime,dateTimeConverter.fromTimestamp(_tmpAvailabilityEnds)
                  )
              _result.add(_item_1)
            }
            _result
        } finally {
            // Closing in finally releases the statement even when binding, a missing column or the
            // start check throws.
            _stmt.close()
        }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

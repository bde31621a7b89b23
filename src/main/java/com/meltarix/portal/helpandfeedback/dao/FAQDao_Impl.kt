package com.meltarix.portal.helpandfeedback.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.helpandfeedback.entities.FAQEntity
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FAQDao_Impl(
  __db: RoomDatabase,
) : FAQDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFAQEntity: EntityInsertAdapter<FAQEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfFAQEntity = object : EntityInsertAdapter<FAQEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `faq` (`id`,`title`,`action`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FAQEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        val _tmpAction: String? = entity.action
        if (_tmpAction == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAction)
        }
      }
    }
  }

  public override fun insertAll(faqEntities: List<FAQEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFAQEntity.insert(_connection, faqEntities)
  }

  public override fun updateFaqEntities(faqEntities: List<FAQEntity>): Unit = performBlocking(__db, false, true) {
      _ ->
    super.updateFaqEntities(faqEntities)
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM faq")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getAll(): List<FAQEntity> = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM faq")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
      val _result: MutableList<FAQEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: FAQEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpAction: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction = null
        } else {
          _tmpAction = _stmt.getText(_columnIndexOfAction)
        }
        _item = FAQEntity(_tmpId,_tmpTitle,_tmpAction)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package com.meltarix.portal.android.mail.emig.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ShadowedAnnotations", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class DomainDao_Impl(
  __db: RoomDatabase,
) : DomainDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDomain: EntityInsertAdapter<Domain>
  init {
    this.__db = __db
    this.__insertAdapterOfDomain = object : EntityInsertAdapter<Domain>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Domain` (`domain`,`isTrusted`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Domain) {
        statement.bindText(1, entity.domain)
        val _tmp: Int = if (entity.isTrusted) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
  }

  public override fun insertAll(domains: List<Domain>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDomain.insert(_connection, domains)
    }
  }

  public override fun isDomainTrusted(domain: String): Boolean {
    val _sql: String = "SELECT isTrusted FROM domain WHERE domain = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, domain)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Sets markToDelete for a whole list of ids in one statement and runs as a Callable whose call
 * only delegates to updateMarkToDelete. The SQL is built and compiled on each call because the
 * number of placeholders depends on the list size.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import java.util.concurrent.Callable

class GenericOrderMetaDaoImplMarkToDeleteClosure2(
    private val genericOrderIds: List<String>,
    private val dao: GenericOrderMetaDao_Impl,
    private val markToDelete: Boolean
) : Callable<Unit> {
    override fun call() {
        updateMarkToDelete()
    }

    public fun updateMarkToDelete(): Unit {
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE GenericOrderMeta SET markToDelete = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE id IN (")
        val _inputSize = genericOrderIds.size
        // For ids ["a","b"] this yields "IN (?,?)", so the flag is parameter 1, "a" is 2 and "b"
        // is 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ")
        val _sql = _stringBuilder.toString()
        val _stmt = dao.__db.compileStatement(_sql)
        val _tmp = if (markToDelete) 1L else 0L
        _stmt.bindLong(1, _tmp)
        // Index 1 holds the flag, the ids follow from index 2
        var _argIndex = 2
        for (_item in genericOrderIds) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}

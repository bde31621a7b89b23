/*
 * Base class for the Room DAOs here, typed by entity T: inserts skip conflicting rows, lists can
 * be updated or deleted in one call, and insertOrUpdate runs an insert then an update in one
 * transaction to act as an upsert.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long

    /**
     * Returns a list of inserted ids
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: List<T>): List<Long>

    @Update
    abstract fun update(obj: List<T>)

    @Delete
    abstract fun delete(obj: List<T>)

    // Rows whose insert was ignored (id -1) already exist and get updated instead
    @Transaction
    open fun insertOrUpdate(objList: List<T>) {
        val insertResult = insert(objList)
        val updateList = ArrayList<T>()
        insertResult.forEachIndexed { index, value ->
            if (value == -1L) {
                // Room returns one id per input in the same order, so the index maps each -1 back
                // to its object; results [5, -1] update only objList[1].
                updateList.add(objList[index])
            }
        }
        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }
}

/*
 * Generic Room DAO base with list and single inserts that skip conflicting rows, plus updates,
 * deletes and an upsert built from insert and update.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insert(obj: List<T>): List<Long>

    @Update(
        onConflict = OnConflictStrategy.REPLACE
    )
    abstract fun update(obj: List<T>)

    @Delete
    abstract fun delete(obj: List<T>)

    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insert(obj: T): Long

    open fun insertOrUpdate(objList: List<T>) {
        val insertResult = insert(objList)

        val updateList = ArrayList<T>()

        // rows that could not be inserted (id -1) already exist and get updated instead
        for (i in insertResult.indices) {
            // The insertResult list lines up with objList by index, so results [5, -1, 7] send
            // only objList[1] to update.
            if (insertResult[i] == -1L) {
                updateList.add(objList[i])
            }
        }

        // When nothing conflicted, no update call is made.
        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }
}

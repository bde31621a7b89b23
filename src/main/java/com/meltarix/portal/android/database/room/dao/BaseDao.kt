/*
 * Holds the insert, update and delete operations shared by entity DAOs, whose bodies Room
 * generates for each subclass's MODEL type. The one concrete method deletes by query: it first
 * loads the matching rows with getList, then passes them to the generated deleteList.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Base DAO to be extended and annotated.
 */
abstract class BaseDao<MODEL : Any> {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insert(obj: MODEL): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertNonSuspend(obj: MODEL): Long

    /**
     * REPLACE removes a conflicting row and stores the new one, and the returned row ids follow
     * the list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrReplaceList(obj: List<MODEL>): List<Long>

    @Delete
    abstract fun deleteList(list: List<MODEL>): Int

    @Update
    abstract suspend fun update(vararg obj: MODEL): Int

    @Update
    abstract fun updateNonSuspend(vararg obj: MODEL): Int?

    @Update
    abstract suspend fun updateList(obj: List<MODEL>)

    @RawQuery
    abstract fun getList(sqLiteQuery: SupportSQLiteQuery): List<MODEL>

    open fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int {
        val models = getList(sqLiteQuery)

        return deleteList(list = models)
    }
}

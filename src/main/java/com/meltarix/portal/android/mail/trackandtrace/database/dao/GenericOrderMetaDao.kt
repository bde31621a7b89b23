/*
 * Reads and writes generic_order_meta rows per account, using isMarkedToDelete as a soft-delete
 * flag. Callers first set the flag with markItemToDelete or markToDelete; most reads then filter
 * on it, and deleteMarkedGenericOrders later removes the flagged rows for good.
 * getGenericOrdersByAccountUid joins the order table and returns a Flow, so any write to these
 * tables, including triggerUIUpdate, makes it emit again.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class GenericOrderMetaDao : BaseDao<GenericOrderMetaEntity>() {

    // Order ads
    @Query("SELECT * FROM generic_order_meta WHERE accountUid = :accountUid " +
            "AND (type = 'awin' OR type='tradedoubler' OR type='adcellerant' OR isTrustedSender = 0)" +
               "AND isMarkedToDelete = 0")
    /**
     * Ads are rows whose type is one of the three named ad types or whose sender is not trusted,
     * and only those not marked to delete.
     */
    abstract fun getOrderAds(accountUid: String): List<GenericOrderMetaEntity>

    @Delete
    abstract fun deleteAds(orderAds: List<GenericOrderMetaEntity>)

    /**
     * Sets or clears the flag only; the row stays until deleteMarkedGenericOrders runs.
     */
    @Transaction
    @Query("UPDATE generic_order_meta SET isMarkedToDelete = :markToDelete WHERE genericOrderId = :genericOrderId")
    abstract suspend fun markItemToDelete(markToDelete: Boolean, genericOrderId: String)

    /**
     * Same as markItemToDelete for many orders in one statement; an empty id list changes no row.
     */
    @Transaction
    @Query("UPDATE generic_order_meta SET isMarkedToDelete = :markToDelete WHERE genericOrderId in (:genericOrderIds)")
    abstract suspend fun markToDelete(markToDelete: Boolean, genericOrderIds: List<String>)

    /**
     * The join can give several rows per order, so GROUP BY keeps one meta row per genericOrderId,
     * ordered by the order's creation time, newest first.
     */
    @Transaction
    @Query("SELECT * FROM generic_order_meta " +
     "JOIN generic_order ON generic_order.genericOrderId = generic_order_meta.genericOrderId " +
     "WHERE generic_order_meta.accountUid = :accountUid " +
            "AND (:markToDelete = NULL OR isMarkedToDelete = :markToDelete) " +
            "GROUP BY generic_order_meta.genericOrderId " +
     "ORDER BY generic_order.creationTime DESC")
    abstract fun getGenericOrdersByAccountUid(accountUid: String, markToDelete: Boolean = false): Flow<List<GenericOrderMetaEntity>>

    @Transaction
    @Query("SELECT * FROM generic_order_meta WHERE accountUid = :accountUid AND isMarkedToDelete = 0")
    abstract fun getAllOrders(accountUid: String, markToDelete: Boolean = false): List<GenericOrderMetaEntity>

    @Transaction
    @Query("SELECT * FROM generic_order_meta WHERE accountUid = :accountUid AND type = :type " +
            "AND (:markToDelete = NULL OR isMarkedToDelete = :markToDelete)")
    abstract fun getOrdersOfType(accountUid: String, type: String?, markToDelete: Boolean = false): List<GenericOrderMetaEntity>

    @Transaction
    @Query("SELECT * FROM generic_order_meta WHERE accountUid = :accountUid " +
            "AND type IN (:type) AND isMarkedToDelete = 0")
    abstract fun getGenericOrdersByTypeForAccountId(accountUid: String, type: List<String>): List<GenericOrderMetaEntity>

    /**
     * Has no account filter, so flagged rows of every account are removed.
     */
    @Transaction
    @Query("DELETE FROM generic_order_meta WHERE isMarkedToDelete = 1")
    abstract suspend fun deleteMarkedGenericOrders()

    /**
     * Deletes every row of the account whose sender is not trusted, whatever its type.
     */
    @Transaction
    @Query("DELETE FROM generic_order_meta WHERE accountUid = :accountUid AND isTrustedSender = 0")
    abstract fun deleteIfNotAd(accountUid: String)

    @Transaction
    @Query("DELETE FROM generic_order_meta where accountUid = :accountUid")
    abstract fun deleteAll(accountUid: String)

    @Transaction
    @Query("SELECT * FROM generic_order_meta WHERE accountUid = :accountUid AND genericOrderId = :genericOrderId " +
            "AND (:markToDelete = NULL OR isMarkedToDelete = :markToDelete)")
    abstract fun getOrderById(accountUid: String, markToDelete: Boolean = false, genericOrderId: String): GenericOrderMetaEntity?

    @Transaction
    @Query("SELECT DISTINCT(genericOrderId) FROM generic_order_meta WHERE accountUid = :accountUid AND isMarkedToDelete = 0")
    abstract fun getAllOrderIds(accountUid: String): List<String>

    /**
     * DISTINCT returns each flagged order id once even when several rows share it.
     */
    @Transaction
    @Query("SELECT DISTINCT(genericOrderId) FROM generic_order_meta WHERE accountUid = :accountUid AND isMarkedToDelete = 1")
    abstract fun getOrderIdsMarkedToDelete(accountUid: String): List<String>

    /**
     * Stamps every row of the account with date, which defaults to the time of the call; the write
     * makes Flow queries on this table emit again.
     */
    @Transaction
    @Query("UPDATE generic_order_meta SET latestTrackingUpdateTime = :date WHERE accountUid = :accountUid")
    abstract suspend fun triggerUIUpdate(accountUid: String, date: Date = Date())
}

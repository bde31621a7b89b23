/*
 * Queries over generic_order rows per account: a live, joined lookup of orders that mention a mail
 * uid, single-order reads with or without shipments, an unread-count write and a per-account wipe.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipments
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GenericOrderDao : BaseDao<GenericOrderEntity>() {

    /**
     * mailUids is compared as text, so an order matches when mailUid occurs anywhere in the stored
     * column value; rows whose meta row is marked to delete are left out, newest modification
     * first.
     */
    @Query("SELECT * FROM generic_order INNER JOIN generic_order_meta ON generic_order.genericOrderId = generic_order_meta.genericOrderId " +
            "WHERE generic_order.accountUid = :accountUid " +
            "AND generic_order.mailUids LIKE '%' || :mailUid || '%' " +
            "AND generic_order_meta.isMarkedToDelete = 0 " +
            "ORDER BY modificationTime DESC")
    /**
     * Returning Flow makes Room re-run the query and emit a new list whenever the tables it reads
     * are written.
     */
    abstract fun getGenericOrdersByMailId(accountUid: String, mailUid: String): Flow<List<GenericOrderWithShipmentsAndTracking>>

    @Transaction
    @Query("SELECT * FROM generic_order WHERE genericOrderId = :genericOrderId LIMIT 1")
    abstract suspend fun getGenericOrderWithShipments(genericOrderId: String): GenericOrderWithShipments?

    @Transaction
    @Query("SELECT * FROM generic_order WHERE genericOrderId = :genericOrderUid")
    abstract fun getGenericOrderById(genericOrderUid: String): GenericOrderEntity?

    @Query("UPDATE generic_order SET unreadMailCount = :unreadCount WHERE genericOrderId = :genericOrderId")
    abstract fun updateUnreadCount(genericOrderId: String, unreadCount: Int)

    @Query("SELECT * FROM generic_order WHERE mailUids LIKE '%' || :mailUid || '%'")
    abstract fun getGenericOrdersByMailUid(mailUid: String): List<GenericOrderEntity>

    /**
     * Clears only this account's orders; meta, shipment and tracking rows live in other tables
     * with their own deleteAll.
     */
    @Query("DELETE FROM generic_order WHERE accountUid = :accountUid")
    abstract fun deleteAll(accountUid: String)
}

/*
 * Updates an existing Tracking row from a TrackingEntity for Room. createQuery supplies an UPDATE
 * with fifteen placeholders, and bind fills them for each entity. Positions 1 to 14 take the
 * columns in the order they are listed, and position 15 takes the id for the WHERE clause.
 * Nullable text fields become SQL NULL when absent. Date fields are turned into longs by the
 * converters reached through the dao reference.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity

/**
 * The dao is held only to reach its __roomConverters for the four date columns.
 */
class TrackingDaoImplClosure4(
    database: RoomDatabase,
    private val dao: TrackingDao_Impl
) : EntityDeletionOrUpdateAdapter<TrackingEntity>(database) {

    /**
     * OR ABORT makes a constraint violation abort this statement. An id with no matching row
     * updates nothing and inserts nothing.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `Tracking` SET `id` = ?,`shipmentId` = ?,`carrier` = ?," +
            "`trackingId` = ?,`timestamp` = ?,`country` = ?,`location` = ?," +
            "`carrierMessage` = ?,`commonMessage` = ?,`trackingState` = ?," +
            "`trackingStateDetailed` = ?,`estimatedDeliveryDate` = ?," +
            "`estimatedDeliveryTimeFrom` = ?,`estimatedDeliveryTimeTo` = ?" +
            " WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: TrackingEntity) {
        // id and shipmentId are bound without null checks, so the entity is expected to carry
        // both.
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.shipmentId)
        val carrier = entity.carrier
        if (carrier == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, carrier)
        }
        val trackingId = entity.trackingId
        if (trackingId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, trackingId)
        }
        // A null date yields a null timestamp and binds NULL. Otherwise the long from the
        // converter is stored, so all four date columns hold integers.
        val timestamp = dao.__roomConverters.dateToTimestamp(entity.timestamp)
        if (timestamp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, timestamp)
        }
        val country = entity.country
        if (country == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, country)
        }
        val location = entity.location
        if (location == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, location)
        }
        val carrierMessage = entity.carrierMessage
        if (carrierMessage == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, carrierMessage)
        }
        val commonMessage = entity.commonMessage
        if (commonMessage == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, commonMessage)
        }
        val trackingState = entity.trackingState
        if (trackingState == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, trackingState)
        }
        val trackingStateDetailed = entity.trackingStateDetailed
        if (trackingStateDetailed == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, trackingStateDetailed)
        }
        val estimatedDeliveryDate = dao.__roomConverters.dateToTimestamp(
            entity.estimatedDeliveryDate
        )
        if (estimatedDeliveryDate == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, estimatedDeliveryDate)
        }
        val estimatedDeliveryTimeFrom = dao.__roomConverters.dateToTimestamp(
            entity.estimatedDeliveryTimeFrom
        )
        if (estimatedDeliveryTimeFrom == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, estimatedDeliveryTimeFrom)
        }
        val estimatedDeliveryTimeTo = dao.__roomConverters.dateToTimestamp(
            entity.estimatedDeliveryTimeTo
        )
        if (estimatedDeliveryTimeTo == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, estimatedDeliveryTimeTo)
        }
        // Position 15 repeats the id from position 1, so the row is found by its id and its key is
        // rewritten to the same value.
        statement.bindString(15, entity.id)
    }
}

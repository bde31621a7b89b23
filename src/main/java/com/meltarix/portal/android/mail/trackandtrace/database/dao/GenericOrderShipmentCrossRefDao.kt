/*
 * Room DAO for the order–shipment link table, using only the inherited insert, update, delete and
 * upsert.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderShipmentCrossRefEntity

@Dao
abstract class GenericOrderShipmentCrossRefDao : BaseDao<GenericOrderShipmentCrossRefEntity>()

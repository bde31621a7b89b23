/*
 * Room database at schema version 2 holding only the known_receivers table; Room generates the
 * implementation that returns its DAO.
 */
package com.meltarix.portal.android.mail.knownreceivers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversScope

@Database(entities = arrayOf(KnownReceiverEntity::class), version = 2)
@KnownReceiversScope
abstract class KnownReceiversDatabase : RoomDatabase() {
    abstract fun knownReceiversDao(): KnownReceiversDao
}

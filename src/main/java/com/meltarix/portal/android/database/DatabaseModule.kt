/*
 * Keeps one Room injection component for the database layer. init builds it with the Dagger
 * builder from a MailDatabaseInjectionModule that wraps the context and adapter, then stores it in
 * a lateinit field. The property and getRoomDatabaseComponent both read that field, so init or the
 * setter must run first; otherwise reading throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.android.database

import android.content.Context
import com.meltarix.portal.android.database.room.DaggerRoomDatabaseInjectionComponent
import com.meltarix.portal.android.database.room.MailDatabaseInjectionModule
import com.meltarix.portal.android.database.room.RoomDatabaseComponent
import com.meltarix.portal.android.database.room.RoomDatabaseInjectionComponent
import kotlin.jvm.JvmStatic

/**
 * Module for database components creation.
 */
object DatabaseModule {

    private lateinit var roomDatabaseComponent: RoomDatabaseInjectionComponent

    /**
     * Room database component instance
     */
    var roomDatabaseInjectionComponent: RoomDatabaseInjectionComponent
        @JvmStatic get() = roomDatabaseComponent
        @JvmStatic set(value) {
            roomDatabaseComponent = value
        }

    /**
     * Initialize database module with context and [DatabaseModuleAdapter]
     */
    @JvmStatic
    fun init(context: Context, databaseModuleAdapter: DatabaseModuleAdapter) {

        // Each call builds a new component, so calling init again replaces the stored one.
        val roomDatabase = DaggerRoomDatabaseInjectionComponent.builder()
            .mailDatabaseInjectionModule(MailDatabaseInjectionModule(context, databaseModuleAdapter))
            .build()

        roomDatabaseComponent = roomDatabase
    }

    /**
     * Gets RoomDatabaseComponent.
     */
    @JvmStatic
    fun getRoomDatabaseComponent(): RoomDatabaseComponent {
        // Returns the same instance as the property, typed as RoomDatabaseComponent.
        return roomDatabaseComponent
    }
}

/*
 * Extends RoomDatabaseComponent under DBScope, exposing the same mail database plus a
 * DatabaseModuleAdapter.
 */
package com.meltarix.portal.android.database.room

import com.meltarix.portal.android.database.DatabaseModuleAdapter

/**
 * This class creates/exposes Room components.
 */
@DBScope
interface RoomDatabaseInjectionComponent : RoomDatabaseComponent {

    override val mailDatabase: MailDatabase

    val databaseModuleAdapter: DatabaseModuleAdapter
}

package com.meltarix.portal.android.database.room

/**
 * This class abstracts Room components interesting for DI clients.
 */
interface RoomDatabaseComponent {
    /**
     * The only Room object exposed to dependency-injection clients.
     */
    val mailDatabase: MailDatabase
}

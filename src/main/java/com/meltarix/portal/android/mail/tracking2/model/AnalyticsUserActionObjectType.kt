/*
 * Kinds of object a user action targets, each with its analytics string.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsUserActionObjectType(val value: String) {
    File("file"),
    Folder("folder"),
    PhotoAlbum("photo-album"),
    ReminderAlbum("reminder-album")
}

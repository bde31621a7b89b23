/*
 * Folder kinds with their wire strings; UserDefined uses an underscore, while LatestEdit and
 * others use hyphens.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsFolderType(val value: String) {
    Root("root"),
    Trash("trash"),
    Search("search"),
    UserDefined("user_defined"),
    LatestEdit("latest-edit"),
    AllShared("all-shared"),
    PhotosVideos("photos-videos"),
    Moments("moments"),
    ReminderAlbum("reminder-album")
}

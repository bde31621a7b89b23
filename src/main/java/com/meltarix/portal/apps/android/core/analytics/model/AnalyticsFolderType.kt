/*
 * Folder kinds for analytics, each with a fixed string value; the values mix hyphens and an
 * underscore.
 */
package com.meltarix.portal.apps.android.core.analytics.model

enum class AnalyticsFolderType(
    val value: String
) {
    Root("root"),
    Trash("trash"),
    Search("search"),
    UserDefined("user_defined"),
    LatestEdit("latest-edit"),
    AllShared("all-shared"),
    PhotosVideos("photos-videos"),
    Moments("moments")
}

package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.room.ColumnInfo

/**
 * Resource Model for the timeline on-device database.
 */
public data class TimelineResource(
    @ColumnInfo(name = "resourceId")
    val resourceId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "mimeType")
    var mimeType: Int,
    @ColumnInfo(name = "eTag")
    val eTag: String,
    @ColumnInfo("thumbnailUri")
    val thumbnailUri: String?,
    @ColumnInfo(name = "creationMillis")
    val creationMillis: Long,
    @ColumnInfo(name = "parentResourceId")
    val parentResourceId: Long,
    @ColumnInfo(name = "description")
    val description: String?,
)

package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.room.ColumnInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.toSystemFolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight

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

private const val RESOURCE_ID_WEBDAV_PREFIX = "resource/"

// Positive ids are regular resources, the others map to system folders
private fun Long.toResourceId(): String? {
    return if (this > 0) {
        RESOURCE_ID_WEBDAV_PREFIX + this
    } else {
        // The result is nullable, and toResource and toResourceLight reject null with
        // requireNotNull or !!.
        Contract.SystemFolder.fromIntValue(this.toInt()).resourceId
    }
}

private fun String.toLongValue(): Long {
    return try {
        // Takes the text after the first slash, or the whole string if there is no slash, so
        // resource/1234 gives 1234.
        this.substringAfter("/").toLong()
    } catch (exception: NumberFormatException) {
        // A non-numeric id must name a system folder, otherwise !! throws NullPointerException.
        this.toSystemFolder()!!.intValue.toLong()
    }
}

private fun Int.toMimeTypeString(): String {
    return MediaTypeLight.fromIntValue(this).mimeType
}

private fun String.toIntValue(): Int {
    return MediaTypeLight.fromMimeType(this).intValue
}

/**
 * eTag must be non-null or requireNotNull throws IllegalArgumentException. A MIME type such as
 * image/png is stored as 1.
 */
fun Resource.toTimelineResource(): TimelineResource {
    return TimelineResource(
        resourceId.toLongValue(),
        name,
        mimeType.toIntValue(),
        requireNotNull(eTag),
        thumbnailUri,
        creationMillis,
        parentResourceId.toLongValue(),
        description
    )
}

fun TimelineResource.toResource(): Resource {
    return Resource(
        resourceId = requireNotNull(resourceId.toResourceId()),
        name = name,
        normalizedName = requireNotNull(ResourceHelper.normalizeFileName(name)),
        _mimeType = mimeType.toMimeTypeString(),
        resourceType = ResourceType.FILE,
        eTag = eTag,
        syncedETag = null,
        size = -1,
        isKeepOffline = false,
        thumbnailUri = thumbnailUri,
        downloadUri = null,
        creationMillis = creationMillis,
        headerETag = null,
        parentResourceId = requireNotNull(parentResourceId.toResourceId()),
        isShared = false,
        shareExpirationDateMillis = -1,
        hasSharePin = false,
        description = description,
        modificationMillis = 0,
        isMomentsFolder = false
    )
}

/**
 * Uses the same id and MIME mapping as toResource, and an id that cannot be mapped throws
 * NullPointerException through !!.
 */
fun TimelineResource.toResourceLight(): ResourceLight {
    return ResourceLight.create(
        this.resourceId.toResourceId()!!,
        this.name,
        this.mimeType.toMimeTypeString(),
        this.eTag,
        this.thumbnailUri,
        this.creationMillis,
        this.parentResourceId.toResourceId()!!,
        this.description
    )
}

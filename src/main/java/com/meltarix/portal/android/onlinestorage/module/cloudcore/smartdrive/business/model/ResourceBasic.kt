package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils

/**
 * Base class for all SmartDrive resources. Provides the basic structure of a resource like id or folder type
 * and provides access to fields which are always filled like mime type.
 */
abstract class ResourceBasic : Parcelable {

    abstract val resourceId: String
    abstract val resourceType: ResourceType
    abstract val creationMillis: Long
    abstract val name: String
    abstract val parentResourceId: String
    abstract val mimeType: String
    abstract val eTag: String?
    abstract val description: String?
    abstract val thumbnailUri: String?

    /**
     * True for image, video and audio MIME types alike, as decided by MimeUtils.
     */
    val isMedia: Boolean
        get() = MimeUtils.isImage(mimeType) || MimeUtils.isVideo(mimeType) || MimeUtils.isAudio(mimeType)

    val isPdf: Boolean
        get() = MimeUtils.isPdf(mimeType)

    companion object {
        @JvmStatic
        fun getArrayOfResKeys(items: Collection<ResourceBasic>): Array<String> {
            return items.map { it.resourceId }.toTypedArray()
        }
    }
}

/*
 * Sorts mime types into gif, other image and video, and maps media kinds back to one fixed mime
 * type each. All checks ignore case and treat null as no match.
 */
package com.meltarix.portal.mobilemessenger.files

import com.meltarix.portal.mobilemessenger.data.ChatMessage.FileMediaType
import com.meltarix.portal.mobilemessenger.data.XFile.FileType

/**
 * Sorts mime types into the media kinds the messenger sends: gif, other images and videos.
 */
open class MimeTypeHandler {

    /**
     * A null argument gives false.
     */
    fun isGifMimeType(mimeType: String?) = GIF_MIME_TYPE.equals(mimeType, ignoreCase = true)

    /**
     * A gif is excluded here, so "image/PNG" is an image but "image/gif" is not.
     */
    fun isImageMimeType(mimeType: String?) = mimeType?.startsWith("image/", ignoreCase = true) == true && !isGifMimeType(mimeType)

    fun isVideoMimeType(mimeType: String?) = mimeType?.startsWith("video/", ignoreCase = true) == true

    fun canHandleThisMimeType(mimeType: String?) = isGifMimeType(mimeType) || isImageMimeType(mimeType) || isVideoMimeType(mimeType)

    /**
     * A gif still counts as IMAGE, which getChatMessageMimeType turns into image/jpeg.
     */
    fun getChatMessageMediaType(mimeType: String?) = when {
        isImageMimeType(mimeType) || isGifMimeType(mimeType) -> FileMediaType.IMAGE
        isVideoMimeType(mimeType) -> FileMediaType.VIDEO
        else -> FileMediaType.UNKNOWN
    }

    /**
     * A null or unknown kind gives the generic octet-stream type.
     */
    fun getChatMessageMimeType(fileMediaType: FileMediaType?) = when (fileMediaType) {
        FileMediaType.IMAGE -> IMAGE_MIME_TYPE
        FileMediaType.VIDEO -> VIDEO_MIME_TYPE
        else -> DEFAULT_UNKNOWN_MIME_TYPE
    }

    /** A thumbnail is always an image; the original has the message's media type. */
    fun getFileMimeTypeFromChatMessage(fileMediaType: FileMediaType?, fileType: FileType?) =
        if (fileType == FileType.THUMBNAIL) IMAGE_MIME_TYPE else getChatMessageMimeType(fileMediaType)

    companion object {
        const val IMAGE_MIME_TYPE = "image/jpeg"
        const val VIDEO_MIME_TYPE = "video/mp4"
        const val DEFAULT_UNKNOWN_MIME_TYPE = "application/octet-stream"
        const val GIF_MIME_TYPE = "image/gif"
    }
}

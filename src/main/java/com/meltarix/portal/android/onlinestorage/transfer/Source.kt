package com.meltarix.portal.android.onlinestorage.transfer

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.IntDef
import kotlinx.parcelize.Parcelize

/**
 * Describes a source of a single file used for transfer operations.
 *   - automatic sources carry media metadata (media id, date taken, file type)
 *   - manual sources can be pointed to an already existing resource
 */
sealed class Source : Parcelable {

    /**
     * Shared by both kinds so transfer code can read any source without checking its type.
     */
    abstract val uri: Uri
    abstract val dateTaken: Long
    abstract val fileType: Int
    abstract val existingResourceId: String?
    abstract val mediaId: Long
    abstract val deviceFolderName: String?

    @IntDef(VIDEO, PHOTO, OTHER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FileType

    /**
     * Represents a source of an automatic transfer operation together with its media metadata.
     */
    @Parcelize
    data class Automatic(
        override val uri: Uri,
        override val mediaId: Long,
        override val dateTaken: Long,
        @FileType override val fileType: Int,
        override val deviceFolderName: String?
    ) : Source() {

        /**
         * Automatic sources always describe new media, never an existing resource.
         */
        override val existingResourceId: String?
            get() = null
    }

    /**
     * Represents a manual source of transfer operation. It may or may not represent an existing file.
     */
    @Parcelize
    data class Manual @JvmOverloads constructor(
        override val uri: Uri,
        override val existingResourceId: String? = null,
        override val deviceFolderName: String? = null
    ) : Source() {

        /**
         * Manual sources carry no media metadata, so these fall back to OTHER and the -1
         * sentinels.
         */
        override val fileType: Int
            get() = OTHER
        override val dateTaken: Long
            get() = UNDEFINED_DATE_TAKEN
        override val mediaId: Long
            get() = UNDEFINED_MEDIA_ID
    }

    companion object {
        const val VIDEO = 0
        const val PHOTO = 1
        const val OTHER = 2

        /**
         * -1 marks a date or media id that is not known, as used by Manual sources.
         */
        const val UNDEFINED_DATE_TAKEN = -1L
        const val UNDEFINED_MEDIA_ID = -1L

        @JvmStatic
        fun fromUris(uris: Collection<Uri>?): List<Manual> {
            return ArrayList<Manual>().apply {
                uris?.forEach { uri -> Manual(uri).let { manualSource -> add(manualSource) } }
            }
        }
    }
}

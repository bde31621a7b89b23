/*
 * Event extra with optional affected files, item count and total size.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AffectedFilesInfo(
    val affectedFiles: List<FileInfoRepresentationData>? = null,
    val affectedItemsCount: Int? = null,
    val affectedItemsTotalSize: Long? = null,
) : AdditionalTracking2Info {
    /**
     * False when the list is null or empty.
     */
    val hasFolder: Boolean
        get() = affectedFiles?.any { it.fileType == "folder" } ?: false
}

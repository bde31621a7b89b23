/*
 * Builds tracking models for affected files, wrapping one or several file descriptions into an
 * affected-files record and deriving each description's type, extension and size.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.FileInfoRepresentationData

object AffectedFilesInfoFactory {

    const val FOLDER_TYPE = "folder"

    fun createAffectedFilesInfo(file: FileInfoRepresentationData): AffectedFilesInfo {
        return AffectedFilesInfo(listOf(file))
    }

    fun createAffectedFilesInfo(files: List<FileInfoRepresentationData>): AffectedFilesInfo {
        return AffectedFilesInfo(files)
    }

    fun createFileInfoRepresentationData(
        mimeType: String,
        isFile: Boolean,
        name: String,
        fileSize: Long
    ): FileInfoRepresentationData {
        // Folders are typed with the folder marker instead of their MIME type.
        val requestedExtension = if (isFile) mimeType else FOLDER_TYPE

        // Extension is the text after the last dot ("a.tar.gz" gives "gz"), and empty for folders
        // or dotless names; size 2500 becomes 2000, and negative sizes become 0.
        return FileInfoRepresentationData(
            requestedExtension,
            if (isFile) name.substringAfterLast('.', "") else "",
            // rounded down to whole kilobytes
            fileSize.coerceAtLeast(0) / 1000 * 1000
        )
    }
}

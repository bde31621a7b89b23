/*
 * Collects affected files and folders through the scope calls, then summarizes them in build. The
 * item count and total size cover every collected entry, but per-file details are produced only
 * for the first ten. Folders are reported with the fixed folder type instead of their MIME type.
 * Sizes are clamped at zero and rounded down to whole thousands.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAffectedFilesScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAffectedFile
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.FileInfoRepresentationData

/**
 * A final builder for building [AffectedFilesInfo].
 * Builder is final.
 */
internal class AnalyticsAffectedFilesBuilder : AnalyticsAffectedFilesScope {

    private val affectedFiles = mutableListOf<AnalyticsAffectedFile>()

    /**
     * Null counts as 0 and negatives become 0. Integer division then truncates, so 2999 becomes
     * 2000 and 999 becomes 0.
     */
    private fun normalizeFileSize(size: Long?): Long = (size ?: 0).coerceAtLeast(0) / 1000 * 1000

    override fun file(name: String, isFile: Boolean, size: Long, mimeType: String?, disposition: String?) {
        affectedFiles += AnalyticsAffectedFile(
            name = name,
            isFile = isFile,
            size = size,
            mimeType = mimeType,
            disposition = disposition,
        )
    }

    /**
     * Appends without checking for duplicates, so repeated entries are counted and summed again.
     */
    override fun files(values: List<AnalyticsAffectedFile>) {
        affectedFiles += values
    }

    /**
     * Returns the text after the last dot, for example "a.tar.gz" gives "gz". It returns null when
     * there is no dot or the only dot is first, as in ".hidden". "report." gives an empty string.
     */
    private fun extractExtension(name: String): String? {
        val index = name.lastIndexOf('.')
        return if (index <= 0) {
            null
        } else {
            name.substring(startIndex = index + 1)
        }
    }

    private fun extractMimeType(isFile: Boolean, mimeType: String?): String? {
        return if (isFile) {
            mimeType
        } else {
            FOLDER_TYPE
        }
    }

    fun build(): AffectedFilesInfo {
        // showing only first 10 files
        val filesRepresentation = affectedFiles.take(10).map { file ->
            FileInfoRepresentationData(
                fileType = extractMimeType(file.isFile, file.mimeType),
                nameSuffix = extractExtension(file.name),
                xsize = normalizeFileSize(file.size),
                attachmentType = file.disposition,
            )
        }

        // The total is summed from raw sizes and rounded once. Two 1500-byte files give 3000,
        // while each file entry shows 1000.
        return AffectedFilesInfo(
            affectedItemsCount = affectedFiles.size,
            affectedItemsTotalSize = normalizeFileSize(affectedFiles.sumOf { it.size }),
            affectedFiles = filesRepresentation,
        )
    }

    companion object {
        const val FOLDER_TYPE = "folder"
    }
}

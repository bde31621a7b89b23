/*
 * Gathers attachments through the scope and converts them into a MailMessageInfo with one entry
 * per attachment. There is no cap on the count and no totals. MIME type and disposition pass
 * through unchanged, the name is reduced to its extension, and the size is clamped at zero and
 * rounded down to thousands.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAttachmentsScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAttachment
import com.meltarix.portal.android.mail.tracking2.model.AttachmentsInfo
import com.meltarix.portal.android.mail.tracking2.model.FileInfoRepresentationData
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo

/**
 * A final builder for building [AttachmentsInfo].
 * Builder is final.
 */
internal class AnalyticsAttachmentsBuilder : AnalyticsAttachmentsScope {

    private val attachments = mutableListOf<AnalyticsAttachment>()

    /**
     * For example, 1234 becomes 1000, -10 becomes 0 and 999 becomes 0.
     */
    private fun normalizeFileSize(size: Long?): Long = (size ?: 0).coerceAtLeast(0) / 1000 * 1000

    override fun file(name: String, size: Long, mimeType: String?, disposition: String?) {
        attachments += AnalyticsAttachment(
            name = name,
            size = size,
            mimeType = mimeType,
            disposition = disposition,
        )
    }

    /**
     * Values are appended after earlier calls, so entries keep call order and duplicates remain.
     */
    override fun files(values: List<AnalyticsAttachment>) {
        attachments += values
    }

    /**
     * "photo.jpeg" gives "jpeg". "README" and ".env" give null, since they have no dot or the dot
     * is at index 0.
     */
    private fun extractExtension(name: String): String? {
        val index = name.lastIndexOf('.')
        return if (index <= 0) {
            null
        } else {
            name.substring(startIndex = index + 1)
        }
    }

    fun build(): MailMessageInfo {
        val filesRepresentation = attachments.map { attachment ->
            FileInfoRepresentationData(
                fileType = attachment.mimeType,
                nameSuffix = extractExtension(attachment.name),
                xsize = normalizeFileSize(attachment.size),
                attachmentType = attachment.disposition,
            )
        }

        return MailMessageInfo(
            attachments = AttachmentsInfo(attachments = filesRepresentation),
        )
    }
}

/*
 * Describes one file upload and rejects invalid input at construction by throwing
 * MailDropError.CreateResource.
 */
package com.meltarix.portal.android.maildrop

import java.net.URI

data class MailDropUploadRequest(
    val accountUuid: String,
    val uploadId: String,
    val uri: URI,
    val fileName: String,
    val fileSize: Long,
    val parentResourceId: String,
    val existingResourceId: String? = null,
) {
    /**
     * True when existingResourceId keeps its default null.
     */
    val isNewFile: Boolean
        get() = existingResourceId == null

    init {
        // Trimming first also rejects whitespace-only names.
        if (fileName.trim().isEmpty()) {
            throw MailDropError.CreateResource("File name cannot be empty or blank")
        }
        // A size of zero is accepted.
        if (fileSize < 0) {
            throw MailDropError.CreateResource("File size cannot be negative")
        }
        if (parentResourceId.isBlank()) {
            throw MailDropError.CreateResource("Parent resource ID cannot be blank")
        }
    }
}

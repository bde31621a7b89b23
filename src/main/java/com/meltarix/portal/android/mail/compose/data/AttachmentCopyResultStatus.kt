/*
 * Lists the four outcomes an attachment copy can report.
 */
package com.meltarix.portal.android.mail.compose.data

enum class AttachmentCopyResultStatus {
    SUCCESS,
    FILE_NOT_FOUND,
    SURREPTITIOUS_FILE,
    NOT_ENOUGH_SPACE
}

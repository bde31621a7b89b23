/*
 * Enumerates attachment results: two added variants and seven failure or duplicate cases.
 */
package com.meltarix.portal.android.mail.compose.data

enum class AttachmentState {
    ADDED,
    ADDED_SILENT,
    DOWNLOAD_ERROR,
    DELETE_ERROR,
    ALREADY_EXIST,
    NOT_ENOUGH_SPACE,
    FILE_NOT_FOUND,
    SURREPTITIOUS_FILE,
    COPYING_ERROR
}

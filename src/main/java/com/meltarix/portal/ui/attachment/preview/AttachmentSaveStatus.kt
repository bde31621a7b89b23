/*
 * Stages of saving an attachment: running, succeeded or failed.
 */
package com.meltarix.portal.ui.attachment.preview

enum class AttachmentSaveStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}

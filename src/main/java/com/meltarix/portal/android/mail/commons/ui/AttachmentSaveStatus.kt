/*
 * Three states for saving an attachment: in progress, success or failure.
 */
package com.meltarix.portal.android.mail.commons.ui

enum class AttachmentSaveStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILURE,
}

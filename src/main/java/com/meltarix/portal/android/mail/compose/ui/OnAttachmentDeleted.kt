/*
 * Implemented by the host context to receive a deleted attachment's temporary id.
 */
package com.meltarix.portal.android.mail.compose.ui

interface OnAttachmentDeleted {
    fun onAttachmentDeleted(attachmentTemporaryId: String)
}

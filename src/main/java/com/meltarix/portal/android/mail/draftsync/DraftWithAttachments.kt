/*
 * Pairs one draft representation with the list of its attachment representations.
 */
package com.meltarix.portal.android.mail.draftsync

data class DraftWithAttachments(
    val draftRepresentation: DraftRepresentation,
    val attachmentRepresentation: List<AttachmentRepresentation>
)

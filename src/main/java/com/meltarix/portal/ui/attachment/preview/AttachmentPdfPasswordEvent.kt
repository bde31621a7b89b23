/*
 * Carries the account id for a PDF password event.
 */
package com.meltarix.portal.ui.attachment.preview

data class AttachmentPdfPasswordEvent(val accountId: Long)

/*
 * Holds an attachment id paired with an integer position.
 */
package com.meltarix.portal.ui.maildetails

data class PendingAttachmentDetail(val attachmentId: Long, val position: Int)

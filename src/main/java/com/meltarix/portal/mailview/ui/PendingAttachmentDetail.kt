/*
 * Holds an attachment id together with an integer position.
 */
package com.meltarix.portal.mailview.ui

data class PendingAttachmentDetail(
    val attachmentId: Long,
    val position: Int,
)

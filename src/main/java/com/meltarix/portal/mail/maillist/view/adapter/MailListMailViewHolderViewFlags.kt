/*
 * Per-row display switches passed to the mail view holder's bind; the delete confirmation is off
 * by default.
 */
package com.meltarix.portal.mail.maillist.view.adapter

data class MailListMailViewHolderViewFlags(
    val showAttachmentsInMailList: Boolean,
    val isStarSupported: Boolean,
    val isSelected: Boolean,
    val isDeleteConfirmationVisible: Boolean = false
)

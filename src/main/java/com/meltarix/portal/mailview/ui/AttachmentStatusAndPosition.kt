/*
 * Pairs an attachment's status wrapper with its position in a list.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper

data class AttachmentStatusAndPosition(val statusWrapper: AttachmentStatusWrapper, val position: Int)

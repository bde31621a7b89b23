/*
 * Carries a Uri and content type for opening an attachment.
 */
package com.meltarix.portal.ui.attachment.preview

import android.net.Uri

data class AttachmentOpenEvent(val uri: Uri, val contentType: String) : AttachmentEvent

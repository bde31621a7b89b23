package com.meltarix.portal.ui.attachment.preview

import android.net.Uri

/**
 * Carries the uri, its MIME type and the file name for sharing an attachment.
 */
data class AttachmentShareEvent(val uri: Uri, val contentType: String, val filename: String) : AttachmentEvent

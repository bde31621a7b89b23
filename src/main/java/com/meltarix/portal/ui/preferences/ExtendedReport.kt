package com.meltarix.portal.ui.preferences

import android.net.Uri

/**
 * Data class that holds user defined text and the addedAttachments list.
 * @param text the report text.
 * @param attachments list of uris from which an attachment can be made.
 */
data class ExtendedReport(val text: String, val attachments: List<Uri>)

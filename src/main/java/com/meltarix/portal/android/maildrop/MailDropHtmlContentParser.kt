package com.meltarix.portal.android.maildrop

/**
 * Parse an HTML content given by a list of [MailDropUploadState].
 */
interface MailDropHtmlContentParser {
    /**
     * @param state A list of [MailDropUploadState.Success] that should be mapped to an HTML content.
     * @return An HTML string with all attachments
     */
    fun parse(state: List<MailDropUploadState.Success>): String
}

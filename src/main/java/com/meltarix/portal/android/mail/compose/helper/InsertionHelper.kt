package com.meltarix.portal.android.mail.compose.helper

import java.util.regex.Pattern

/**
 * Finds where a quote header and footer go in a mail's HTML: after the opening body tag and
 * before the closing one, or at the start and end when the HTML has no body tag.
 */
object InsertionHelper {

    private val BODY_START = Pattern.compile("<body[^>]*>", Pattern.CASE_INSENSITIVE)
    private val BODY_END = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun findInsertionPoints(content: String): InsertableHtmlContent {
        val insertableContent = InsertableHtmlContent()
        insertableContent.setQuotedContent(StringBuilder(content))
        val startMatcher = BODY_START.matcher(content)
        if (startMatcher.find()) {
            insertableContent.headerInsertionPoint = startMatcher.end()
        }
        val endMatcher = BODY_END.matcher(content)
        if (endMatcher.find(insertableContent.headerInsertionPoint)) {
            insertableContent.footerInsertionPoint = endMatcher.start()
        }
        return insertableContent
    }
}

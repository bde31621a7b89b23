package com.meltarix.portal.android.mail.compose.helper

/**
 * An HTML text that quotes a mail, with the points where a quote header and footer go.
 */
class InsertableHtmlContent {

    private var content = StringBuilder()

    /** Offset in the content where the quote header is inserted. */
    var headerInsertionPoint = 0

    /** Offset in the content where the quote footer is inserted. */
    var footerInsertionPoint = 0

    val quotedContent: String
        get() = content.toString()

    fun setQuotedContent(content: StringBuilder) {
        this.content = content
        headerInsertionPoint = 0
        footerInsertionPoint = content.length
    }

    fun insertIntoQuotedHeader(text: String) {
        content.insert(headerInsertionPoint, text)
        // The footer moves along with the text put in front of it.
        footerInsertionPoint += text.length
    }

    fun insertIntoQuotedFooter(text: String) {
        content.insert(footerInsertionPoint, text)
    }

    override fun toString(): String = quotedContent
}

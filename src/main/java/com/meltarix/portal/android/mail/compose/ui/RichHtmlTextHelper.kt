package com.meltarix.portal.android.mail.compose.ui

/**
 * Keeps state between a set and the next read, so one instance must serve one editor.
 */
class RichHtmlTextHelper {
    private var artificialDivAdded = false

    fun getRichHtmlToSet(contents: String?): String? {
        artificialDivAdded = false
        if (contents == null) {
            return null
        }

        // Content already starting with a block or document tag is left as is.
        if (contents.startsWith("<div>") || contents.endsWith("</div>") || contents.startsWith("<html>") || contents.startsWith("<body>")) {
            return contents
        }

        artificialDivAdded = true
        return "<div>$contents</div>"
    }

    fun getRichHtml(contents: String?): String {
        val workingContent = contents.orEmpty()

        // The flag is reset on read, so only the first read after wrapping is unwrapped; a second
        // read returns the text with its div. Text that still holds a closing div after unwrapping
        // keeps the div, so the tags stay balanced.
        if (artificialDivAdded) {
            artificialDivAdded = false
            val innerContent = workingContent
                .removePrefix("<div>")
                .removeSuffix("</div>")
            if (!innerContent.contains("</div>")) {
                return innerContent
            }
        }

        return workingContent
    }
}

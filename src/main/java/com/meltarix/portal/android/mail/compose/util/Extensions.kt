/*
 * Decides whether editor text needs rich-text handling, and reads a RichEditor's HTML as a
 * non-null string.
 */
package com.meltarix.portal.android.mail.compose.util

import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern
import jp.wasabeef.richeditor.RichEditor
import kotlin.text.Regex
import kotlin.text.RegexOption

fun String.containsRichTextHtml(webUrlPattern: WebUrlPattern): Boolean {
    // The outer div wrapper and all br tags are stripped first, so "<div>hi<br></div>" becomes
    // "hi" and is not rich; any other tag counts, as does a web URL found in the unstripped
    // string.
    val textToEvaluate = removePrefix("<div>")
        .removeSuffix("</div>")
        .replace("<br>", "")

    return textToEvaluate.matches(
        Regex(
            ".*\\<[^>]+>.*",
            setOf(
                RegexOption.MULTILINE,
                RegexOption.IGNORE_CASE,
                RegexOption.DOT_MATCHES_ALL
            )
        )
    ) || webUrlPattern.getWebUrlMatcher().matcher(this).find()
}

fun RichEditor.safeGetHtml(): String = html ?: ""

package com.meltarix.portal.android.mail.compose.helper

import android.text.TextUtils

/**
 * Turns plain text into the HTML of a mail body: line breaks become <br>, and when asked the
 * text is HTML-encoded and its web addresses become links.
 */
class HtmlMailBuilder(private val webUrlPattern: WebUrlPattern) {

    private var text: String = ""
    private var encodeAndLinkify = true

    fun setText(text: String): HtmlMailBuilder {
        this.text = text
        return this
    }

    fun shouldEncodeAndLinkify(encodeAndLinkify: Boolean): HtmlMailBuilder {
        this.encodeAndLinkify = encodeAndLinkify
        return this
    }

    fun build(): String {
        val html = if (encodeAndLinkify) linkify(TextUtils.htmlEncode(text)) else text
        return html.replace("\r\n", "<br>").replace("\n", "<br>")
    }

    private fun linkify(encoded: String): String {
        val matcher = webUrlPattern.getWebUrlMatcher().matcher(encoded)
        val result = StringBuffer()
        while (matcher.find()) {
            val url = matcher.group()
            val href = if (url.contains("://")) url else "http://$url"
            matcher.appendReplacement(result, "")
            result.append("<a href=\"").append(href).append("\">").append(url).append("</a>")
        }
        matcher.appendTail(result)
        return result.toString()
    }
}

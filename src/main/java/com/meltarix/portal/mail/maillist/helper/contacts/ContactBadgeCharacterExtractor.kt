/*
 * Derives the single character shown in a contact badge from a sender name. It strips tag-like
 * segments and every character outside ASCII letters, digits and the Latin accented range, then
 * takes the first character left, or "?".
 */
package com.meltarix.portal.mail.maillist.helper.contacts

import android.text.TextUtils

class ContactBadgeCharacterExtractor {
    fun extract(senderName: String?): String {

        if (senderName != null && !TextUtils.isEmpty(senderName)) {

            val sanitizedFromXmlTags = xmlTagRegex.replace(senderName, "")
            // For example, "<b>Émile</b>" becomes "Émile" and yields "É". A fully Cyrillic name is
            // stripped to empty and falls back to "?".
            val sanitized = regex.replace(sanitizedFromXmlTags, "").trim()

            if (!TextUtils.isEmpty(sanitized)) {

                return sanitized.substring(0, 1)
            }
        }

        return DEFAULT_FALLBACK_STRING
    }

    companion object {
        private const val DEFAULT_FALLBACK_STRING = "?"
        private val xmlTagRegex = "<[^>]*>".toRegex()

        // sequence of unicode characters (from "Latin-1 Supplement" up to "Latin Extended-B")
        private val regex = Regex("[^a-zA-Z\\d\\u00C0-\\u024F]")
    }
}

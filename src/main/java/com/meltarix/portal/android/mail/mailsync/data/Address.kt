/*
 * Wraps one email address and an optional display name. The constructor tokenizes the input with
 * Rfc822Tokenizer and keeps only the first token. toString renders the name and address together,
 * toFriendly prefers the name, and the companion toString joins several addresses with comma-space
 * separators.
 */
package com.meltarix.portal.android.mail.mailsync.data

import android.text.util.Rfc822Tokenizer

import timber.log.Timber

/**
 * Email address with an optional personal name, parsed with [Rfc822Tokenizer].
 */
class Address(addressString: String?, personalString: String? = null) {


    var address: String? = null
    private var personal: String? = null

    init {
        // A null address string is tokenized as an empty string. A token's own name takes
        // precedence over personalString, which is trimmed only when it is used.
        val tokens = Rfc822Tokenizer.tokenize(addressString ?: "")
        if (tokens.isNotEmpty()) {
            val token = tokens[0]
            address = token.address
            val name = token.name
            personal = if (name != null && name != "")
                name
            else
                trimPersonal(personalString)
        } else {
            Timber.e("Address tokenizing error error")
            // fall back to the raw strings as given
            address = addressString
            personal = personalString
        }
    }

    /**
     * Strips leading and trailing characters up to ' ', like [String.trim].
     */
    private fun trimPersonal(personalString: String?): String? {
        return if (personalString == null) {
            null
        } else {
            var start = 0
            var end = personalString.length - 1
            var trimmingStart = true
            // Moves start forward past characters at or below ' ', then moves end backward the
            // same way. For example, "  Ann  " ends with start 2 and end 4, giving "Ann", and an
            // all-blank string gives an empty string.
            while (start <= end) {
                val value = personalString[if (trimmingStart) start else end]
                if (value <= ' ') {
                    if (trimmingStart) {
                        start++
                    } else {
                        end--
                    }
                } else if (trimmingStart) {
                    trimmingStart = false
                } else {
                    break
                }
            }
            personalString.subSequence(start, end + 1).toString()
        }
    }

    override fun toString(): String {
        // An empty but non-null personal still takes the quoted form. Otherwise the result is the
        // bare address, or an empty string when both are null.
        return personal?.let { QuoteUtility.quoteAtoms(it) + " <$address>" }
                ?: address ?: ""
    }


    fun toFriendly(): CharSequence? {
        return if (personal != null && personal!!.isNotEmpty()) {
            personal
        } else address
    }

    companion object {

        @JvmStatic
        fun toString(addresses: Array<Address>?): String? {
            // A null array yields null, while an empty array yields an empty string.
            if (addresses == null) {
                return null
            }
            val stringBuilder = StringBuilder()
            var i = 0
            val length = addresses.size
            while (i < length) {
                stringBuilder.append(addresses[i])
                if (i < addresses.size - 1) {
                    stringBuilder.append(", ")
                }

                i++
            }
            return stringBuilder.toString()
        }
    }
}

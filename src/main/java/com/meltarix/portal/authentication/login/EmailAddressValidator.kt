/*
 * Checks whether text is a complete e-mail address, for use as an AutoCompleteTextView validator;
 * isValid matches the entire non-empty input against one precompiled pattern, and fixText replaces
 * any rejected text with an empty string.
 */
package com.meltarix.portal.authentication.login

import android.widget.AutoCompleteTextView

import java.util.regex.Pattern

internal object EmailAddressValidator : AutoCompleteTextView.Validator {
    private val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9" +
                "\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF" +
                "#&~!^'`\u2019{}/=$*?|+._%\\-" +
                "]{1,256}" + "@" +
                "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF]" +
                "[a-zA-Z0-9" +
                "\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF" +
                "\\-" +
                "äÄöÖüÜß" +
                "]{0,64}" +
                "(\\.{0,1}[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*" +
                "\\.([A-Za-z][a-zA-Z0-9\\-]*){2,}"
    )

    override fun isValid(text: CharSequence): Boolean {
        return isValidAddressOnly(text)
    }

    private fun isValidAddressOnly(text: CharSequence): Boolean {
        return text.isNotEmpty() && EMAIL_ADDRESS_PATTERN.matcher(text).matches()
    }

    override fun fixText(invalidText: CharSequence): CharSequence {
        return ""
    }
}

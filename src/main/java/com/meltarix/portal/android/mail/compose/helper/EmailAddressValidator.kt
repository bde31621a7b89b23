package com.meltarix.portal.android.mail.compose.helper

import android.widget.AutoCompleteTextView

import java.util.regex.Pattern

import javax.inject.Inject

/**
 * A validator for email addresses.
 **/
class EmailAddressValidator @Inject constructor() : AutoCompleteTextView.Validator {

    /**
     * The local part allows 1 to 256 characters. The first domain label allows 1 to 65, and German
     * umlauts and ß are allowed only there. The last label must start with a letter and take at
     * least 2 characters.
     */
    private val EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF#&~!^'`’{}/=\$*?|+" + "._%\\-]{1,256}" + '@'
                    + "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF]" + "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\\-ä" +
                    "Ä" +
                    "öÖ" +
                    "üÜ" +
                    "ß]{0,64}(\\." + "{0,1}[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})" +
                    "*\\." + "([A-Za-z][a-zA-Z0-9\\-]*){2,}"
    )

    override fun isValid(text: CharSequence): Boolean {
        return isValidAddressOnly(text)
    }

    override fun fixText(invalidText: CharSequence): CharSequence {
        // Invalid input is replaced with empty text rather than corrected.
        return ""
    }

    private fun isValidAddressOnly(text: CharSequence): Boolean {
        // matches() requires the whole text to fit the pattern, so surrounding spaces or a display
        // name make it invalid.
        return text.isNotEmpty() && EMAIL_ADDRESS_PATTERN.matcher(text).matches()
    }
}

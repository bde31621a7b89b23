package com.meltarix.portal.android.mail.account.data.processor

import android.widget.AutoCompleteTextView

import java.util.regex.Pattern

/**
 * Allow letters, digits, and some other characters in local part.
 * Allow TLDs with 2 chars or more.
 * Allow IDN (international domain names).
 */
internal object EmailAddressValidator : AutoCompleteTextView.Validator {

    /**
     * RFC 822 says that *any* characters are allowed as long as
     * the local part is quoted and the special characters \ and "
     * are quoted. Both the local part and the domain part can be
     * or contain address literals.
     *
     * This pattern implements some reasonable restrictions to allow
     * only human-entered e-mail addresses.
     */
    @Suppress("ktlint:standard:max-line-length")
    private val EMAIL_ADDRESS_PATTERN: Pattern =
        Pattern.compile(
            "[a-zA-Z0-9\\u00A0-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFEF#&~!^'`\\u2019{}/=\$*?|+._%\\-]{1,256}@[a-zA-Z0-9\\u00A0-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFEF][a-zA-Z0-9\\u00A0-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFEF\\-äÄöÖüÜß]{0,64}(\\.{0,1}[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*\\.([A-Za-z][a-zA-Z0-9\\-]*){2,}",
        )

    /**
     * Invalid text is replaced by an empty string rather than corrected.
     */
    override fun fixText(invalidText: CharSequence): CharSequence = ""

    /**
     * Used by the display name resolver to reject profile names that look like e-mail addresses.
     */
    override fun isValid(emailAddress: CharSequence): Boolean = isValidAddressOnly(emailAddress)

    /**
     * The empty check short-circuits before the pattern runs; the pattern needs at least one
     * character before the at sign anyway, so empty input is always invalid.
     */
    private fun isValidAddressOnly(address: CharSequence): Boolean {
        return address.isNotEmpty() && EMAIL_ADDRESS_PATTERN.matcher(address).matches()
    }
}

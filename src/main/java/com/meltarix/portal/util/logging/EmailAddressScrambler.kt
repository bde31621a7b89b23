package com.meltarix.portal.util.logging

import java.util.regex.Pattern

/**
 * Hides the local part of every e-mail address in a log message, e.g. "jane.doe@example.org"
 * becomes "j***@example.org", so stored logs carry no full addresses.
 */
object EmailAddressScrambler {

    private val EMAIL_ADDRESS_PATTERN: Pattern =
        Pattern.compile("([A-Za-z0-9._%+\\-])([A-Za-z0-9._%+\\-]*)(@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,})")

    fun scrambleEmailAddresses(message: String?): String {
        if (message.isNullOrEmpty()) return message.orEmpty()
        return EMAIL_ADDRESS_PATTERN.matcher(message).replaceAll("$1***$3")
    }
}

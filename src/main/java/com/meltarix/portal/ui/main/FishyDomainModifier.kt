package com.meltarix.portal.ui.main

import java.net.IDN
import kotlin.jvm.JvmStatic

/**
 * Utility to handle email domains that may contain suspicious characters, and amend such domains
 * by converting them to their ASCII form or, if that fails, by replacing the suspicious characters
 * with a warning character.
 *
 * Simplistic typographic email address validation:
 * - An email address consists of two parts split by '@'; the domain is the part after the last '@'
 * - An email address has a single '@' character (two or more '@' characters are seen as invalid)
 * - An email address must not start with '@' and must not contain spaces
 */
object FishyDomainModifier {

    private const val WARNING_CHAR: Char = '\uFFFD'

    /**
     * Contains all characters that should be ignored and not replaced by "U+FFFD".
     */
    private const val DNS_DOMAIN_CHARS = "-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ."
    private const val GERMAN_SPECIAL_CHARS = "äöüÄÖÜß"
    private const val FRENCH_SPECIAL_CHARS = "àâäéèêëîïôöùûüÿçæœÀÂÄÉÈÊËÎÏÔÖÙÛÜŸÇÆŒ"
    private const val SPANISH_SPECIAL_CHARS = "áéíóúñüÁÉÍÓÚÑÜ"
    /**
     * Merges the language sets without duplicates, since several letters appear in more than one
     * set.
     */
    private val SPECIAL_CHARS =
        "$GERMAN_SPECIAL_CHARS$FRENCH_SPECIAL_CHARS$SPANISH_SPECIAL_CHARS".toSet().fold("") { acc, elem -> "$acc$elem" }
    internal val ALLOWED_DOMAIN_CHARS = "$DNS_DOMAIN_CHARS$SPECIAL_CHARS"

    private val ALLOWED_DOMAIN_REGEX = Regex("^[$ALLOWED_DOMAIN_CHARS]+$")

    @JvmStatic
    fun modifyEmailDomainIfNeeded(text: String?) = when {
        // Null and empty input both yield null.
        text.isNullOrEmpty() -> null
        isEmailAddress(text) && shouldBeModified(text) -> toAddressWithModifiedDomain(text)
        else -> text
    }

    @JvmStatic
    fun modifyDomainIfNeeded(domainString: String): String {
        // With a non-empty local part the whole text is treated as an address; otherwise it is a
        // bare domain, optionally prefixed by '@', which is kept in the result.
        return if (domainString.substringBefore('@', "").isNotEmpty()) {
            if (shouldBeModified(domainString)) toAddressWithModifiedDomain(domainString) else domainString
        } else {
            val domain = domainString.substringAfter('@')
            val modifiedDomain = if (containsUnwantedChars(domain)) {
                domain.toAsciiDomain()
            } else {
                domain
            }
            if (domainString.startsWith('@')) "@$modifiedDomain" else modifiedDomain
        }
    }

    private fun String.toAsciiDomain(): String {
        return try {
            // Falls back to character replacement when IDN rejects the domain, for example when it
            // contains a label that is too long.
            IDN.toASCII(this, IDN.ALLOW_UNASSIGNED)
        } catch (illegalArgumentException: IllegalArgumentException) {
            replaceSuspiciousCharsWithSpecialChar(this)
        }
    }

    internal fun isEmailAddress(text: String?): Boolean {
        val hasSingleAtSign = text?.count { it == '@' } == 1
        val doesNotStartWithAtSign = text?.startsWith("@") == false
        val hasNoSpace = text?.contains(" ") == false
        return hasSingleAtSign && doesNotStartWithAtSign && hasNoSpace
    }

    private fun shouldBeModified(emailAddress: String): Boolean {
        // The domain is the text after the last '@'.
        val domain = emailAddress.substring(emailAddress.lastIndexOf('@') + 1)
        return containsUnwantedChars(domain)
    }

    private fun containsUnwantedChars(domain: String) = !domain.matches(ALLOWED_DOMAIN_REGEX)

    private fun toAddressWithModifiedDomain(emailAddress: String): String {
        // Callers have already checked for exactly one '@' in the address, so the split yields two
        // parts.
        val parts = emailAddress.split("@")
        val localPart = parts[0]
        val domainPart = parts[1]
        return try {
            localPart + '@' + IDN.toASCII(domainPart, IDN.ALLOW_UNASSIGNED)
        } catch (e: IllegalArgumentException) {
            "$localPart@${replaceSuspiciousCharsWithSpecialChar(domainPart)}"
        }
    }

    private fun replaceSuspiciousCharsWithSpecialChar(domain: String): String {
        // Collects each disallowed character once, in order of first appearance.
        val unmodifiedChars = domain.fold(StringBuilder()) { acc: StringBuilder, char: Char ->
            if (acc.contains(char) || ALLOWED_DOMAIN_CHARS.contains(char)) acc else acc.append(char)
        }.toString()

        val modifiedDomain = unmodifiedChars.toSet().fold(domain) { acc, char -> acc.replace(char, WARNING_CHAR) }

        // The domain reaching this point is expected to contain at least one disallowed character;
        // if none was replaced, an AssertionError is thrown.
        if (modifiedDomain.contains(WARNING_CHAR)) {
            return modifiedDomain
        } else {
            throw AssertionError(
                    """Replacement domain "$modifiedDomain" does not contain any '$WARNING_CHAR' marking it as suspicious. Input domain was: "$domain""""
            )
        }
    }
}

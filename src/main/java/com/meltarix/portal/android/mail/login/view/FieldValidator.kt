/*
 * Treats a login user id as invalid unless it matches the email pattern or, for WEB.DE, is a
 * non-empty name without @.
 */
package com.meltarix.portal.android.mail.login.view

object FieldValidator {
    private object Pattern {
        val LOGIN_EMAIL_ADDRESS_PATTERN =
            Regex(".{1,256}@.{0,64}(\\..{0,25})+")
    }

    private fun String.isValidEmail(): Boolean {
        return Pattern.LOGIN_EMAIL_ADDRESS_PATTERN.matches(this)
    }

    private fun String.isValidUsername(isWebDe: Boolean): Boolean {
        return if (isWebDe) {
            this.isNotEmpty() && !this.contains("@")
        } else {
            false
        }
    }

    internal fun String.isInvalidUserId(isWebDe: Boolean = false): Boolean {
        return !this.isValidEmail() && !this.isValidUsername(isWebDe)
    }
}

/*
 * Validates share passwords and decides when one is required; validation checks characters first,
 * then length, and treats empty input as valid.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import java.util.regex.Pattern

class SharePasswordManager {

    /**
     * Empty input returns null, so a cleared field shows no error; "abcd" yields WrongLength,
     * while "ab-cd" yields NonAlphanumeric.
     */
    fun validatePassword(input: String): PasswordErrorState? {
        if (input.isEmpty()) {
            return null
        }
        return when {
            invalidCharacters(input) -> PasswordErrorState.NonAlphanumeric
            invalidLength(input) -> PasswordErrorState.WrongLength
            else -> null
        }
    }

    /**
     * Only the Editor permission requires a password.
     */
    fun isPasswordMandatory(sharePermission: Permission): Boolean {
        return when (sharePermission) {
            Permission.Editor -> true
            else -> false
        }
    }

    private fun invalidCharacters(pin: String): Boolean {
        return !ACCEPTED_PIN_PATTERN.matcher(pin).matches()
    }

    /**
     * Bounds are inclusive: 5 and 15 characters pass, 4 and 16 fail.
     */
    private fun invalidLength(pin: String): Boolean = when {
        pin.length in MIN_PIN_LENGTH..MAX_PIN_LENGTH -> false
        else -> true
    }

    companion object {
        private const val MIN_PIN_LENGTH = 5
        private const val MAX_PIN_LENGTH = 15
        private const val CHARACTER_OR_NUMBER_REGEXP = "^[a-zA-Z0-9]*$"
        private val ACCEPTED_PIN_PATTERN = Pattern.compile(CHARACTER_OR_NUMBER_REGEXP)
    }
}

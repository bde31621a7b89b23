/*
 * Decides whether a share's PIN settings may be saved and returns a SharePermissionPinValidity.
 * With a PIN present, the keep-unchanged marker passes as is; any other PIN must be 5 to 15
 * letters or digits. Without a PIN, a writable share is rejected as needing one.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import java.util.regex.Pattern

object SharePermissionPinValidator {
    private const val MIN_PIN_LENGTH = 5
    private const val MAX_PIN_LENGTH = 15
    /**
     * The * also matches an empty string, but invalidLength already rejects that.
     */
    private const val CHARACTER_OR_NUMBER_REGEXP = "^[a-zA-Z0-9]*$"
    private val ACCEPTED_PIN_PATTERN = Pattern.compile(CHARACTER_OR_NUMBER_REGEXP)

    fun checkPermissionPinValidity(sharePermissions: SharePermissions): SharePermissionPinValidity {
        val shareSendActive = sharePermissions.isWritable
        val hasPin = sharePermissions.hasPin
        val newPin = sharePermissions.pin

        // Order matters. The marker skips the other checks, and length is tested first, so "ab!"
        // gives WRONG_LENGTH_PIN rather than NON_ALPHANUMERIC_PIN.
        if (hasPin) {
            return when {
                notChanged(newPin) -> SharePermissionPinValidity.VALID_PIN
                invalidLength(newPin) -> SharePermissionPinValidity.WRONG_LENGTH_PIN
                invalidCharacters(newPin) -> SharePermissionPinValidity.NON_ALPHANUMERIC_PIN
                else -> SharePermissionPinValidity.VALID_PIN
            }
        }

        return when {
            shareSendActive -> SharePermissionPinValidity.PIN_REQUIRED
            else -> SharePermissionPinValidity.VALID_PIN
        }
    }

    // A fixed placeholder pin marks that the existing pin is kept unchanged.
    private fun notChanged(pin: String?): Boolean = "Yeah, there needs to be some way to flag when we don't intend to change pin." == pin

    /**
     * A null PIN counts as the wrong length. "abcd" (4) fails and "abcde" (5) passes.
     */
    private fun invalidLength(pin: String?): Boolean = pin == null || pin.length < MIN_PIN_LENGTH || pin.length > MAX_PIN_LENGTH

    private fun invalidCharacters(pin: String?): Boolean = pin == null || !ACCEPTED_PIN_PATTERN.matcher(pin).matches()
}

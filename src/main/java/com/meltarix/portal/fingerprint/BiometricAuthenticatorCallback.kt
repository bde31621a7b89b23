/*
 * Receives a biometric prompt's outcome: success, an error message, or a user cancellation.
 */
package com.meltarix.portal.fingerprint

interface BiometricAuthenticatorCallback {
    fun authenticationSucceeded()
    fun biometricPromptError(information: String)
    fun biometricPromptCanceled()
}

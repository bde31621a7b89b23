/*
 * Callbacks the pin pad uses to report typing progress, completion and biometric requests.
 */
package com.meltarix.portal.ui.pinlock

interface PinLockChangeListener {
    fun onChanged(length: Int, pin: String?)
    fun onComplete(pin: String?)
    fun onBiometricAuthenticationRequest()
}

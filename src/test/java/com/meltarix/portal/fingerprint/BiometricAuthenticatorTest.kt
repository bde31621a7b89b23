/*
 * Drives a BiometricAuthenticator, built on a Robolectric FragmentActivity and started with a
 * recording callback, by calling its BiometricPrompt callback methods directly and checking which
 * events reach the callback. Each test first calls authenticator(), which hands the callback over
 * through startAuthentication before any result is fed in. The last test flips Robolectric's
 * shadow of the platform BiometricManager to check that the usability answer follows what the
 * device reports.
 */
package com.meltarix.portal.fingerprint

import android.content.Context
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class BiometricAuthenticatorTest {

    /**
     * Each callback call appends one entry, so assertions check both which calls happened and
     * their order; JUnit makes a new test instance per test method, so every test starts with an
     * empty list.
     */
    private val events = mutableListOf<String>()
    private val callback = object : BiometricAuthenticatorCallback {
        override fun authenticationSucceeded() { events += "succeeded" }
        override fun biometricPromptError(information: String) { events += "error: $information" }
        override fun biometricPromptCanceled() { events += "canceled" }
    }

    private fun authenticator(): BiometricAuthenticator {
        // setup() moves the activity through its lifecycle to resumed before the authenticator is
        // built on it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return BiometricAuthenticator(activity).also { it.startAuthentication(callback) }
    }

    @Test
    fun promptResultsReachTheCallback() {
        val authenticator = authenticator()

        // The result object is created by reflection, with its constructor made accessible, with
        // no crypto object and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        authenticator.onAuthenticationSucceeded(result)
        // A failed attempt adds no event: the expected list holds only the success.
        authenticator.onAuthenticationFailed()

        assertEquals(listOf("succeeded"), events)
    }

    @Test
    fun negativeButtonAndUserDismissAreCancelsOtherErrorsAreErrors() {
        val authenticator = authenticator()

        // The negative button and a user cancel both map to canceled. Any other code, such as
        // lockout, reaches the callback as an error carrying the message text, as in "error: Too
        // many attempts".
        authenticator.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        authenticator.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Dismissed")
        authenticator.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")

        assertEquals(listOf("canceled", "canceled", "error: Too many attempts"), events)
    }

    @Test
    fun biometricsAreUsableOnlyWhenTheDeviceCanAuthenticate() {
        val authenticator = authenticator()
        val manager: ShadowBiometricManager = Shadow.extract(
            ApplicationProvider.getApplicationContext<Context>().getSystemService(BiometricManager::class.java)
        )

        // The shadow's answer is switched both ways on the same authenticator, so the check is
        // read again on each call.
        manager.setCanAuthenticate(false)
        assertFalse(authenticator.canUseBiometricAuthentication())
        manager.setCanAuthenticate(true)
        assertTrue(authenticator.canUseBiometricAuthentication())
    }
}

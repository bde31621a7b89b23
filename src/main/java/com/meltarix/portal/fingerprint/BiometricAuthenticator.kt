/*
 * Wraps the AndroidX BiometricPrompt so a caller can check for weak-class biometric support, show
 * a prompt with the app's strings, and get the outcome through a BiometricAuthenticatorCallback.
 * The instance registers itself as the prompt's AuthenticationCallback. startAuthentication stores
 * the caller's callback before showing the prompt, and the overrides forward results to it.
 */
package com.meltarix.portal.fingerprint

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.meltarix.portal.mail.R
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Handles biometric authentication.
 */
class BiometricAuthenticator(activity: FragmentActivity) : BiometricPrompt.AuthenticationCallback() {
    private val context: Context
    /**
     * One single-thread executor is shared by every instance, so prompt results are delivered one
     * at a time, off the main thread.
     */
    private val executor = SHARED_EXECUTOR

    private val biometricPrompt: BiometricPrompt
    private val biometricManager: BiometricManager

    /**
     * This is replaced on each startAuthentication call. The safe calls drop any results that
     * arrive while it is still null.
     */
    private var callback: BiometricAuthenticatorCallback? = null

    init {
        this.biometricPrompt = BiometricPrompt(activity, executor, this)
        this.biometricManager = BiometricManager.from(activity)
        this.context = activity.applicationContext
    }

    fun startAuthentication(callback: BiometricAuthenticatorCallback) {
        this.callback = callback
        authenticate()
    }

    fun cancelAuthentication() {
        biometricPrompt.cancelAuthentication()
    }

    fun canUseBiometricAuthentication(): Boolean {
        // Only a BIOMETRIC_SUCCESS status counts. Any other status, such as no hardware or nothing
        // enrolled, returns false.
        return  BiometricManager.BIOMETRIC_SUCCESS == biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        )
    }

    private fun authenticate() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_prompt_title))
            .setSubtitle(context.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative_button))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Timber.w("onAuthenticationError %s, %s", errorCode, errString)
        // Negative-button taps and user cancels map to cancel. Every other code, such as lockout,
        // passes its message on as an error.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            callback?.biometricPromptCanceled()
        } else {
            callback?.biometricPromptError(errString.toString())
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Timber.w("onAuthenticationSucceeded")
        callback?.authenticationSucceeded()
    }

    /**
     * A single failed attempt is only logged. The prompt stays open, so the callback hears nothing
     * until success or error.
     */
    override fun onAuthenticationFailed() {
        Timber.w("onAuthenticationFailed")
    }

    private companion object {
        private val SHARED_EXECUTOR = Executors.newSingleThreadExecutor()
    }

}

/*
 * Gives each installation a stable id. getId returns the stored id, or creates a random 16-digit
 * decimal string and stores it first. getIdAs32Characters turns that id into 32 lowercase hex
 * characters with MD5.
 */
package com.meltarix.portal.android.onlinestorage.monitoring

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import java.math.BigInteger
import java.security.MessageDigest

class Installation(private val appSettingsPreferences: AppSettingsPreferences) {

    fun getId(): String {
        return appSettingsPreferences.installationId ?: generateInstallationId().also {
            appSettingsPreferences.installationId = it
        }
    }

    fun getIdAs32Characters(): String = getId().md5()

    private fun generateInstallationId(): String {
        // Math.random() lies in [0, 1), so the product lies in [0, 10^16). The %016d format
        // zero-pads it, so 0.0042 gives 42000000000000 and then "0042000000000000".
        return String.format("%016d", (Math.random() * 10000000000000000.00).toLong())
    }

    private fun String.md5(): String {
        val algorithmName = "MD5"
        val messageDigest = MessageDigest.getInstance(algorithmName).digest(this.toByteArray())
        // Signum 1 keeps the number non-negative. toString(16) drops leading zeros, so padStart
        // restores the 32 characters.
        return BigInteger(1, messageDigest).toString(16).padStart(32, '0')
    }
}

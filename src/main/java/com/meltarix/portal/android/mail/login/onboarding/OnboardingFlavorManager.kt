/*
 * Keeps one OnboardingFlavor per account in a private SharedPreferences file. Each account gets
 * its own key, formed by appending its UUID to a fixed prefix. A flavor is saved under its enum
 * name and read back with valueOf.
 */
package com.meltarix.portal.android.mail.login.onboarding

import android.content.Context
import android.content.Context.MODE_PRIVATE

import androidx.core.content.edit

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor

class OnboardingFlavorManager(private val context: Context) {

    fun getFlavor(accountUuid: String): OnboardingFlavor? {
        val key = getFlavorKeyFor(accountUuid)
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            .getString(key, null)?.let {
                // A stored name that matches no enum constant gives null instead of throwing, just
                // like a missing key.
                runCatching { OnboardingFlavor.valueOf(it) }.getOrNull()
            }
    }

    fun setFlavor(flavor: OnboardingFlavor?, accountUuid: String?) {
        // Without a UUID there is no key to build, so the call is silently ignored.
        if (accountUuid == null) return

        val key = getFlavorKeyFor(accountUuid)
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            .edit {
                // Writing a null flavor puts a null string, which the SharedPreferences editor
                // treats as removing the key.
                putString(key, flavor?.name)
            }
    }

    private fun getFlavorKeyFor(uuid: String): String {
        return "onboardingFlavor_$uuid"
    }

    companion object {
        private const val PREFS_NAME = "AndroidMail.OnboardingFlavor"
    }
}

/*
 * Persists, in a private shared-preferences file, whether the login intro animation has already
 * been shown; the flag reads as false until it is first written.
 */
package com.meltarix.portal.android.mail.login

import android.content.Context
import android.content.SharedPreferences

internal class LoginModulePreferences(context: Context) {

    /**
     * Lazy, so the preferences file is only opened on the first read or write of the flag.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(EUE_MAILER_SHARED_PREFERENCES, Context.MODE_PRIVATE) }

    companion object {
        private const val INTRO_ANIMATION_SHOWN = "intro_animation_shown"
        private const val EUE_MAILER_SHARED_PREFERENCES = "1und1MailerPreferences"
    }

    /**
     * Flag to be set when the intro animation of the login screen is shown
     */
    var introAnimationShown: Boolean
        get() = prefs.getBoolean(INTRO_ANIMATION_SHOWN, false)
        set(value) {
            // apply() writes to disk in the background, but the in-memory value changes at once,
            // so an immediate read already sees it.
            prefs.edit().putBoolean(INTRO_ANIMATION_SHOWN, value).apply()
        }
}

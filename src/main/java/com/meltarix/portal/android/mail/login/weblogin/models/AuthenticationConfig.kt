/*
 * Holds the web-login links and locale. An empty URL means that feature is unavailable, and the
 * reset link gets the locale added to it.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

import java.util.Locale

data class AuthenticationConfig(
    val registrationUrl: String = "",
    private val forgotPasswordUrl: String = "",
    private val locale: Locale,
) {
    val isRegistrationPossible: Boolean get() = registrationUrl.isNotEmpty()
    val isResetPasswordPossible: Boolean get() = forgotPasswordUrl.isNotEmpty()
    /**
     * For Locale("en", "GB") this gives "<forgotPasswordUrl>?lang=en_GB". An empty country leaves
     * a trailing underscore, as in "lang=en_".
     */
    val localisedForgotPasswordUrl: String get() = "$forgotPasswordUrl?lang=${locale.language}_${locale.country}"
}

/*
 * Hands back the registration Uri it is given, unchanged; the companion only holds three string
 * constants with registration debug names.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import android.content.Context
import android.net.Uri

class DebugRegistrationUrlProvider(private val context: Context) {

    fun getUrlOrOverride(originalUrl: Uri): Uri {
        return originalUrl
    }

    companion object {
        const val REGISTRATION_DEBUG_PREFERENCES = "registration_debug"
        const val REGISTRATION_OVERRIDE_DEBUG_ENABLED = "registration_override_debug_enabled"
        const val REGISTRATION_DEBUG_URL = "registration_debug_url"
    }
}

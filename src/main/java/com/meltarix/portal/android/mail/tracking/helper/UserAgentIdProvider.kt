/*
 * Supplies a per-installation random identifier kept in the default shared preferences. The first
 * read of userAgentId loads the stored value or, if none exists, creates a UUID and saves it;
 * later reads return the cached value.
 */
package com.meltarix.portal.android.mail.tracking.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.UUID

class UserAgentIdProvider(context: Context) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Lazy locks on the preferences object, so concurrent first reads on one instance compute the
     * id only once.
     */
    val userAgentId: String by lazy(sharedPreferences) {
        val identifier = sharedPreferences.getString(KEY_UNIQUE_APP_IDENTIFIER, null)
        identifier ?: generateAndStoreRandomUuid()
    }

    private fun generateAndStoreRandomUuid(): String {
        val uniqueAppIdentifier = UUID.randomUUID().toString()
        val editor = sharedPreferences.edit()
        editor.putString(KEY_UNIQUE_APP_IDENTIFIER, uniqueAppIdentifier)
        // Because apply writes to disk asynchronously, the id is returned at once and is already
        // visible in memory.
        editor.apply()
        return uniqueAppIdentifier
    }

    companion object {
        private const val KEY_UNIQUE_APP_IDENTIFIER = "KEY_UNIQUE_APP_IDENTIFIER"
    }
}

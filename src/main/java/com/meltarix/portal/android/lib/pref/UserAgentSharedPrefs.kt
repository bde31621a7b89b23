/*
 * Keeps a user agent string in private shared preferences, and the getter re-reads the stored
 * value on every access, so the value survives process restarts.
 */
package com.meltarix.portal.android.lib.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores a UserAgent called by a specific client.
 */
class UserAgentSharedPrefs(
    context: Context
) {

    private val pref: SharedPreferences = context.getSharedPreferences(USER_AGENT_PREFS, Context.MODE_PRIVATE)
    private var lastUserAgent: String? = null

    var userAgent: String?
        get() = pref.getString(USER_AGENT_VALUE, null)
        set(agent) {
            // Assigning null leaves the stored value in place, so the getter keeps returning the
            // last non-null agent that was stored.
            if (agent != null) {
                storeUserAgent(agent)
            }
            lastUserAgent = agent
        }

    private fun storeUserAgent(userAgent: String) {
        val editor = pref.edit()
        editor.putString(USER_AGENT_VALUE, userAgent)
        // apply() returns at once and writes to disk in the background.
        editor.apply()
    }

    companion object {
        private const val USER_AGENT_PREFS = "user_agent_prefs"
        private const val USER_AGENT_VALUE = "user_agent_value"
    }
}

package com.meltarix.portal.android.lib.network.headers.pref

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.android.util.R
import com.meltarix.portal.android.lib.network.headers.UserAgentProvider

/**
 * Manages user agent in shared prefs.
 *
 * @property xUiAppId required value retrieved from the Project to which the client application is associated.
 * @property pref [SharedPreferences] instance
 * @property agentProvider [UserAgentProvider] instance
 */
public class UserAgentSharedPrefs(
    private val xUiAppId: String,
    private val pref: SharedPreferences,
    private val agentProvider: UserAgentProvider
) {

    /**
     * Convenient constructor
     *
     * @property context The application context instance [Context]
     * @property agentProvider [UserAgentProvider] instance
     */
    public constructor(context: Context, agentProvider: UserAgentProvider) :
        this(
            context.getString(R.string.xuiapp),
            context.getSharedPreferences(USER_AGENT_PREFS, Context.MODE_PRIVATE),
            agentProvider
        )

    /**
     * Computed user agent
     */
    public fun getUserAgent(): String {
        return readUserAgent()
    }

    /**
     * Saves user agent in shared prefs
     */
    private fun storeUserAgent(userAgent: String) {
        // apply() writes asynchronously, but the in-memory value is visible to the next getString
        // at once.
        val editor = pref.edit()
        editor.putString(USER_AGENT_VALUE, userAgent)
        editor.apply()
    }

    private fun readUserAgent(): String {
        migrateUserAgentSharedPrefsIfNeeded()
        // The migration runs first, so a value stored with the xUiAppId prefix is already replaced
        // before this read.
        val value = pref.getString(USER_AGENT_VALUE, null)
        // Empty counts as missing: the provider computes a fresh value, stores it and returns it
        // in the same call.
        return if (value.isNullOrEmpty()) {
            /**
             * If there is no any value. then, provide the lib's user agent
             */
            agentProvider.computeUserAgent()
                .also(::storeUserAgent)
        } else {
            value
        }
    }

    private fun migrateUserAgentSharedPrefsIfNeeded() {
        val value = pref.getString(USER_AGENT_VALUE, null)
        // A stored value starting with xUiAppId is overwritten with the provider's value;
        // requireNotNull cannot fail here because the emptiness check passed first.
        if (value.isNullOrEmpty().not() && requireNotNull(value).startsWith(xUiAppId)) {
            storeUserAgent(agentProvider.computeUserAgent())
        }
    }

    /**
     * Keys for the private preferences file created by the secondary constructor.
     */
    public companion object {
        private const val USER_AGENT_PREFS = "user_agent_prefs"
        private const val USER_AGENT_VALUE = "user_agent_value"
    }
}

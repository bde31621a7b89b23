package com.meltarix.portal.mobilemessenger.library.push

import android.content.Context
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock
import java.util.Date

class PushRegistrar(context: Context, private val clock: AndroidClock, private val interval: Long) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Determine whether the push token needs to be refreshed.
     *
     * @return true if the token register occurred more than [interval] ago.
     */
    fun shouldRegisterPush(): Boolean {
        // With no saved time the default 0 makes the elapsed time huge, so a first run always
        // registers.
        val lastGeneratedTimestamp = prefs.getLong(KEY_LAST_GENERATED_TIMESTAMP, 0L)
        LogUtils.i(LOG_TAG, "Token last generated on ${Date(lastGeneratedTimestamp)}")
        // A clock set back before the saved time gives a negative value and no refresh.
        val timeElapsed = clock.currentTimeMillis() - lastGeneratedTimestamp
        return timeElapsed > interval
    }

    /**
     * apply() writes asynchronously, so an immediate read in another process may still see the old
     * time.
     */
    fun saveRegistrationTime(time: Long) {
        prefs.edit()
            .putLong(KEY_LAST_GENERATED_TIMESTAMP, time)
            .apply()
    }
}

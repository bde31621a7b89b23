package com.meltarix.portal.android.lib.sentrythrottling

import android.content.SharedPreferences

/**
 * Store for the exception events. We are using the shared preferences to store the current state.
 */
class SentryEventStore(private val preferences: SharedPreferences) {

    fun setExceptionEvent(fingerprint: String, exceptionEvent: ExceptionCountAndDate) {
        preferences.edit()
            .putString(fingerprint, ExceptionCountAndDate.toSerializedString(exceptionEvent))
            .apply()
    }

    fun getExceptionEvent(fingerprint: String): ExceptionCountAndDate? {
        // A missing key yields "", which fromString rejects, so an unseen fingerprint reads as
        // null.
        return with(preferences.getString(fingerprint, "")!!) {
            ExceptionCountAndDate.fromString(this)
        }
    }

    fun clear(): Boolean {
        // commit rather than apply, so the returned Boolean reports whether the clear was actually
        // written.
        return preferences.edit().clear().commit()
    }
}

/*
 * Stores an ID5 universal UID and signature in private SharedPreferences together with the time
 * they were saved, and reads them back as ID5Data only when all three values are present.
 * needsRefresh and isStale each reread the cache and compare the entry's age, measured with the
 * injected TimeRetriever, against an 8-hour and a 30-day threshold.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Data
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val ID5_SHARED_PREFERENCES = "id5_cache_prefs"
private const val KEY_UNIVERSAL_UID = "id5_universal_uid"
private const val KEY_SIGNATURE = "id5_signature"
private const val KEY_TIMESTAMP = "id5_timestamp"
private val REFRESH_THRESHOLD_MILLIS = 8.toDuration(DurationUnit.HOURS).inWholeMilliseconds
private val STALE_THRESHOLD_MILLIS = 30.toDuration(DurationUnit.DAYS).inWholeMilliseconds

class ID5Cache(
    private val context: Context,
    private val timeRetriever: TimeRetriever
) {
    /**
     * Lazy, so the preferences file is opened on first use rather than when the cache is
     * constructed.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(ID5_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun save(universalUid: String, signature: String) {
        preferences.edit {
            putString(KEY_UNIVERSAL_UID, universalUid)
            putString(KEY_SIGNATURE, signature)
            // The save time comes from TimeRetriever, the same clock the age checks use.
            putLong(KEY_TIMESTAMP, timeRetriever.getCurrentTimeMillis())
        }
        Timber.d("ID5 data saved to cache")
    }

    fun getCachedId5(): ID5Data? {
        val universalUid = preferences.getString(KEY_UNIVERSAL_UID, null) ?: return null
        val signature = preferences.getString(KEY_SIGNATURE, null) ?: return null
        val timestamp = preferences.getLong(KEY_TIMESTAMP, 0L)
        // Zero is the default for an absent key, so a zero timestamp counts as no cache.
        if (timestamp == 0L) return null
        return ID5Data(universalUid, signature, timestamp)
    }

    fun clear() {
        preferences.edit {
            // This is the Editor's clear, which removes every key in this preferences file; it is
            // not a recursive call to ID5Cache.clear.
            clear()
        }
        Timber.d("ID5 cache cleared")
    }

    fun needsRefresh(): Boolean {
        // An empty cache counts as needing a refresh, while isStale treats it as not stale.
        val cached = getCachedId5() ?: return true
        // The comparison uses >=, so an entry saved at 0 ms needs a refresh at exactly 28,800,000
        // ms.
        return (timeRetriever.getCurrentTimeMillis() - cached.timestampMillis) >= REFRESH_THRESHOLD_MILLIS
    }

    fun isStale(): Boolean {
        val cached = getCachedId5() ?: return false
        return (timeRetriever.getCurrentTimeMillis() - cached.timestampMillis) >= STALE_THRESHOLD_MILLIS
    }
}

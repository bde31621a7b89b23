/*
 * Persists one TimelineSyncData record per account in SharedPreferences, mapping each of its three
 * fields to a prefixed key from PrefKeys. Instances come only from getInstance, which wraps the
 * preferences the registry returns for that account. syncData reads and writes the whole record at
 * once, and clear removes it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class TimelineSyncStore private constructor(private val preferences: SharedPreferences) {

    /**
     * With nothing stored, such as after clear, the getter yields syncPoint 0, eTag null and
     * hitCount 0. The setter writes all three keys in one editor with apply, so the record is
     * replaced together rather than field by field.
     */
    var syncData: TimelineSyncData
        get() = (TimelineSyncData(
            preferences.getLong(PrefKeys.KEY_TIMELINE_SYNC_POINT.value, 0),
            preferences.getString(PrefKeys.KEY_TIMELINE_ETAG.value, null),
            preferences.getInt(PrefKeys.KEY_TIMELINE_HIT_COUNT.value, 0)
        ))
        set(syncData) =
            preferences
                    .edit()
                    .putLong(PrefKeys.KEY_TIMELINE_SYNC_POINT.value, syncData.syncPoint)
                    .putString(PrefKeys.KEY_TIMELINE_ETAG.value, syncData.eTag)
                    .putInt(PrefKeys.KEY_TIMELINE_HIT_COUNT.value, syncData.hitCount)
                    .apply()

    fun clear() {

        val editor = preferences.edit()

        // Because the loop walks the enum, any key added to PrefKeys is also cleared without
        // changing this method.
        for (key in PrefKeys.values()) {
            editor.remove(key.value)
        }

        editor.apply()
    }

    companion object {

        private const val PREF_PREFIX = "timeline.syncdata."

        fun getInstance(accountId: AccountId, context: Context): TimelineSyncStore {
            return TimelineSyncStore(ModuleSharedPrefsRegistry.getAccountTimelinePrefs(accountId, context))
        }
    }

    enum class PrefKeys(val value: String) {

        KEY_TIMELINE_ETAG(PREF_PREFIX + "etag"),
        KEY_TIMELINE_SYNC_POINT(PREF_PREFIX + "syncpoint"),
        KEY_TIMELINE_HIT_COUNT(PREF_PREFIX + "hitcount")
    }

}

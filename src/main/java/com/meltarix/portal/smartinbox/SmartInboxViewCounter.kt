/*
 * Keeps persistent show counters in a private SharedPreferences file, one integer per key.
 * Increments read the stored value, defaulting to 0, and write back one more. Getters return the
 * stored value, or 0 if the key was never written. Header counts are kept only for newsletter and
 * social media types; track-and-trace counts have their own methods.
 */
package com.meltarix.portal.smartinbox

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType

import timber.log.Timber

private const val SMART_INBOX_VIEW_COUNTER_PREFERENCES = "SmartInboxViewCounter"

private const val PREF_SOCIAL_MEDIA_HEADER_SHOWN_COUNT = "SocialMediaHeaderShownCount"
private const val PREF_NEWSLETTER_HEADER_SHOWN_COUNT = "NewsletterHeaderShownCount"

private const val PREF_TRACK_AND_TRACE_SMARTSERVICE_SHOWN_COUNT = "TrackAndTraceSmartServiceShownCount"
private const val PREF_TRACK_AND_TRACE_MYORDERS_SHOWN_COUNT = "TrackAndTraceMyOrdersShownCount"

class SmartInboxViewCounter(
    private val preferences: SharedPreferences
) {
    /**
     * Opens the named preferences file in private mode, so counts survive restarts.
     */
    constructor(context: Context) : this(context.getSharedPreferences(SMART_INBOX_VIEW_COUNTER_PREFERENCES, Context.MODE_PRIVATE))

    fun increment(type: SmartHeaderType) {
        // IMPORTANT, TNT, CONTRACT and NONE fall through to the warning, and nothing is stored for
        // them.
        when (type) {
            SmartHeaderType.NEWSLETTER -> incrementCount(PREF_NEWSLETTER_HEADER_SHOWN_COUNT)
            SmartHeaderType.SOCIAL_MEDIA -> incrementCount(PREF_SOCIAL_MEDIA_HEADER_SHOWN_COUNT)
            else -> Timber.w("Unknown type %s - cannot increment counter", type)
        }
    }

    fun incrementTrackAndTraceSmartServiceShown() {
        incrementCount(PREF_TRACK_AND_TRACE_SMARTSERVICE_SHOWN_COUNT)
    }

    fun incrementTrackAndTraceMyOrdersShownCount() {
        incrementCount(PREF_TRACK_AND_TRACE_MYORDERS_SHOWN_COUNT)
    }

    fun getSocialMediaHeaderShownCount(): Int {
        return getCount(PREF_SOCIAL_MEDIA_HEADER_SHOWN_COUNT)
    }

    fun getNewsletterHeaderShownCount(): Int {
        return getCount(PREF_NEWSLETTER_HEADER_SHOWN_COUNT)
    }

    fun getTrackAndTraceSmartServiceShownCount(): Int {
        return getCount(PREF_TRACK_AND_TRACE_SMARTSERVICE_SHOWN_COUNT)
    }

    fun getTrackAndTraceMyOrdersShownCount(): Int {
        return getCount(PREF_TRACK_AND_TRACE_MYORDERS_SHOWN_COUNT)
    }

    private fun incrementCount(key: String) {
        val editor = preferences.edit()
        // A missing key reads as 0, so the first call stores 1; a stored 3 becomes 4.
        val current = preferences.getInt(key, 0)
        editor.putInt(key, current + 1)
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getCount already sees the new value.
        editor.apply()
    }

    private fun getCount(key: String): Int {
        return preferences.getInt(key, 0)
    }
}

/*
 * Persists rating dialog state in the SharedPreferences file named after the app package:
 * epoch-millisecond timestamps for showing and for each button, the last backend hash, and a
 * should-show flag. Timestamps come from the injected TimeProvider, and 0 stands for an event that
 * has not happened. Marking the dialog shown turns the flag off and clears all click dates.
 * setShouldShow applies a backend flag only when its hash differs from the stored one, so fetching
 * the same document again cannot re-enable a dialog that was already shown.
 */
package com.meltarix.portal.android.rating.backend

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.rating.RealTimeProvider
import com.meltarix.portal.android.rating.TimeProvider
import timber.log.Timber

class RatingDialogStorage
/**
 * Lets Java callers omit the TimeProvider and get the real clock.
 */
@JvmOverloads
constructor(
    context: Context,
    private val timeProvider: TimeProvider = RealTimeProvider()
) {

    private companion object {
        private const val PREF_LAST_SHOWN_DATE = "dialog_shown_timestamp"
        private const val PREF_POSITIVE_BUTTON_CLICKED_DATE = "rate_clicked_timestamp"
        private const val PREF_NEGATIVE_BUTTON_CLICKED_DATE = "later_clicked_timestamp"
        private const val PREF_DISMISS_CLICKED_DATE = "dismiss_clicked_timestamp"
        private const val PREF_COCOS_HASH = "rating_hash"
        private const val PREF_SHOULD_SHOW = "should_show_rating"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getLastDialogShownDate() = sharedPreferences.getLong(PREF_LAST_SHOWN_DATE, 0)

    internal fun getLastNegativeButtonClickDate() =
        sharedPreferences.getLong(PREF_NEGATIVE_BUTTON_CLICKED_DATE, 0)

    fun getLastPositiveButtonClickDate() =
        sharedPreferences.getLong(PREF_POSITIVE_BUTTON_CLICKED_DATE, 0)

    internal fun getLastDismissClickedDate() =
        sharedPreferences.getLong(PREF_DISMISS_CLICKED_DATE, 0)

    // Also clears the stored hash, so the next backend document is compared against the cleared
    // value instead of the last hash seen.
    fun reset() {
        resetClickEvents()
        sharedPreferences.edit()
            .putLong(PREF_LAST_SHOWN_DATE, 0)
            .putString(PREF_COCOS_HASH, "")
            .apply()
    }

    val currentTime: Long
        get() = timeProvider.currentTime

    // Called when the dialog appears: stamps the time, turns the should-show flag off and wipes
    // the click dates, each in a separate edit.
    internal fun setLastDialogShownDate() {
        sharedPreferences.edit().putLong(PREF_LAST_SHOWN_DATE, currentTime).apply()
        setDialogShown()
        resetClickEvents()
    }

    private fun resetClickEvents() {
        sharedPreferences.edit()
            .putLong(PREF_NEGATIVE_BUTTON_CLICKED_DATE, 0)
            .putLong(PREF_POSITIVE_BUTTON_CLICKED_DATE, 0)
            .putLong(PREF_DISMISS_CLICKED_DATE, 0).apply()
    }

    private fun setDialogShown() {
        sharedPreferences.edit().putBoolean(PREF_SHOULD_SHOW, false).apply()
    }

    // Overwriting the hash with a marker makes the next backend document count as new, so its show
    // flag is applied again.
    internal fun saveFeedbackClickedDate() {
        sharedPreferences.edit()
            .putString(PREF_COCOS_HASH, "laterClicked")
            .putLong(PREF_NEGATIVE_BUTTON_CLICKED_DATE, currentTime).apply()
    }

    internal fun saveRateNowPressedDate() {
        sharedPreferences.edit().putLong(PREF_POSITIVE_BUTTON_CLICKED_DATE, currentTime).apply()
    }

    internal fun saveDismissPressedDate() {
        sharedPreferences.edit().putLong(PREF_DISMISS_CLICKED_DATE, currentTime).apply()
    }

    // Example: a stored hash a1 and an incoming a1 leave the flag untouched; an incoming b2 stores
    // b2 and the new flag in one edit.
    internal fun setShouldShow(shouldShow: Boolean, hash: String) {
        if (sharedPreferences.getString(PREF_COCOS_HASH, "") != hash) {
            sharedPreferences.edit().putString(PREF_COCOS_HASH, hash)
                .putBoolean(PREF_SHOULD_SHOW, shouldShow).apply()
        } else {
            Timber.d("Rating Dialog has not been reset because hash didn't changed.")
        }
    }

    internal fun shouldShow() = sharedPreferences.getBoolean(PREF_SHOULD_SHOW, false)

}

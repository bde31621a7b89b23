/*
 * Keeps the feedback dialog settings from the remote config document in SharedPreferences and
 * reads them back. persistConfiguration writes both values when the section is present, or resets
 * them to a three-day delay with the dialog disabled when the section is missing. The getters fall
 * back to those same defaults when nothing has been stored yet. The preferences are fetched
 * through Lazy, so they are only created on first use.
 */
package com.meltarix.portal.manager

import android.annotation.SuppressLint
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Preference key for whether the feedback dialog may be shown.
 */
private const val SHOW_FEEDBACK_DIALOG: String = "show_feedback_dialog"
/**
 * Preference key for the delay after a crash before the feedback dialog is shown.
 */
private const val SHOW_AFTER_X_DAYS_OF_CRASH = "show_after_x_days_of_crash"

@Reusable
@SuppressLint("ApplySharedPref")
class FeedbackDialogConfigBlock(val preferences: Lazy<SharedPreferences>) :
    ConfigBlock<ConfigDocument> {

    companion object {
        //default is 3 days in milliseconds
        private val DEFAULT_NUMBER_OF_DAYS = TimeUnit.MILLISECONDS.convert(3, TimeUnit.DAYS)
        private val DEBUG_DEFAULT_NUMBER_OF_DAYS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
    }

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val feedbackDialogConfig = configDocument.feedbackDialog

        feedbackDialogConfig?.let { config ->
            Timber.d("Got feedbackDialogSettings configuration: %s", config.toString())

            // A negative delay writes nothing, so whatever values were stored earlier stay in
            // place.
            if (config.showAfterXDaysOfCrash >= 0) {
                val editor = preferences.get().edit()
                editor.putLong(SHOW_AFTER_X_DAYS_OF_CRASH, config.showAfterXDaysOfCrash)
                    .putBoolean(SHOW_FEEDBACK_DIALOG, config.showFeedbackDialog)

                // apply() writes asynchronously, so a getter called straight after still sees the
                // new value from the in-memory preferences.
                editor.apply()
            }
        } ?: run {
            Timber.d("feedbackDialogSettings configuration is null, Reset values if exist")
            val editor = preferences.get().edit()
            // The reset delay is DEFAULT_NUMBER_OF_DAYS, which is 3 × 86,400,000 = 259,200,000
            // milliseconds.
            editor.putLong(SHOW_AFTER_X_DAYS_OF_CRASH, DEFAULT_NUMBER_OF_DAYS)
                .putBoolean(SHOW_FEEDBACK_DIALOG, false)
            editor.apply()
        }
    }

    /**
     * Returns the stored value as-is, in whatever unit the config supplied, or 259,200,000 when
     * the key was never written.
     */
    fun getShowAfterXDaysOfCrash(): Long {
        return preferences.get().getLong(SHOW_AFTER_X_DAYS_OF_CRASH, DEFAULT_NUMBER_OF_DAYS)
    }

    /**
     * Defaults to false, so the dialog stays off until a config document enables it.
     */
    fun canShowFeedbackDialog(): Boolean {
        return preferences.get().getBoolean(SHOW_FEEDBACK_DIALOG, false)
    }

    override fun postConfigHook() {
    }
}

package com.meltarix.portal.android.onlinestorage.homescreen.data

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Stores the photo reminders opt-in dialog state/timestamp to know when to show it.
 */
@OptIn(ExperimentalTime::class)
class PhotoRemindersOptInDialogStore(
    private val sharedPreferences: SharedPreferences,
    private val systemClock: Clock,
) {

    /**
     * Returns epoch seconds as written by markDialogAsShown, or 0 if the dialog was never marked
     * as shown or was reset.
     */
    fun getLastShownTimestamp(): Long = sharedPreferences.getLong(PHOTO_REMINDERS_OPT_IN_DIALOG_TIMESTAMP, 0L)

    /**
     * Presence of the key, not its value, decides this, so a stored 0 would still count as shown.
     */
    fun hasDialogBeenShownBefore(): Boolean = sharedPreferences.contains(PHOTO_REMINDERS_OPT_IN_DIALOG_TIMESTAMP)

    /**
     * Stores/updates the current time in shared preferences.
     */
    fun markDialogAsShown() {
        sharedPreferences.edit {
            putLong(PHOTO_REMINDERS_OPT_IN_DIALOG_TIMESTAMP, systemClock.now().epochSeconds)
        }
    }

    /**
     * Resets the photo reminders opt-in dialog shown state.
     */
    fun resetDialogShownState() {
        sharedPreferences.edit {
            // Removing the key makes hasDialogBeenShownBefore return false and
            // getLastShownTimestamp return 0 again.
            remove(PHOTO_REMINDERS_OPT_IN_DIALOG_TIMESTAMP)
        }
    }

    /**
     * Resets the photo reminders opt-in dialog do not show again state.
     */
    fun resetDoNotShowAgainState() {
        sharedPreferences.edit {
            // Clears the opt-out for every account at once, not only for one.
            remove(DO_NOT_SHOW_AGAIN_ACCOUNTS)
        }
    }

    /**
     * Marks the photo reminders opt-in dialog as do not show again for the given account.
     */
    fun markDoNotShowAgain(accountId: String) {
        sharedPreferences.edit {
            // The set is copied into a new one with the plus operator, because a set returned by
            // getStringSet must not be modified in place; adding an account that is already
            // present leaves it unchanged.
            val currentValue = sharedPreferences.getStringSet(DO_NOT_SHOW_AGAIN_ACCOUNTS, emptySet()).orEmpty()
            putStringSet(DO_NOT_SHOW_AGAIN_ACCOUNTS, currentValue + accountId)
        }
    }

    /**
     * Checks if the photo reminders opt-in dialog should be shown again for the given account.
     */
    fun shouldShowDialogAgain(accountId: String): Boolean {
        // An account with no stored opt-out, or a missing key, means the dialog may be shown.
        val doNotShowAgainAccounts = sharedPreferences.getStringSet(DO_NOT_SHOW_AGAIN_ACCOUNTS, emptySet()).orEmpty()
        return accountId !in doNotShowAgainAccounts
    }

    companion object {
        private const val PHOTO_REMINDERS_OPT_IN_DIALOG_TIMESTAMP = "photo_reminders_opt_in_dialog_timestamp"
        private const val DO_NOT_SHOW_AGAIN_ACCOUNTS = "photo_reminders_opt_in_dialog_do_not_show_again_accounts"
    }
}

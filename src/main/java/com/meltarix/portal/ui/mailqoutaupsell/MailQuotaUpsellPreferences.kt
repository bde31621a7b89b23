/*
 * Stores, per account, the quota usage percentage at which the next upsell notification should
 * fire, in a private shared preferences file. Each key is the account uuid, a delimiter and a
 * fixed name. Reading returns 80 until a value has been stored, and setNearestPossiblePercentage
 * moves the threshold past the current usage. cleanAccountData drops every key that begins with
 * the account uuid.
 */
package com.meltarix.portal.ui.mailqoutaupsell

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder

class MailQuotaUpsellPreferences(context: Context) : AccountDataHolder {

    /**
     * The file is opened on first access, not at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getNextPercentageToNotify(accountUuid: String): Int {
        val key = getKeyForAccount(LAST_NOTIFIED_PERCENTAGE, accountUuid)
        return preferences.getInt(key, NOTIFICATION_UPSELLING_PERCENTAGE)
    }

    /**
     * The stored threshold is the first step of 5 from 80 strictly above current usage, so usage
     * 87 gives 80, 85, 90 and stores 90, and usage 79 stores 80.
     */
    fun setNearestPossiblePercentage(accountUuid: String, currentPercentage: Int) {
        var nearestPercentage = NOTIFICATION_UPSELLING_PERCENTAGE
        while (nearestPercentage <= currentPercentage) {
            nearestPercentage += NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT
        }
        setNextPercentageToNotify(accountUuid, nearestPercentage)
    }

    private fun setNextPercentageToNotify(accountUuid: String, lastNotifiedPercentage: Int) {
        val key = getKeyForAccount(LAST_NOTIFIED_PERCENTAGE, accountUuid)
        preferences.edit().putInt(key, lastNotifiedPercentage).apply()
    }

    /**
     * For example, "uuid##LAST_NOTIFIED_PERCENTAGE".
     */
    private fun getKeyForAccount(key: String, accountUuid: String) = "$accountUuid$KEY_DELIMITER$key"

    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        val editor = preferences.edit()
        // Keys are read from a snapshot, and all removals go through one editor and are applied
        // together.
        val mailQuotaUpsellPreferences = preferences.all
        val accountPreferences = mailQuotaUpsellPreferences.filterKeys {
            it.startsWith(cleaningData.accountUuid, false)
        }

        for ((key) in accountPreferences) {
            editor.remove(key)
        }
        editor.apply()
    }

    companion object {
        private const val KEY_DELIMITER = "##"
        private const val PREFERENCES_FILE_NAME = "MailQuotaUpsell.Preferences"
        private const val LAST_NOTIFIED_PERCENTAGE = "LAST_NOTIFIED_PERCENTAGE"
        const val NOTIFICATION_UPSELLING_PERCENTAGE = 80
        const val NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT = 5
    }
}

package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.ContentSize
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo

/**
 * Store that manages all quota related prefs
 */
class QuotaStore(private val context: Context, private val accountManager: OnlineStorageAccountManager) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("quota_store", Context.MODE_PRIVATE)
    }

    /**
     * One editor is created lazily and reused for every store call; apply() commits its pending
     * puts asynchronously.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy {
        val preferences = preferences
        preferences.edit()
    }

    /**
     * Read the fastquota info for the selected account from cache.
     *
     * @return the cached fastquota info or null if no account is selected or nothing was cached before for it.
     */
    internal fun getStoredFastQuotaInfo(): FastQuotaInfo? {
        // Quota is always read for the currently selected account, not a passed-in one.
        val accountId: AccountId = accountManager.selectedAccountId ?: return null

        // Keys are prefixed with the account id, so each account keeps its own quota pair in the
        // one shared file.
        val max = preferences.getLong(
            accountId.toString() + KEY_FASTQUOTA_MAX,
            -1L,
        )
        val current = preferences.getLong(
            accountId.toString() + KEY_FASTQUOTA_CURRENT,
            -1L,
        )
        // -1 is the "absent" marker for both keys, so only a pair that was fully stored yields a
        // value; a stored -1 reads back as null.
        return if (max != -1L && current != -1L) {
            FastQuotaInfo(ContentSize(max, current))
        } else {
            null
        }
    }

    /**
     * Stores the fastquota info for the selected account.
     */
    internal fun storeFastQuotaInfo(fastQuotaInfo: FastQuotaInfo) {
        // With no selected account nothing is written, matching the read side which then returns
        // null.
        val accountId: AccountId = accountManager.selectedAccountId ?: return

        preferencesEditor
            .putLong(accountId.toString() + KEY_FASTQUOTA_MAX, fastQuotaInfo.contentSize.max)
            .putLong(accountId.toString() + KEY_FASTQUOTA_CURRENT, fastQuotaInfo.contentSize.current)
            .apply()
    }

    companion object {
        private const val KEY_FASTQUOTA_MAX = "_fastquota_max"
        private const val KEY_FASTQUOTA_CURRENT = "_fastquota_current"
    }
}

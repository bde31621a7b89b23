/*
 * Names the module's fixed shared-preference files and builds the names of per-account ones.
 * ModuleDataCleaner.clean() walks every enum entry, so adding a constant here includes that file
 * in the full reset. Per-account files are not enum entries and are only found through the helpers
 * below, which take the account id.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

enum class ModuleSharedPrefsRegistry constructor(val preferenceName: String) {

    AUTOUPLOAD_STORE("autoupload_prefs"),

    MONITORING_LONG_STORE("BUCKET_LOG_STORE"),

    AUTO_BACKUP_ADVERTISING_PREFERENCES("mediaBackupAdvertisingPreferences"),

    APP_SETTINGS_PREFERENCES("OnlineStorage.AppSettings"),

    ONLINE_STORAGE_ACCOUNT_MANAGER("OnlineStorageAccountManager"),

    CLOUD_PUSH_PREFERENCES("OnlineStorage.CloudPush.Service");

    companion object {
        @JvmStatic
        fun getAccountPrefs(accountId: AccountId, context: Context): SharedPreferences {
            // The file name comes from the string form of accountId, so two ids with the same
            // string form share one file.
            return context.getSharedPreferences("${accountId}_PREFERENCES", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getSuggestionsHistoryPrefs(accountId: AccountId, context: Context): SharedPreferences {
            return context.getSharedPreferences("suggestion.history.${accountId}", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getAccountTimelinePrefs(accountId: AccountId, context: Context): SharedPreferences {
            return context.getSharedPreferences("timeline.preferences.${accountId}", Context.MODE_PRIVATE)
        }
    }
}

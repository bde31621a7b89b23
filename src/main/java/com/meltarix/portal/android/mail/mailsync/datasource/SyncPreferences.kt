package com.meltarix.portal.android.mail.mailsync.datasource

import android.content.Context
import android.content.SharedPreferences

/**
 * Accesses SharedPreferences for mail sync debugging.
 */
class SyncPreferences(context: Context) {

    /**
     * The file name is "debug.targeting", not a mail-specific name. Any tool that writes these
     * keys must use the same file.
     */
    private val mailSyncDebugPrefs: SharedPreferences = context.getSharedPreferences(MAIL_SYNC_DEBUG_PREFS, Context.MODE_PRIVATE)

    /**
     * The page size and sync point below are only read here. Nothing in this class checks this
     * flag before returning them.
     */
    val isDebugOverrideEnabled: Boolean
        get() = mailSyncDebugPrefs.getBoolean(PREF_MAIL_SYNC_DEBUG_ENABLED, false)

    /**
     * get page size for mail sync debugging. Default value is 25.
     */
    val debugPageSize: Int
        get() = mailSyncDebugPrefs.getInt(PREF_MAIL_SYNC_DEBUG_PAGE_SIZE, 25)

    /**
     * get max sync point for mail sync debugging. Default is 100.
     */
    val debugSyncPoint: Int
        get() = mailSyncDebugPrefs.getInt(PREF_MAIL_SYNC_DEBUG_MAX_SYNC_POINT, 100)

    companion object {
        // Changing these strings orphans values already stored on devices.
        const val MAIL_SYNC_DEBUG_PREFS = "debug.targeting"

        const val PREF_MAIL_SYNC_DEBUG_ENABLED = "mail_sync_debug_override"
        const val PREF_MAIL_SYNC_DEBUG_PAGE_SIZE = "mail_sync_debug_page_size"
        const val PREF_MAIL_SYNC_DEBUG_MAX_SYNC_POINT = "mail_sync_debug_max_sync_point"
    }
}

/*
 * Keeps developer switches in the app's default SharedPreferences, with one key per setting taken
 * from the companion constants. Each setter writes through the androidx edit block, and each
 * getter reads with a fixed default. An unset key therefore reads false, except strict mode and
 * LeakCanary, which read true, and the cocos config suspend value, which reads 0. The three
 * properties at the end only read their keys, and no method here writes them.
 */
package com.meltarix.portal.android.onlinestorage.developer

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The context is used only when preferences is first touched, to open the default preferences
 * file.
 */
class DeveloperPreferences(context: Context) {

    /**
     * Created lazily, so the preferences file is opened on the first get or set, not in the
     * constructor. Kotlin's default lazy is synchronized, so concurrent first calls share one
     * instance.
     */
    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun setUnifiedFilePreviewerEnabled(enabled: Boolean) {
        // The androidx edit extension defaults to commit = false and ends with apply(). The value
        // is visible to readers at once and reaches disk later.
        preferences.edit {
            putBoolean(PREF_UNIFIED_FILE_PREVIEWER_IN_CLOUD_FEATURE, enabled)
        }
    }

    fun getUnifiedFilePreviewerEnabled(): Boolean = preferences.getBoolean(PREF_UNIFIED_FILE_PREVIEWER_IN_CLOUD_FEATURE, false)

    fun setStrictModeOn(enabled: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_STRICT_MODE, enabled)
        }
    }

    /**
     * Defaults to true, so strict mode counts as on until it is explicitly switched off.
     */
    fun isStrictModeOn(): Boolean = preferences.getBoolean(PREF_DEBUG_STRICT_MODE, true)

    fun setLeakCanaryOn(enabled: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_LEAK_CANARY_ENABLED, enabled)
        }
    }

    /**
     * Also defaults to true, unlike the feature switches below, which default to false.
     */
    fun isLeakCanaryOn(): Boolean = preferences.getBoolean(PREF_DEBUG_LEAK_CANARY_ENABLED, true)

    /**
     * Uses the PCL draft key, which is separate from the key that setCocosDraft writes.
     */
    fun setPclCocosDraft(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_USE_PCL_COCOS_DRAFT, decision)
        }
    }

    fun getPclCocosDraft(): Boolean = preferences.getBoolean(PREF_DEBUG_USE_PCL_COCOS_DRAFT, false)

    /**
     * Writes the key named PREF_DEBUG_USE_OTHER_COCOS_DRAFT, whose stored name is
     * "debug_use_cocos_draft".
     */
    fun setCocosDraft(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_USE_OTHER_COCOS_DRAFT, decision)
        }
    }

    fun getCocosDraft(): Boolean = preferences.getBoolean(PREF_DEBUG_USE_OTHER_COCOS_DRAFT, false)

    fun setForceIap(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_FORCE_IAP, decision)
        }
    }

    fun getForceIap(): Boolean = preferences.getBoolean(PREF_DEBUG_FORCE_IAP, false)

    /**
     * Stores the given Long unchanged. getCocosConfigSuspendUntil returns 0 when nothing has been
     * stored.
     */
    fun setCocosConfigSuspendUntil(tillWhenLong: Long) {
        preferences.edit {
            putLong(PREF_DEBUG_COCOS_CONFIG_SUSPEND, tillWhenLong)
        }
    }

    fun getCocosConfigSuspendUntil(): Long = preferences.getLong(PREF_DEBUG_COCOS_CONFIG_SUSPEND, 0)

    fun setActivateChucker(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_ACTIVATE_CHUCKER, decision)
        }
    }

    fun getActivateChucker(): Boolean = preferences.getBoolean(PREF_DEBUG_ACTIVATE_CHUCKER, false)

    fun setGmxRebrandingEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_GMX_REBRANDING, decision)
        }
    }

    fun getGmxRebrandingEnabled(): Boolean = preferences.getBoolean(PREF_DEBUG_GMX_REBRANDING, false)

    fun setMomentsEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_MOMENTS_FEATURE, decision)
        }
    }

    fun getMomentsEnabled(): Boolean = preferences.getBoolean(PREF_DEBUG_MOMENTS_FEATURE, false)

    fun setNewTimelineEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_NEW_TIMELINE_FEATURE, decision)
        }
    }

    fun getNewTimelineEnabled(): Boolean = preferences.getBoolean(PREF_DEBUG_NEW_TIMELINE_FEATURE, false)

    fun setPhotoRemindersEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_PHOTO_REMINDERS_FEATURE, decision)
        }
    }

    fun getPhotoRemindersEnabled(): Boolean = preferences.getBoolean(PREF_DEBUG_PHOTO_REMINDERS_FEATURE, false)

    fun setPhotoRemindersOptInEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_PHOTO_REMINDERS_OPT_IN_FEATURE, decision)
        }
    }

    fun getPhotoRemindersOptInEnabled(): Boolean =
        preferences.getBoolean(PREF_DEBUG_PHOTO_REMINDERS_OPT_IN_FEATURE, false)

    fun setOnlyNewPhotosOptionEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_UPLOAD_ONLY_NEW_PHOTOS_FEATURE, decision)
        }
    }

    fun isOnlyNewPhotosOptionEnabled(): Boolean =
        preferences.getBoolean(PREF_DEBUG_UPLOAD_ONLY_NEW_PHOTOS_FEATURE, false)

    fun setSharedPhotoAlbumEnabled(decision: Boolean) {
        preferences.edit {
            putBoolean(PREF_DEBUG_SHARED_ALBUM_FEATURE, decision)
        }
    }

    fun getSharedPhotoAlbumEnabled(): Boolean = preferences.getBoolean(PREF_DEBUG_SHARED_ALBUM_FEATURE, false)

    /**
     * Read fresh from preferences on every access, with nothing cached in this class. Nothing here
     * writes this key.
     */
    val autoBackupHardKill: Boolean get() = preferences.getBoolean(PREF_DEBUG_AUTOBACKUP_HARD_KILL, false)

    val autoBackupSoftKill: Boolean get() = preferences.getBoolean(PREF_DEBUG_AUTOBACKUP_SOFT_KILL, false)

    /**
     * Read-only like the two kill switches above, and false until some other writer stores true.
     */
    val newShareSettingsEnabled: Boolean get() = preferences.getBoolean(PREF_DEBUG_NEW_SHARE_SETTINGS, false)

    /**
     * Keys are public constants, so any code using the default preferences with these names shares
     * the same values. Storing a different type under one of these keys makes the matching
     * getBoolean or getLong throw ClassCastException.
     */
    companion object {
        const val PREF_DEBUG_STRICT_MODE = "debug_strict_mode"
        const val PREF_DEBUG_LEAK_CANARY_ENABLED = "debug_leak_canary"
        const val PREF_DEBUG_USE_PCL_COCOS_DRAFT = "debug_use_pcl_cocos_draft"
        const val PREF_DEBUG_USE_OTHER_COCOS_DRAFT = "debug_use_cocos_draft"
        const val PREF_DEBUG_FORCE_IAP = "debug_force_iap"
        const val PREF_DEBUG_FORCE_OTT = "debug_force_ott"
        const val PREF_DEBUG_COCOS_CONFIG_SUSPEND = "debug_suspend_cocos_config"
        const val PREF_DEBUG_ACTIVATE_CHUCKER = "debug_activate_chucker"
        const val PREF_DEBUG_GMX_REBRANDING = "debug_gmx_rebranding"
        const val PREF_DEBUG_MOMENTS_FEATURE = "debug_moments_feature"
        const val PREF_DEBUG_NEW_TIMELINE_FEATURE = "debug_new_timeline_feature"
        const val PREF_DEBUG_PHOTO_REMINDERS_FEATURE = "debug_photo_reminders_feature"
        const val PREF_DEBUG_PHOTO_REMINDERS_OPT_IN_FEATURE = "debug_photo_reminders_opt_in_feature"
        const val PREF_DEBUG_UPLOAD_ONLY_NEW_PHOTOS_FEATURE = "debug_upload_only_new_photos_feature"
        const val PREF_DEBUG_SHARED_ALBUM_FEATURE = "debug_shared_album_feature"
        const val PREF_DEBUG_AUTOBACKUP_HARD_KILL = "debug_autobackup_hard_kill"
        const val PREF_DEBUG_AUTOBACKUP_SOFT_KILL = "debug_autobackup_soft_kill"
        const val PREF_DEBUG_NEW_SHARE_SETTINGS = "debug_new_share_settings"
        const val PREF_UNIFIED_FILE_PREVIEWER_IN_CLOUD_FEATURE = "debug_unified_file_previewer_in_cloud_feature"
    }
}

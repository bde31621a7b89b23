/*
 * Each key is a `const val`, inlined into calling code at compile time. Changing a value changes
 * the stored preference name, so settings saved under the old key are no longer read.
 */
package com.meltarix.portal.debug

/**
 * Defines all shared preference keys used for the debug settings menu.
 */
object DebugPreferenceKeys {
    const val PREF_DEBUG_ENABLE_SCAN_TO_CLOUD = "debug_enable_scan_to_cloud"

    const val PREF_DEBUG_STRICT_MODE_NO_DEATH = "debug_strict_mode_no_death"
    const val PREF_DEBUG_ENABLE_CHUCKER = "debug_enable_chucker"
    const val PREF_DEBUG_TRACKING_TOASTS = "debug_tracking_toasts"
    const val PREF_DEBUG_UNIFIED_FILE_PREVIEWER_IN_MAIL = "debug_unified_file_previewer_in_mail"
    const val PREF_DEBUG_DISABLE_GOOGLE_ADS = "debug_google_ads_disabled"
    const val PREF_DEBUG_COMPOSE_MAIL_LIST = "debug_compose_mail_list"
    const val PREF_DEBUG_IAP_TRACKFREE_OVERRIDE = "debug_iap_trackfree_override"
    const val PREF_DEBUG_WEB_LOGIN = "debug_web_login_enabled"
    const val PREF_DEBUG_FULL_TEXT_SEARCH = "debug_full_text_search_enabled"
}

package com.meltarix.portal.debug

/**
 * Defines all shared preference keys used for the debug settings menu for the News tab.
 */
object NewsDebugPreferenceKeys {
    /**
     * The name for the Shared Preferences holding news specific debug settings.
     */
    const val NEWS_DEBUG_PREFERENCES = "magazine"

    /**
     * Judging by the names, the switch decides whether NEWS_BASE_URL replaces the default news
     * URL.
     */
    const val NEWS_DEBUG_URL_SWITCH = "magazine_debug_url_switch"
    const val NEWS_BASE_URL = "magazine_base_url"

    const val NEWS_NO_JUMP_HOST = "magazine_no_jump_host"
    /**
     * Both keys live in the NEWS_DEBUG_PREFERENCES file, not the default preferences.
     */
    const val NEWS_NO_EXTERNAL_JUMP_SWITCH = "magazine_debug_stay_in_app_switch"
}

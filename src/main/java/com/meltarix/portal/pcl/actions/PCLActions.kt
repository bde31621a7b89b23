/*
 * Registers each PCL action under a string key in actionsMap, which is filled once when the object
 * is built, so a caller can look up the handler for a link's action name. A map lookup for a name
 * that is not a key yields null. Every action receives the same Context except the in-app purchase
 * one, which takes none.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import com.meltarix.portal.android.pcl.actions.AutoUploadPclAction

/**
 * Stores all available actions for the PCL.
 */
class PCLActions(val context: Context) {

    /**
     * This map is public and mutable, so entries can be added or replaced after construction.
     */
    val actionsMap = HashMap<String, OnPclAction>()

    init {
        createWhiteListMap()
    }

    private fun createWhiteListMap() {
        actionsMap[OPEN_GENERAL_SETTINGS_KEY] = GeneralSettingsPclAction(context)
        actionsMap[OPEN_SETTINGS_KEY] = SettingsPclAction(context)
        actionsMap[OPEN_ACCOUNT_SETTINGS_KEY] = AccountSettingsPclAction(context)
        actionsMap[OPEN_SMART_INBOX_SETTINGS_KEY] = SmartInboxSettingsPclAction(context)
        actionsMap[OPEN_SMART_INBOX_ON_BOARDING_KEY] = SmartInboxOnBoardingPclAction(context)
        actionsMap[OPEN_NEWS_PREFERENCE_KEY] = NewsPreferencePclAction(context)
        actionsMap[OPEN_LOGIN_PREFERENCE_KEY] = LoginPclAction(context)
        actionsMap[AUTO_UPLOAD_PREFERENCE_KEY] = AutoUploadPclAction(context)
        actionsMap[LOCAL_PCL_OPEN_NOTIFICATION_KEY] = NotificationSettingsLocalPclAction(context)
        actionsMap[IAP_LANDING_PAGE] = IapLandingPagePclAction()
    }

    companion object {
        const val OPEN_GENERAL_SETTINGS_KEY = "OPEN_GENERAL_SETTINGS"
        const val OPEN_SETTINGS_KEY = "OPEN_SETTINGS"
        const val OPEN_ACCOUNT_SETTINGS_KEY = "OPEN_ACCOUNT_SETTINGS"
        /**
         * The key string ends in _OVERVIEW, unlike the constant's name, and links must use the
         * string.
         */
        const val OPEN_SMART_INBOX_SETTINGS_KEY = "OPEN_SMART_INBOX_SETTINGS_OVERVIEW"
        const val OPEN_SMART_INBOX_ON_BOARDING_KEY = "OPEN_SMART_INBOX_ON_BOARDING"
        /**
         * Links reach NewsPreferencePclAction with OPEN_MAGAZINE_PREFERENCE, not with the
         * constant's name.
         */
        const val OPEN_NEWS_PREFERENCE_KEY = "OPEN_MAGAZINE_PREFERENCE"
        const val OPEN_LOGIN_PREFERENCE_KEY = "OPEN_LOGIN_PREFERENCE"
        const val AUTO_UPLOAD_PREFERENCE_KEY = "AUTO_UPLOAD_PREFERENCE"
        const val LOCAL_PCL_OPEN_NOTIFICATION_KEY = "LOCAL_PCL_OPEN_NOTIFICATION"
        const val IAP_LANDING_PAGE = "IAP_LANDING_PAGE"
    }
}

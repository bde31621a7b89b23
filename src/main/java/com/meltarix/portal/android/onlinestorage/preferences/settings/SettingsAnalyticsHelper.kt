/*
 * Logs analytics for the settings screen: one screen view, and taps on the account information,
 * general settings and notification entries. Each method builds one event through the analytics
 * DSL with cloudArea and the content name "settings". The three tap methods differ only in the
 * interaction path.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class SettingsAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    fun logAccountInfoUserActionEvent() = analytics.logEvent {
        userActionEvent(cloudArea, CONTENT_NAME_SETTINGS) {
            // The path string is the only value that tells the three tap events apart, so changing
            // it changes what gets recorded.
            userInteraction(path("account-information")) {
                attributes(interactionType = AnalyticsInteractionType.Tap)
            }
        }
    }

    fun logGeneralSettingsUserActionEvent() = analytics.logEvent {
        userActionEvent(cloudArea, CONTENT_NAME_SETTINGS) {
            userInteraction(path("general-settings")) {
                attributes(interactionType = AnalyticsInteractionType.Tap)
            }
        }
    }

    fun logNotificationSettingsUserActionEvent() = analytics.logEvent {
        userActionEvent(cloudArea, CONTENT_NAME_SETTINGS) {
            userInteraction(path("notification")) {
                attributes(interactionType = AnalyticsInteractionType.Tap)
            }
        }
    }

    /**
     * Unlike the tap events, the screen view has no interaction or attributes.
     */
    fun logScreenViewEvent() = analytics.logEvent {
        screenViewEvent(cloudArea, CONTENT_NAME_SETTINGS)
    }

    companion object {
        private const val CONTENT_NAME_SETTINGS = "settings"
    }
}

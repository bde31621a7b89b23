/*
 * Sends analytics events for the cloud notification settings screen: one screen-view event, plus
 * one user-action event for each switch. Every event is built inside logEvent from the base helper
 * and tagged with cloudArea. The shared content name serves as the event name or as its parent.
 * Each toggle records a tap on its own path together with the switch's resulting on/off state.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.util.toComponentResultState
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

class NotificationPreferencesAnalyticsHelper(
    analytics: Analytics,
    private val upsellingLabelBuilder: UpsellingLabelBuilder
) : AnalyticsHelper(analytics) {

    /**
     * Logs the screen view under CONTENT_NAME, with no interaction data attached.
     */
    fun logScreenViewEvent() {
        logEvent {
            screenViewEvent(
                applicationArea = cloudArea,
                name = CONTENT_NAME
            )
        }
    }

    fun toggleEmailRemindersUserActionEvent(isEnabled: Boolean) {
        logEvent {
            userActionEvent(
                applicationArea = cloudArea,
                parent = CONTENT_NAME
            ) {
                userInteraction(
                    path("reminder-album-settings.email-slider")
                ) {
                    attributes(
                        interactionType = AnalyticsInteractionType.Tap
                    )
                    // Records the switch's resulting state, so the event shows whether the tap
                    // turned email reminders on or off.
                    component {
                        state(
                            value = isEnabled.toComponentResultState(),
                        )
                    }
                }
            }
        }
    }

    fun togglePushRemindersUserActionEvent(isEnabled: Boolean) {
        logEvent {
            userActionEvent(
                applicationArea = cloudArea,
                parent = CONTENT_NAME
            ) {
                userInteraction(
                    path("reminder-album-settings.notification-slider")
                ) {
                    attributes(
                        interactionType = AnalyticsInteractionType.Tap
                    )
                    component {
                        state(
                            value = isEnabled.toComponentResultState(),
                        )
                    }
                }
                // Only the push reminder toggle attaches a media code, and only when the builder
                // returns one for the Notification campaign. A null result leaves the event
                // without it.
                upsellingLabelBuilder.mediaCode(IapCampaign.Notification)
                    ?.let { mediaCode(code = it) }
            }
        }
    }

    /**
     * Same shape as the email toggle, but on the shares path and without a media code.
     */
    fun toggleSharesPushUserActionEvent(isEnabled: Boolean) {
        logEvent {
            userActionEvent(
                applicationArea = cloudArea,
                parent = CONTENT_NAME
            ) {
                userInteraction(
                    path("shares-settings.notification-slider")
                ) {
                    attributes(
                        interactionType = AnalyticsInteractionType.Tap
                    )
                    component {
                        state(
                            value = isEnabled.toComponentResultState(),
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the screen-view name and as the parent of every user action, so events from this
         * screen group together.
         */
        private const val CONTENT_NAME = "cloud-notification-settings"
    }
}

/*
 * Logs technical analytics events for the photo backup lifecycle: activation, running and
 * completion. Each method builds one event with the same content name "backup" and a
 * phase-specific component path that is also used as the user interaction path. It adds technical
 * attributes pairing a phase event name with the fixed requestor, then hands the built event to
 * analytics logEvent.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.analitics

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class PhotoBackupAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    companion object {
        /**
         * All three phases share this as the event name; they differ only by component path and
         * attribute name.
         */
        const val BACKUP_ACTIVATED_CONTENT_NAME = "backup"
        const val BACKUP_ACTIVATED_COMPONENT_NAME = "backup.activated"
        const val BACKUP_RUNNING_COMPONENT_NAME = "backup.running"
        const val BACKUP_COMPLETED_COMPONENT_NAME = "backup.completed"

        const val TECHNICAL_ACTIVATED_EVENT_NAME = "backup-successfully-activated"
        const val TECHNICAL_RUNNING_EVENT_NAME = "backup-successfully-running"
        const val TECHNICAL_COMPLETED_EVENT_NAME = "backup-successfully-completed"
        /**
         * Passed as the second attribute in every event.
         */
        const val TECHNICAL_EVENT_REQUESTOR = "androidapp"
    }

    /**
     * Builds the event inside apply, then build() produces it and run passes it straight to
     * logEvent; nothing is returned.
     */
    fun trackInitialPhotoBackup() {
        AnalyticsEventBuilder().apply {
            technicalEvent(
                applicationArea = cloudArea,
                name = BACKUP_ACTIVATED_CONTENT_NAME,
                componentPath = BACKUP_ACTIVATED_COMPONENT_NAME,
            ) {
                technicalData {
                    attributes(TECHNICAL_ACTIVATED_EVENT_NAME, TECHNICAL_EVENT_REQUESTOR)
                }
                userInteraction(
                    path(BACKUP_ACTIVATED_COMPONENT_NAME)
                )
            }
        }.build()
            .run(analytics::logEvent)
    }

    /**
     * Same structure as the activation event, tagged "backup.running" and
     * "backup-successfully-running".
     */
    fun trackRunningPhotoBackup() {
        AnalyticsEventBuilder().apply {
            technicalEvent(
                applicationArea = cloudArea,
                name = BACKUP_ACTIVATED_CONTENT_NAME,
                componentPath = BACKUP_RUNNING_COMPONENT_NAME,
            ) {
                technicalData {
                    attributes(TECHNICAL_RUNNING_EVENT_NAME, TECHNICAL_EVENT_REQUESTOR)
                }
                userInteraction(
                    path(BACKUP_RUNNING_COMPONENT_NAME)
                )
            }
        }.build()
            .run(analytics::logEvent)
    }

    /**
     * Same structure again, tagged "backup.completed" and "backup-successfully-completed".
     */
    fun trackCompletedPhotoBackup() {
        AnalyticsEventBuilder().apply {
            technicalEvent(
                applicationArea = cloudArea,
                name = BACKUP_ACTIVATED_CONTENT_NAME,
                componentPath = BACKUP_COMPLETED_COMPONENT_NAME,
            ) {
                technicalData {
                    attributes(TECHNICAL_COMPLETED_EVENT_NAME, TECHNICAL_EVENT_REQUESTOR)
                }
                userInteraction(
                    path(BACKUP_COMPLETED_COMPONENT_NAME)
                )
            }
        }.build()
            .run(analytics::logEvent)
    }

}

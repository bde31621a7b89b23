/*
 * Turns photo backup preference interactions into analytics events. Each public method picks a
 * fixed component path for one toggle, stop, pause, resume or dialog action and hands it to one of
 * two private builders, which emit a user action event under the settings screen and the
 * photobackup component. Toggles carry an activated or deactivated state, and dialog events pick
 * their path from the dialog type. The screen view and dialog expose events are built directly
 * instead.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

/**
 * The analytics instance goes to the base class; the methods here reach it through its analytics
 * property.
 */
class PhotoBackupPreferencesAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    /**
     * Each toggle method differs only in the path it passes; newValue becomes the component state.
     */
    internal fun logOnlyPhotosToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("only-photos-toggle", newValue)

    internal fun logOnlyVideosToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("only-videos-toggle", newValue)

    internal fun logOnlyNewPhotosToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("upload-settings.newphotosonly", newValue)

    internal fun logRoamingToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("roaming-toggle", newValue)

    internal fun logCellularDataToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("cellular-data-toggle", newValue)

    internal fun logChargingOnlyToggleUserActionEvent(newValue: Boolean) =
        logItemToggleUserActionEvent("charging-only-toggle", newValue)

    /**
     * Stop, pause and resume rely on logUserActionEvent's defaults: a tap on the photobackup
     * component with no state.
     */
    internal fun logDisablePhotoBackupUserActionEvent() = analytics.logEvent { logUserActionEvent("backup-stop") }

    internal fun logPausePhotoBackupUserActionEvent() = analytics.logEvent { logUserActionEvent("backup-pause") }

    internal fun logResumePhotoBackupUserActionEvent() = analytics.logEvent { logUserActionEvent("backup-continue") }

    /**
     * Cancelling maps to the dialog's continue path, e.g. PAUSE_PHOTO_BACKUP logs
     * pausing-dialog.continue.
     */
    internal fun logConfirmationDialogCancelUserActionEvent(type: PhotoBackupPreferences.ConfirmationDialogType) =
        analytics.logEvent {
            logUserActionEvent(
                when (type) {
                    PhotoBackupPreferences.ConfirmationDialogType.DISABLE_PHOTO_BACKUP -> "deactivation-dialog.continue"
                    PhotoBackupPreferences.ConfirmationDialogType.PAUSE_PHOTO_BACKUP -> "pausing-dialog.continue"
                },
            )
        }

    /**
     * Confirming logs the dialog's action path: deactivation-dialog.deactivate or
     * pausing-dialog.pause.
     */
    internal fun logConfirmationDialogConfirmUserActionEvent(type: PhotoBackupPreferences.ConfirmationDialogType) =
        analytics.logEvent {
            logUserActionEvent(
                when (type) {
                    PhotoBackupPreferences.ConfirmationDialogType.DISABLE_PHOTO_BACKUP -> "deactivation-dialog.deactivate"
                    PhotoBackupPreferences.ConfirmationDialogType.PAUSE_PHOTO_BACKUP -> "pausing-dialog.pause"
                },
            )
        }

    /**
     * Unlike the cancel and confirm methods, this builds an expose event whose path is the bare
     * dialog name, with no interaction type set.
     */
    internal fun logConfirmationDialogShownExposeEvent(type: PhotoBackupPreferences.ConfirmationDialogType) =
        analytics.logEvent {
            exposeEvent(
                applicationArea = cloudArea,
                parent = CONTENT_NAME_PHOTOBACKUP_PREFERENCES,
            ) {
                userInteraction(
                    path =
                        path(
                            when (type) {
                                PhotoBackupPreferences.ConfirmationDialogType.DISABLE_PHOTO_BACKUP -> "deactivation-dialog"
                                PhotoBackupPreferences.ConfirmationDialogType.PAUSE_PHOTO_BACKUP -> "pausing-dialog"
                            },
                        ),
                ) {
                    component {
                        attributes(name = COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
            }
        }

    /**
     * Called from the activity's onResume, so each return to the screen counts as a view.
     */
    internal fun logScreenViewEvent() = analytics.logEvent {
        screenViewEvent(
            applicationArea = cloudArea,
            name = CONTENT_NAME_PHOTOBACKUP_PREFERENCES,
        )
    }

    /**
     * Shared by all six toggles: a tap on the photobackup component whose state records the new
     * value, e.g. true becomes activated.
     */
    private fun logItemToggleUserActionEvent(
        componentPath: String,
        newValue: Boolean,
    ) = analytics.logEvent {
        val state = if (newValue) "activated" else "deactivated"
        userActionEvent(
            applicationArea = cloudArea,
            parent = CONTENT_NAME_PHOTOBACKUP_PREFERENCES,
        ) {
            userInteraction(
                path = path(componentPath),
            ) {
                attributes(interactionType = AnalyticsInteractionType.Tap)
                component {
                    attributes(name = COMPONENT_NAME_PHOTO_BACKUP)
                    state(state)
                }
            }
        }
    }

    /**
     * The defaults give a tap on photobackup with a null state. Every caller here passes only the
     * path, so each one relies on those defaults.
     */
    private fun logUserActionEvent(
        componentPath: String,
        interactionType: AnalyticsInteractionType = AnalyticsInteractionType.Tap,
        componentName: String = COMPONENT_NAME_PHOTO_BACKUP,
        componentResultState: String? = null,
    ) = analytics.logEvent {
        userActionEvent(
            applicationArea = cloudArea,
            parent = CONTENT_NAME_PHOTOBACKUP_PREFERENCES,
        ) {
            userInteraction(
                path = path(componentPath),
            ) {
                attributes(interactionType = interactionType)
                component {
                    attributes(name = componentName)
                    state(componentResultState)
                }
            }
        }
    }

    companion object {
        /**
         * This is the parent content name for every event here and the screen name for the screen
         * view.
         */
        const val CONTENT_NAME_PHOTOBACKUP_PREFERENCES = "auto-file-upload-settings.upload-settings"
        const val COMPONENT_NAME_PHOTO_BACKUP = "photobackup"
    }
}

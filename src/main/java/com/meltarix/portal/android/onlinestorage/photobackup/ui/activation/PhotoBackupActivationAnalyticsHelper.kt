/*
 * Turns photo backup screen events into analytics events. Each method creates a new
 * AnalyticsEventBuilder, adds one screen-view, expose or user-action event, and passes the built
 * result to the inherited analytics instance. Most methods take the current PhotoBackupUiState,
 * which toContentName maps to a content name, so the same tap is reported under a different name
 * depending on the backup state at that moment. The two permission methods use a fixed
 * no-permission content name instead. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State.PhotoBackupUiState
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

/**
 * The UpsellingLabelBuilder is used only by the upgrade tap, where it may supply a media code for
 * the photo backup activation campaign.
 */
class PhotoBackupActivationAnalyticsHelper(
    analytics: Analytics,
    private val upsellingLabelBuilder: UpsellingLabelBuilder
) : AnalyticsHelper(analytics) {

    /**
     * The screen name comes from the state; for example, a Paused state is reported as
     * auto-file-upload-settings.paused.
     */
    fun trackPhotoBackupScreenview(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(cloudArea, photoBackupUiState.toContentName())
        analytics.logEvent(builder.build())
    }

    fun trackUpgradeCta(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("quota-upgrade-button")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
            // The media code is attached only when the label builder returns a non-null value for
            // this campaign; otherwise the event is logged without one.
            upsellingLabelBuilder.mediaCode(IapCampaign.PhotoBackupActivation)?.let { mediaCode(it) }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Logs the activation tap with no media code, unlike the upgrade tap, under the name of the
     * state the screen showed when it was tapped.
     */
    fun trackActivateCta(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("photobackup-activation")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackToPhotosCta(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("photos-videos-button")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackFolderPickerCta(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("folder-selection")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackNoFoldersFoundDialogShown(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        // Dialog appearances are logged as expose events, without the Tap interaction type that
        // the user-action methods set.
        builder.exposeEvent(cloudArea, photoBackupUiState.toContentName()) {

            userInteraction(path("no-photos-layer")) {
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackNoFoldersFoundDialogConfirmed(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            // This path extends the no-photos-layer path of the shown event, so the confirm tap is
            // recorded as nested under the same dialog.
            userInteraction(path("no-photos-layer.confirm")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackNoFoldersSelectedDialogShown(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(cloudArea, photoBackupUiState.toContentName()) {

            userInteraction(path("photobackup-paused.folder-selection-layer")) {
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    fun trackNoFoldersSelectedDialogConfirmed(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("photobackup-paused.folder-selection-layer.folder-selection")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Dismissal is recorded as the later option of the paused folder-selection layer; the shown,
     * confirmed and dismissed methods for this dialog all share that path prefix.
     */
    fun trackNoFoldersSelectedDialogDismissed(photoBackupUiState: PhotoBackupUiState) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, photoBackupUiState.toContentName()) {
            userInteraction(path("photobackup-paused.folder-selection-layer.later")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Takes no state because the permission screen is always reported under a fixed content name
     * rather than one derived from PhotoBackupUiState.
     */
    fun trackPhotoBackupPermissionsScreenView() {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(cloudArea, "auto-file-upload-settings.no-permission")
        analytics.logEvent(builder.build())
    }

    fun trackPhotoBackupPermissionsSettingsCta() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, "auto-file-upload-settings.no-permission") {
            userInteraction(path("photobackup-settings")) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes("photobackup")
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Because this is a when expression built from is-checks, it must cover every subtype, so a
     * new PhotoBackupUiState subtype will not compile until it gets a name here. Active and
     * Uploading both map to the running name, so these events cannot tell the two states apart.
     */
    private fun PhotoBackupUiState.toContentName() =
        when (this) {
            is PhotoBackupUiState.Active -> "auto-file-upload-settings.running"
            is PhotoBackupUiState.Complete -> "auto-file-upload-settings.up-to-date"
            is PhotoBackupUiState.Disabled -> "auto-file-upload-settings.deactivated"
            is PhotoBackupUiState.MissingPermission -> "auto-file-upload-settings.permission-needed"
            is PhotoBackupUiState.Paused -> "auto-file-upload-settings.paused"
            is PhotoBackupUiState.StorageFull -> "auto-file-upload-settings.full-storage"
            is PhotoBackupUiState.Uploading -> "auto-file-upload-settings.running"
        }
}

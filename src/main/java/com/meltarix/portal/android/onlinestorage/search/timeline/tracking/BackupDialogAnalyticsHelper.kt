/*
 * Turns the photo-backup dialog's state and button taps into analytics events for the photos and
 * videos timeline folder. Each public method builds one event with a fresh AnalyticsEventBuilder
 * and passes it to analytics.logEvent. The exposure method picks the interaction path, component
 * name and progress label from the dialog's UiState. The tap methods use fixed paths and share one
 * scope extension. Progress labels come from percentOfUploadedFiles, and only out-of-storage
 * events carry an upselling media code. The class keeps no mutable state, so its methods may be
 * called in any order.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.tracking

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogInterface
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

class BackupDialogAnalyticsHelper(
    analytics: Analytics,
    private val upsellingLabelBuilder: UpsellingLabelBuilder,
) : AnalyticsHelper(analytics) {

    companion object {
        const val CONTENT_NAME_PHOTOS_AND_VIDEOS = "photo-timeline-folder"
        const val COMPONENT_NAME_PHOTO_BACKUP = "photobackup"
        /**
         * The string template makes this "photobackup.status". The paused, running and
         * full-storage status dialogs use it, while the activation and up-to-date dialogs use the
         * plain component name.
         */
        const val COMPONENT_NAME_PHOTO_BACKUP_STATUS = "$COMPONENT_NAME_PHOTO_BACKUP.status"
        const val CAMPAIGN = "photoVideoScreenIcon"
    }

    /**
     * The when is used as an expression and has no else branch, so it must cover every UiState
     * subtype. A new subtype therefore needs its own path, name and label here before this
     * compiles.
     */
    fun logDialogShownExposeEvent(state: BackupDialogInterface.UiState) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                // Only Paused and OutOfStorage report progress, for example 7 of 9 uploads gives
                // 700 / 9 = 77 after integer truncation. Paused picks its path from
                // readPermissionsGranted: "backup-paused" when granted, "backup-need-permissions"
                // when not.
                val (path, name, label) = when (state) {
                    is BackupDialogInterface.UiState.Disabled,
                    is BackupDialogInterface.UiState.ActivatedForAnotherAccount -> Triple(
                        "photobackup-not-activated-dialog",
                        COMPONENT_NAME_PHOTO_BACKUP,
                        null,
                    )

                    is BackupDialogInterface.UiState.Paused -> Triple(
                        if (state.readPermissionsGranted) "backup-paused" else "backup-need-permissions",
                        COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                        percentOfUploadedFiles(state.finishedPhotoUploadCount, state.photoUploadCount),
                    )

                    is BackupDialogInterface.UiState.Uploading -> Triple(
                        "backup-running",
                        COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                        null,
                    )

                    is BackupDialogInterface.UiState.OutOfStorage -> Triple(
                        "backup-full-storage",
                        COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                        percentOfUploadedFiles(state.finishedPhotoUploadCount, state.photoUploadCount),
                    )

                    is BackupDialogInterface.UiState.Completed -> Triple(
                        "photobackup-up-to-date-dialog",
                        COMPONENT_NAME_PHOTO_BACKUP,
                        null,
                    )

                    // Pending is matched by equality rather than by type, so it is a single
                    // object, unlike the other states.
                    BackupDialogInterface.UiState.Pending -> Triple(
                        "photobackup-activated-dialog",
                        COMPONENT_NAME_PHOTO_BACKUP,
                        null,
                    )
                }
                // The media code is attached only for OutOfStorage, the same campaign that the
                // upgrade tap reports, so the exposure and the click can be matched up.
                val mediaCode = when (state) {
                    is BackupDialogInterface.UiState.OutOfStorage -> upsellingLabelBuilder.mediaCode(
                        IapCampaign.TimelineBackupDialog,
                    )
                    else -> null
                }
                exposeEvent(
                    cloudArea,
                    named(CONTENT_NAME_PHOTOS_AND_VIDEOS),
                ) {
                    userInteraction(path(path)) {
                        component {
                            // The label is Int?, so toString turns 77 into "77" and turns a null
                            // label into the text "null".
                            attributes(name, label = label.toString())
                        }
                    }
                    cloudListInfo(AnalyticsFolderType.PhotosVideos)
                    // The media code field is added only when one was built, so states other than
                    // OutOfStorage log no media code at all.
                    mediaCode?.let { mediaCode(it) }
                }
            }.build(),
        )
    }

    /**
     * The activation tap comes from the not-activated dialog, so its path extends that dialog's
     * exposure path and it carries no progress label.
     */
    fun logDialogActivateClickedUserEvent() {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                logDialogActionClickedUserEvent(
                    componentPath = "photobackup-not-activated-dialog.activation",
                    componentName = COMPONENT_NAME_PHOTO_BACKUP,
                    componentLabel = null,
                )
            }.build(),
        )
    }

    /**
     * Each tap path is the dialog's exposure path plus an action suffix, here ".verify", and it
     * reuses the same progress percentage.
     */
    fun logDialogVerifyPermissionsClickedUserEvent(uiState: BackupDialogInterface.UiState.Paused) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                logDialogActionClickedUserEvent(
                    componentPath = "backup-need-permissions.verify",
                    componentName = COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                    componentLabel = percentOfUploadedFiles(uiState.finishedPhotoUploadCount, uiState.photoUploadCount),
                )
            }.build(),
        )
    }

    /**
     * The uploading exposure logs no label, but this details tap reports the current percentage of
     * finished uploads.
     */
    fun logDialogDetailsClickedUserEvent(uiState: BackupDialogInterface.UiState.Uploading) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                logDialogActionClickedUserEvent(
                    componentPath = "backup-running.details",
                    componentName = COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                    componentLabel = percentOfUploadedFiles(uiState.finishedPhotoUploadCount, uiState.photoUploadCount),
                )
            }.build(),
        )
    }

    /**
     * The continue action on a paused backup reports the same progress label as the paused
     * exposure.
     */
    fun logDialogResumeClickedUserEvent(uiState: BackupDialogInterface.UiState.Paused) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                logDialogActionClickedUserEvent(
                    componentPath = "backup-paused.continue",
                    componentName = COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                    componentLabel = percentOfUploadedFiles(uiState.finishedPhotoUploadCount, uiState.photoUploadCount),
                )
            }.build(),
        )
    }

    /**
     * This is the only tap that passes a media code. It is built for the same campaign as the
     * OutOfStorage exposure.
     */
    fun logDialogUpgradeClickedUserEvent(uiState: BackupDialogInterface.UiState.OutOfStorage) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                logDialogActionClickedUserEvent(
                    componentPath = "backup-full-storage.upgrade",
                    componentName = COMPONENT_NAME_PHOTO_BACKUP_STATUS,
                    componentLabel = percentOfUploadedFiles(uiState.finishedPhotoUploadCount, uiState.photoUploadCount),
                    mediaCode = upsellingLabelBuilder.mediaCode(
                        IapCampaign.TimelineBackupDialog,
                    ),
                )
            }.build(),
        )
    }

    /**
     * Builds a tap event with the same content name, folder type and optional media code as the
     * exposure event, and adds the Tap interaction type. As an extension on AnalyticsScope, it
     * only runs inside an AnalyticsEventBuilder apply block, which supplies the builder it writes
     * into.
     */
    private fun AnalyticsScope.logDialogActionClickedUserEvent(
        componentPath: String,
        componentName: String,
        componentLabel: Int?,
        mediaCode: String? = null,
    ) {
        userActionEvent(
            cloudArea,
            named(CONTENT_NAME_PHOTOS_AND_VIDEOS),
        ) {
            userInteraction(path(componentPath)) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes(componentName, label = componentLabel.toString())
                }
            }
            cloudListInfo(AnalyticsFolderType.PhotosVideos)
            mediaCode?.let { mediaCode(it) }
        }
    }

    // Upload progress in whole percent, or null when nothing is queued for upload
    private fun percentOfUploadedFiles(finishedUploads: Int, totalToBeUploaded: Int): Int? =
        if (totalToBeUploaded > 0) finishedUploads * 100 / totalToBeUploaded else null
}

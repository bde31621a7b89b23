/*
 * Builds and sends analytics events for the photo timeline screen and its search results: screen
 * views, exposures of elements on screen, and taps. Each public method fills one
 * AnalyticsEventBuilder inside apply, tags it with the cloudArea value and a page name, and passes
 * the built event to analytics.logEvent. Events for the backup status icon first turn the backup
 * state into an interaction path and a component name through one of two private mapping
 * overloads. Button labels are read from string resources through appContext each time an event is
 * built, so they follow the current locale.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.tracking

import android.content.Context

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListContext
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogInterface
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogInterface.UiState
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem.BackupUiState
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

import timber.log.Timber

/**
 * Analytics helper for PHOTO-TIMELINE-FOLDER screen.
 */
class TimelineAnalyticsHelper(private val appContext: Context, analytics: Analytics) : AnalyticsHelper(analytics) {

    /**
     * Records a tap on the backup status icon from a dialog UiState. For example, Paused maps to
     * the path "photobackup-icon.backup-paused" and the component "photobackup".
     */
    fun logStatusIconClickedUserEvent(state: BackupDialogInterface.UiState) {
        // The mapping returns either two non-null strings or two nulls, so when path is set, name
        // is set too.
        val (path, name) = getStatusIconComponentPathAndName(state)

        // The event is logged even when the state is not tracked; the builder then stays empty
        analytics.logEvent(AnalyticsEventBuilder().apply {
            // The user action section is added only for states that have a path. Inside the block,
            // the local path is smart-cast to String before it is passed to path(...).
            path?.also {
                userActionEvent(
                    cloudArea, named(PHOTO_TIMELINE_FOLDER)
                ) {
                    userInteraction(path(path)) {
                        attributes(AnalyticsInteractionType.Tap)
                        component {
                            attributes(name)
                        }
                    }
                    // The folder type is given without a shownAs layout, unlike the empty-state
                    // and search events below.
                    cloudListInfo(AnalyticsFolderType.PhotosVideos)
                }
            }
        }.build())
    }

    /**
     * The BackupUiState mapping covers every value and never returns null, so this overload always
     * builds a full event.
     */
    fun logStatusIconClickedUserEvent(state: BackupUiState) {
        val (path, name) = getStatusIconComponentPathAndName(state)
        analytics.logEvent(AnalyticsEventBuilder().apply {
            userActionEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER)
            ) {
                userInteraction(path(path)) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes(name)
                    }
                }
                cloudListInfo(AnalyticsFolderType.PhotosVideos)
            }
        }.build())
    }

    /**
     * Records a tap on the settings button in the no-files backup dialog. The component carries
     * the button's localized text as its label, and the list is described with the Timeline
     * layout.
     */
    fun logEmptyMediaUserActionEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            // The page is named at two levels: "photo-timeline-folder" and then
            // "photo-timeline-folder.empty".
            userActionEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER), named("$PHOTO_TIMELINE_FOLDER.empty")
            ) {
                userInteraction(path("photobackup-dialog.no-files.settings")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes("photobackup", label = appContext.getString(R.string.cloud_empty_photobackup_button))
                    }
                }
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Timeline))
            }
        }.build())
    }

    /**
     * The variant supplies both the component variant (configValue) and the label resource
     * (ctaTextRes), so the logged label matches the text of the button that variant shows. Callers
     * that pass nothing log DEFAULT.
     */
    fun logEmptyViewCtaTapEvent(
        timelineEmptyStateVariant: TimelineEmptyStateVariant = TimelineEmptyStateVariant.DEFAULT
    ) {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            userActionEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER), named("$PHOTO_TIMELINE_FOLDER.empty")
            ) {
                userInteraction(path("photobackup-setup-start-area.setup-now")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes(
                            name = "photobackup",
                            variant = timelineEmptyStateVariant.configValue,
                            label = appContext.getString(timelineEmptyStateVariant.ctaTextRes)
                        )
                    }
                }
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    /**
     * Records that the setup area of the empty view was shown. It uses the parent path of the tap
     * event at 84, without ".setup-now", and sets no interaction type, because this is an exposure
     * and not a tap.
     */
    fun logEmptyViewExposeEvent(
        timelineEmptyStateVariant: TimelineEmptyStateVariant = TimelineEmptyStateVariant.DEFAULT
    ) {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            exposeEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER), named("$PHOTO_TIMELINE_FOLDER.empty")
            ) {
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
                userInteraction(path("photobackup-setup-start-area")) {
                    component {
                        attributes(
                            name = "photobackup",
                            variant = timelineEmptyStateVariant.configValue,
                            label = appContext.getString(timelineEmptyStateVariant.ctaTextRes)
                        )
                    }
                }
            }
        }.build())
    }

    /**
     * Records that the no-files dialog's settings button was shown. Unlike the matching tap at 68,
     * the component has only a name and no label.
     */
    fun logEmptyMediaExposeEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            exposeEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER), named("$PHOTO_TIMELINE_FOLDER.empty")
            ) {
                userInteraction(path("photobackup-dialog.no-files.settings")) {
                    component {
                        attributes("photobackup")
                    }
                }
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Timeline))
            }
        }.build())
    }

    /**
     * Records that the reminder album area was shown. The interaction has a path only, with no
     * block for attributes or a component.
     */
    fun logRemindersShownExposeEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            exposeEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER)
            ) {
                userInteraction(path("reminderalbum-area"))
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    /**
     * The three search screen views differ only in page name and layout. The empty result uses the
     * List layout, and the geolocation and all-photos-videos results use Gallery.
     */
    fun logSearchScreenViewEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            screenViewEvent(
                cloudArea, named("search.result.empty")
            ) {
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.List))
            }
        }.build())
    }

    fun logSearchGeoScreenViewEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            screenViewEvent(
                cloudArea, named("search.result.geolocation")
            ) {
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    fun logSearchAllPhotosVideosScreenViewEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            screenViewEvent(
                cloudArea, named("search.result.all-photos-videos")
            ) {
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    /**
     * Always logs the page name for a timeline that has content.
     */
    fun logTimelineTabScreenViewEvent() {
        logTimelineTabScreenViewEvent(PHOTO_TIMELINE_FOLDER)
    }

    /**
     * For example, hasPhotos = false logs the page "photo-timeline-folder.empty", and true logs
     * "photo-timeline-folder".
     */
    fun logTimelineTabScreenViewEvent(hasPhotos: Boolean) {
        logTimelineTabScreenViewEvent(
            if (hasPhotos) {
                PHOTO_TIMELINE_FOLDER
            } else {
                "$PHOTO_TIMELINE_FOLDER.empty"
            }
        )
    }

    /**
     * Records that the status icon was shown for a dialog UiState. It follows the same rules as
     * the tap at 30: for an untracked state, the path is null and the exposure section is skipped.
     */
    fun logStatusIconShownExposeEvent(state: BackupDialogInterface.UiState) {
        val (path, component) = getStatusIconComponentPathAndName(state)
        // The event is logged even when the state is not tracked; the builder then stays empty
        analytics.logEvent(AnalyticsEventBuilder().apply {
            path?.also {
                exposeEvent(
                    cloudArea, named(PHOTO_TIMELINE_FOLDER)
                ) {
                    userInteraction(path(path)) {
                        component {
                            attributes(component)
                        }
                    }
                    cloudListInfo(AnalyticsFolderType.PhotosVideos)
                }
            }
        }.build())
    }

    /**
     * Records that the status icon was shown for a BackupUiState. The mapping always returns a
     * path, so an event is always built.
     */
    fun logStatusIconShownExposeEvent(state: BackupUiState) {
        val (path, component) = getStatusIconComponentPathAndName(state)

        analytics.logEvent(AnalyticsEventBuilder().apply {
            exposeEvent(
                cloudArea, named(PHOTO_TIMELINE_FOLDER)
            ) {
                userInteraction(path(path)) {
                    component {
                        attributes(component)
                    }
                }
                cloudListInfo(AnalyticsFolderType.PhotosVideos)
            }
        }.build())
    }

    /**
     * The page name is the literal "photo-timeline", not the PHOTO_TIMELINE_FOLDER constant. The
     * list info is the shared companion listInfo for the reminder album, not the PhotosVideos
     * folder type.
     */
    fun logUserActionStoryViewerEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            userActionEvent(cloudArea, named("photo-timeline")) {
                userInteraction(path("reminderalbum-area.item.slideshow-icon")) {
                    attributes(interactionType = AnalyticsInteractionType.Tap)
                }
                cloudListInfo(listInfo)
            }
        }.build())
    }

    /**
     * Records a tap on an item in the reminder album area. The icon inside the item is logged
     * separately at 233.
     */
    fun logReminderAlbumClickedUserActionEvent() {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            userActionEvent(cloudArea, named(PHOTO_TIMELINE_FOLDER)) {
                userInteraction(path("reminderalbum-area.item")) {
                    attributes(interactionType = AnalyticsInteractionType.Tap)
                }

                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    /**
     * Both public tab screen view overloads end here. Only the page name varies, and the layout is
     * always Gallery.
     */
    private fun logTimelineTabScreenViewEvent(name: String) {
        analytics.logEvent(AnalyticsEventBuilder().apply {
            screenViewEvent(
                cloudArea,
                named(name)
            ) {
                cloudListInfo(AnalyticsFolderType.PhotosVideos.shownAs(AnalyticsListLayout.Gallery))
            }
        }.build())
    }

    /**
     * Several states share a path. Disabled and ActivatedForAnotherAccount both count as not
     * activated, and Completed and Pending both count as up to date. Any other UiState goes to the
     * else branch.
     */
    private fun getStatusIconComponentPathAndName(state: UiState): Pair<String?, String?> {
        return when (state) {
            is UiState.Disabled, UiState.ActivatedForAnotherAccount -> {
                "photobackup-icon.not-activated" to "photobackup"
            }
            is UiState.Paused -> "photobackup-icon.backup-paused" to "photobackup"
            is UiState.Uploading -> "photobackup-icon.backup-running" to "photobackup"
            is UiState.Completed, UiState.Pending -> {
                "photobackup-icon.up-to-date" to "photobackup"
            }
            else -> {
                // The state is only written to the debug log here. The null pair makes callers
                // skip the event section.
                Timber.d("Don't support tracking for the Photo-Backup $state state!")
                null to null
            }
        }
    }

    /**
     * The when is used as an expression and has no else branch, so every BackupUiState value needs
     * its own branch here. Each branch returns the component name "photobackup".
     */
    private fun getStatusIconComponentPathAndName(state: BackupUiState): Pair<String, String> {
        return when (state) {
            BackupUiState.Active -> "photobackup-icon.up-to-date" to "photobackup"
            BackupUiState.Paused -> "photobackup-icon.backup-paused" to "photobackup"
            BackupUiState.Inactive -> "photobackup-icon.not-activated" to "photobackup"
            BackupUiState.InProgress -> "photobackup-icon.backup-running" to "photobackup"
        }
    }

    companion object {
        /**
         * This is the base page name. Empty-state pages add the ".empty" suffix to it.
         */
        private const val PHOTO_TIMELINE_FOLDER = "photo-timeline-folder"
        /**
         * It is built once for the class and used only by logUserActionStoryViewerEvent. It has
         * the ReminderAlbum folder type, a null second argument and the Virtual list context.
         */
        private val listInfo = CloudListInfo(
            AnalyticsFolderType.ReminderAlbum.value,
            null,
            AnalyticsListContext.Virtual.value
        )
    }
}

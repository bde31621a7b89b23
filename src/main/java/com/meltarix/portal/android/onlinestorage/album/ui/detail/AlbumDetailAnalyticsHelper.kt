/*
 * Builds and logs analytics events for the album detail screen: one screen view, load-type expose
 * events for the single-image options menu and the delete dialogs, and tap events for toolbar
 * items and dialog buttons. Each method creates a fresh AnalyticsEventBuilder and fills it through
 * the builder DSL under cloudArea and the reminder-album content name. It then attaches the same
 * list info (reminder album folder, timeline layout, virtual context), builds the event and logs
 * it at once. Component paths are strings taken from the companion constants, and some are joined
 * with a dot.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListContext
import com.meltarix.portal.android.mail.tracking2.model.withListContext
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionObjectType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class AlbumDetailAnalyticsHelper(
    analytics: Analytics,
) : AnalyticsHelper(analytics) {
    /**
     * Logs a screen view that carries only the shared list info, with no user interaction path.
     */
    fun trackAlbumDetailScreenViewEvent() {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(cloudArea, CONTENT_NAME_ALBUM_DETAIL) {
            cloudListInfo(
                folderType = AnalyticsFolderType.ReminderAlbum,
                listLayout = AnalyticsListLayout.Timeline,
                listContext = AnalyticsListContext.Virtual,
            )
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Logs a load-type expose event when the single-image options menu appears; no user action or
     * object type is attached.
     */
    fun trackSingleImageOptionsMenuExposeEvent() {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(cloudArea, CONTENT_NAME_ALBUM_DETAIL) {
            userInteraction(path(COMPONENT_PATH_SINGLE_IMAGE_OPTIONS_MENU)) {
                attributes(AnalyticsInteractionType.Load)
            }
            cloudListInfo(
                folderType = AnalyticsFolderType.ReminderAlbum,
                listLayout = AnalyticsListLayout.Timeline,
                listContext = AnalyticsListContext.Virtual,
            )
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Callers pass a path such as COMPONENT_PATH_TOOLBAR_BACK_ICON. The action and object types
     * default to Open and File, so a caller logging a delete has to pass Delete explicitly.
     */
    fun trackAlbumToolbarUserActionEvent(
        componentPath: String,
        userActionType: AnalyticsUserActionType = AnalyticsUserActionType.Open,
        userActionObjectType: AnalyticsUserActionObjectType = AnalyticsUserActionObjectType.File,
    ) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, CONTENT_NAME_ALBUM_DETAIL) {
            userInteraction(path(componentPath)) {
                // The interaction carries the tap type plus the raw value strings of the two
                // enums.
                attributes(AnalyticsInteractionType.Tap, userActionType.value, userActionObjectType.value)
            }
            cloudListInfo(
                folderType = AnalyticsFolderType.ReminderAlbum,
                listLayout = AnalyticsListLayout.Timeline,
                listContext = AnalyticsListContext.Virtual,
            )
        }
        analytics.logEvent(builder.build())
    }

    fun trackAlbumDeleteDialogUserActionEvent(
        dialog: AlbumDetailScreen.State.Dialog,
        componentPathPostfix: String,
    ) {
        val builder = AnalyticsEventBuilder()
        val interactionType = AnalyticsInteractionType.Tap
        // The action type is Delete for every dialog button, including cancel and close, so only
        // the path postfix tells those buttons apart.
        val userActionType = AnalyticsUserActionType.Delete
        val componentPath: String
        val userActionObjectType: AnalyticsUserActionObjectType
        // The dialog variant picks both the layer prefix and the object type, and the postfix
        // names the button. For example, DeleteAlbum with COMPONENT_PATH_CONFIRM_BUTTON gives the
        // path album-delete-layer.confirm-button and the object type ReminderAlbum. Both vals must
        // be definitely assigned before use, so a new Dialog subtype needs its own branch here.
        when (dialog) {
            is AlbumDetailScreen.State.Dialog.DeleteAlbum -> {
                componentPath = "$COMPONENT_PATH_DELETE_ALBUM_LAYER.$componentPathPostfix"
                userActionObjectType = AnalyticsUserActionObjectType.ReminderAlbum
            }
            is AlbumDetailScreen.State.Dialog.RemovePhotos -> {
                componentPath = "$COMPONENT_PATH_DELETE_PHOTO_LAYER.$componentPathPostfix"
                userActionObjectType = AnalyticsUserActionObjectType.PhotoAlbum
            }
            is AlbumDetailScreen.State.Dialog.RemoveAllPhotos -> {
                // Both photo-removal dialogs report PhotoAlbum as the object type; only the layer
                // prefix distinguishes them.
                componentPath = "$COMPONENT_PATH_DELETE_ALL_PHOTOS_LAYER.$componentPathPostfix"
                userActionObjectType = AnalyticsUserActionObjectType.PhotoAlbum
            }
        }
        builder.userActionEvent(cloudArea, CONTENT_NAME_ALBUM_DETAIL) {
            userInteraction(path(componentPath)) {
                attributes(interactionType, userActionType.value, userActionObjectType.value)
            }
            cloudListInfo(
                folderType = AnalyticsFolderType.ReminderAlbum,
                listLayout = AnalyticsListLayout.Timeline,
                listContext = AnalyticsListContext.Virtual,
            )
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Logs a load-type expose event when a delete dialog is shown. It uses the bare layer path
     * with no button postfix, so RemovePhotos gives photo-remove-layer.
     */
    fun trackAlbumDeleteDialogExposeEvent(
        dialog: AlbumDetailScreen.State.Dialog,
    ) {
        val builder = AnalyticsEventBuilder()
        val componentPath = when (dialog) {
            is AlbumDetailScreen.State.Dialog.DeleteAlbum -> COMPONENT_PATH_DELETE_ALBUM_LAYER
            is AlbumDetailScreen.State.Dialog.RemovePhotos -> COMPONENT_PATH_DELETE_PHOTO_LAYER
            is AlbumDetailScreen.State.Dialog.RemoveAllPhotos -> COMPONENT_PATH_DELETE_ALL_PHOTOS_LAYER
        }
        builder.exposeEvent(cloudArea, CONTENT_NAME_ALBUM_DETAIL) {
            userInteraction(path(componentPath)) {
                attributes(AnalyticsInteractionType.Load)
            }
            cloudListInfo(
                folderType = AnalyticsFolderType.ReminderAlbum,
                listLayout = AnalyticsListLayout.Timeline,
                listContext = AnalyticsListContext.Virtual,
            )
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Toolbar and menu paths are used whole. Layer paths are prefixes that
     * trackAlbumDeleteDialogUserActionEvent joins after a dot with one of the button fragments.
     */
    companion object {
        const val CONTENT_NAME_ALBUM_DETAIL = "reminder-album"

        const val COMPONENT_PATH_TOOLBAR_MORE_OPTIONS_ICON = "toolbar.more-options-icon"
        const val COMPONENT_PATH_TOOLBAR_BACK_ICON = "toolbar.back-icon"
        const val COMPONENT_PATH_TOOLBAR_MORE_OPTIONS_DELETE_ICON = "toolbar.more-options-delete"

        const val COMPONENT_PATH_DELETE_ALBUM_LAYER = "album-delete-layer"
        const val COMPONENT_PATH_DELETE_PHOTO_LAYER = "photo-remove-layer"
        const val COMPONENT_PATH_DELETE_ALL_PHOTOS_LAYER = "all-photos-remove-layer"

        const val COMPONENT_PATH_CANCEL_BUTTON = "cancel-button"
        const val COMPONENT_PATH_CONFIRM_BUTTON = "confirm-button"
        const val COMPONENT_PATH_CANCEL = "close"

        const val COMPONENT_PATH_SINGLE_IMAGE_OPTIONS_MENU = "image-selected.more-options-menu"
    }
}

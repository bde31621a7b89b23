/*
 * Builds and logs analytics events for cloud folder screens through AnalyticsEventBuilder, under
 * the inherited cloudArea and the "cloud.folder" content name. Callers first turn Resource or
 * ResourceLight items into AnalyticsAffectedFile lists and choose a component path, using the
 * helpers here or the companion constants. They then call logItemExpose for items being shown or
 * logItemTapUserAction for taps. Both events also carry list info built from the current tab and
 * file view mode. Each call uses a fresh builder, so no state is kept between events.
 */
package com.meltarix.portal.android.onlinestorage.tracking

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAffectedFile
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.hasFolder
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionObjectType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.util.toAnalyticsListLayout

class CloudAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {
    /**
     * An expose event records only the component path as its interaction, with no attributes.
     */
    fun logItemExpose(affectedFiles: List<AnalyticsAffectedFile>, tabType: SmartDriveScreen.State.Tab, fileViewMode: FileViewMode, componentPath: String) {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(cloudArea, named(CONTENT_NAME_CLOUD_FOLDER)) {
            affectedFiles {
                files(affectedFiles)
            }
            userInteraction(path(componentPath))
            cloudListInfo(tabType.getListInfo(fileViewMode))
        }
        analytics.logEvent(builder.build())
    }

    /**
     * A null userActionType records a tap with no action and no action object.
     */
    fun logItemTapUserAction(affectedFiles: List<AnalyticsAffectedFile>, tabType: SmartDriveScreen.State.Tab, fileViewMode: FileViewMode, userActionType: AnalyticsUserActionType?, componentPath: String) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(cloudArea, named(CONTENT_NAME_CLOUD_FOLDER)) {
            affectedFiles {
                files(affectedFiles)
            }
            userInteraction(path(componentPath)) {
                attributes(
                    interactionType = AnalyticsInteractionType.Tap,
                    action = userActionType?.value,
                    actionObject = if (userActionType == null) {
                        null
                    } else {
                        // The object type is Folder whenever hasFolder is true for the list, so a
                        // mixed selection of one file and one folder is reported as Folder.
                        if (affectedFiles.hasFolder) AnalyticsUserActionObjectType.Folder.value else AnalyticsUserActionObjectType.File.value
                    }
                )
            }
            cloudListInfo(tabType.getListInfo(fileViewMode))
        }
        analytics.logEvent(builder.build())
    }

    /**
     * isFile is true only for ResourceType.FILE; every other type is reported as a non-file.
     */
    fun createAffectedFilesFromResource(resources: Collection<Resource>): List<AnalyticsAffectedFile> =
        resources.map {
            AnalyticsAffectedFile(
                name = it.name,
                isFile = it.resourceType == ResourceType.FILE,
                size = it.size,
                mimeType = it.mimeType
            )
        }

    /**
     * ResourceLight values are converted with size fixed at 0, so events built from them report no
     * size.
     */
    fun createAffectedFilesFromResourceLight(resources: Collection<ResourceLight>): List<AnalyticsAffectedFile> =
        resources.map {
            AnalyticsAffectedFile(
                name = it.name,
                isFile = it.resourceType == ResourceType.FILE,
                size = 0,
                mimeType = it.mimeType
            )
        }

    /**
     * Every resource that is not a FILE gets the folder path; the ResourceLight overload below
     * follows the same rule.
     */
    fun componentPathFor(resource: Resource): String =
        if (resource.resourceType == ResourceType.FILE) {
            FILE_ITEM
        } else {
            FOLDER_ITEM
        }

    fun componentPathFor(resource: ResourceLight): String =
        if (resource.resourceType == ResourceType.FILE) {
            FILE_ITEM
        } else {
            FOLDER_ITEM
        }

    /**
     * The when covers all four tabs without an else branch, so adding a tab forces a mapping here.
     * The folder type is then combined with the list layout derived from the view mode.
     */
    private fun SmartDriveScreen.State.Tab.getListInfo(fileViewMode: FileViewMode): CloudListInfo =
        when (this) {
            SmartDriveScreen.State.Tab.AllFilesTab -> AnalyticsFolderType.Root
            SmartDriveScreen.State.Tab.TimelineTab -> AnalyticsFolderType.PhotosVideos
            SmartDriveScreen.State.Tab.SharesTab -> AnalyticsFolderType.AllShared
            SmartDriveScreen.State.Tab.TrashTab -> AnalyticsFolderType.Trash
        }.shownAs(fileViewMode.toAnalyticsListLayout())

    companion object {

        const val COMPONENT_PATH_MORE_OPTIONS_MENU = "more-options-menu"
        const val COMPONENT_PATH_SHARE_BUTTON = "toolbar.share-button"
        const val COMPONENT_PATH_MOVE_TO_FOLDER_ICON = "toolbar.movetofolder-icon"
        const val COMPONENT_PATH_TRASH_ICON = "toolbar.trash-icon"
        const val FOLDER_ITEM = "folder-item"
        const val FILE_ITEM = "file-item"

        // Menu item paths extend COMPONENT_PATH_MORE_OPTIONS_MENU with a dot-separated suffix.
        const val COMPONENT_PATH_SHARE_MENU_ITEM = "more-options-menu.share"
        const val COMPONENT_PATH_MOVE_MENU_ITEM = "more-options-menu.move"
        const val COMPONENT_PATH_DELETE_MENU_ITEM = "more-options-menu.delete"
        const val COMPONENT_PATH_RENAME_FOLDER_MENU_ITEM = "more-options-menu.rename-folder"
        const val COMPONENT_PATH_RENAME_FILE_MENU_ITEM = "more-options-menu.rename-file"
        const val COMPONENT_PATH_COPY_MENU_ITEM = "more-options-menu.copy"
        const val COMPONENT_PATH_SHOW_IN_FOLDER_MENU_ITEM = "more-options-menu.showinfolder"
        const val COMPONENT_PATH_STOP_SHARING_MENU_ITEM = "more-options-menu.stopsharing"
        const val COMPONENT_PATH_SHARING_OPTIONS_MENU_ITEM = "more-options-menu.sharing-options"
        const val COMPONENT_PATH_SELECT_ALL_MENU_ITEM = "more-options-menu.select-all"
        const val COMPONENT_PATH_DOWNLOAD_MENU_ITEM = "more-options-menu.download"

        private const val CONTENT_NAME_CLOUD_FOLDER = "cloud.folder"
    }
}

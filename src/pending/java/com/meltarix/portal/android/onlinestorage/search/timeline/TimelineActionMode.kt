/*
 * Drives a contextual action bar for a multi-selection of Resource items. A SelectionTracker
 * observer added by initializeActionModeListener calls updateActionMode on each selection change,
 * which opens or refreshes the mode while anything is selected and finishes it when the selection
 * is empty. Each prepare pass scans the current selection and shows or hides menu items from what
 * it finds and from the optional Action flags, while item clicks go to the Callback. The status
 * bar is tinted while the mode is open and restored when the mode is destroyed. currentActionMode
 * is the shared state that keeps the start, finish and destroy paths from reporting or finishing
 * one mode twice.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.app.Activity
import android.os.Build
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.selection.SelectionTracker

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.utils.selectedCount
import com.meltarix.portal.android.onlinestorage.utils.FileUtils

/**
 * activity must be non-null for onCreateActionMode and must be an AppCompatActivity for
 * startActionMode. When action is null, the download, offline-available and show-in-folder items
 * stay hidden, and the offline view is treated as not showing.
 */
open class TimelineActionMode(
        val activity: Activity?,
        val fabQuickShare: FloatingActionButton,
        val selectionTracker: SelectionTracker<Resource>,
        val onlineStorageAccountManager: OnlineStorageAccountManager,
        val callback: Callback,
        val action: Action? = null
) : ActionMode.Callback {

    /**
     * Null whenever no mode is open; it is set only in startActionMode, and cleared in
     * finishActionMode before finish and in onDestroyActionMode.
     */
    private var currentActionMode: ActionMode? = null
    /**
     * isStatusBarColorSaved marks whether a color is saved yet, so the first prepare pass records
     * the window color and later passes don't overwrite it with the tinted one.
     */
    private var defaultStatusBarColor = -1
    private var isStatusBarColorSaved = false

    /**
     * onMenuItemClick returns true when it handled the item, which finishes the mode;
     * onFinishActionMode receives whether a mode was open when it ended.
     */
    interface Callback {
        fun onMenuItemClick(item: MenuItem): Boolean
        fun onStartActionMode()
        fun onFinishActionMode(inActionMode: Boolean)
    }

    /**
     * These are read again on every prepare pass, so their answers may change between passes.
     */
    interface Action {
        fun isCurrentlyInOfflineView(): Boolean
        fun isDownloadOptionEnabled(): Boolean
        fun isAllinOne(): Boolean
        fun isOfflineModeEnabled(): Boolean
        fun isOpenInFolderOptionEnabled(): Boolean
        fun isSelectAllOptionEnabled(): Boolean
    }


    /**
     * Runs once when the mode starts and throws if activity is null. The title starts at a count
     * of 1, and updateTitle then sets the real count.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val activity = activity ?: throw NullPointerException()
        val inflater = activity.menuInflater
        inflater.inflate(R.menu.action_mode_menu, menu)
        mode.selectedCount(1, activity.resources)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Window.statusBarColor exists only from API 21, so older devices keep their color.
        if (Build.VERSION.SDK_INT >= 21) {
            activity?.let {
                // Remember the original color so it can be restored when the action mode ends
                if (!isStatusBarColorSaved) {
                    defaultStatusBarColor = it.window.statusBarColor
                    isStatusBarColorSaved = true
                }

                // compositeColors lays statusBarColor over toolbar_color, so a translucent
                // statusBarColor comes out blended with the toolbar color.
                val compositeColor = ColorUtils.compositeColors(
                        it.resources.getColor(R.color.statusBarColor),
                        it.resources.getColor(R.color.toolbar_color))
                it.window.statusBarColor = compositeColor
            }
        }

        // Each contains flag is set by any single matching item. allResourcesAreSynced starts true
        // and flips on the first unsynced item, so an empty selection counts as fully synced.
        var containsSystemFolder = false
        var allResourcesAreSynced = true
        var containsContainer = false
        var containsShared = false
        var containsTrash = false
        val selectedItems = selectionTracker.selection.toList()
        val selectedItemsCount = selectedItems.size
        for (resource in selectedItems) {
            if (!containsSystemFolder && ContainerHelper.isAliasContainer(resource.resourceType)) {
                containsSystemFolder = true
            }

            // The && skips further sync checks once one unsynced item is found.
            if (allResourcesAreSynced && !FileUtils.isSyncedDown(accountId, resource)) {
                allResourcesAreSynced = false
            }

            if (!containsContainer && ResourceType.CONTAINER == resource.resourceType) {
                containsContainer = true
            }

            if (resource.isShared) {
                containsShared = true
            }

            // An item counts as trashed only when its direct parent is the trash alias.
            if (resource.parentResourceId == SmartDriveCommunicator.getAliases().trash) {
                containsTrash = true
            }
        }
        val isAnyThingSelected = !selectionTracker.selection.isEmpty()
        // The sync flag is inverted here because the menu rules are phrased in terms of unsynced
        // items.
        prepareMenuItems(menu,
                containsSystemFolder,
                !allResourcesAreSynced,
                containsContainer,
                isAnyThingSelected,
                selectedItemsCount,
                containsShared,
                containsTrash)
        return true
    }

    private fun prepareMenuItems(menu: Menu,
                                 containsSystemFolder: Boolean,
                                 hasUnsyncedResources: Boolean,
                                 containsContainer: Boolean,
                                 isAnyThingSelected: Boolean,
                                 selectedItemsCount: Int,
                                 containsShared: Boolean,
                                 containsTrash: Boolean) {
        // Worked case: one shared container outside trash makes isOneContainerSelected true, so
        // edit share shows, while isNonContainerFolderSelected is false, so download hides.
        val isOfflineFolder = isOfflineFolder(action)
        val isNonSystemFolderSelected = isAnyThingSelected && !containsSystemFolder
        val isNonContainerFolderSelected = isAnyThingSelected && !containsContainer
        val isOneNonSystemFolderSelected = selectedItemsCount == 1 && !containsSystemFolder
        val isOneContainerSelected = selectedItemsCount == 1 && containsContainer

        with(menu) {
            // If the selection holds an unsynced item, the plain offline-available text is used;
            // otherwise the "again" text is used. The title is null when activity is null.
            findItem(R.id.action_offline_available).apply {
                title = activity?.let {
                    if (isAnyThingSelected && hasUnsyncedResources) {
                        it.getString(R.string.button_offline_available)
                    } else {
                        it.getString(R.string.button_offline_available_again)
                    }
                }
                isVisible = shouldOfflineAvailableActionBeVisible(containsTrash)
            }

            // Deleting the local copy is offered only when every selected item is synced down.
            findItem(R.id.action_delete_local_file).apply {
                isVisible = shouldDeleteLocalBeVisible(hasUnsyncedResources = hasUnsyncedResources,
                        isAnyItemSelected = isAnyThingSelected)
            }

            // Copy, move and delete share one rule: they are hidden if any alias container is
            // selected or the offline view is showing.
            findItem(R.id.action_copy).apply {
                isVisible = shouldModifyActionsBeVisible(isNonSystemFolderSelected, isOfflineFolder)
            }

            findItem(R.id.action_move).apply {
                isVisible = shouldModifyActionsBeVisible(isNonSystemFolderSelected, isOfflineFolder)
            }

            findItem(R.id.action_delete).apply {
                isVisible = shouldModifyActionsBeVisible(isNonSystemFolderSelected, isOfflineFolder)
            }

            // Rename needs exactly one item that is not an alias container, outside the offline
            // view.
            findItem(R.id.action_rename).apply {
                isVisible = shouldRenameActionBeVisible(
                        isAnyItemSelected = isAnyThingSelected,
                        isOneNonSystemFolderSelected = isOneNonSystemFolderSelected,
                        isInsideOfflineFolder = isOfflineFolder)
            }

            // With the other conditions met, 10 plain files keep download visible, while 11 exceed
            // MAX_SELECTED_ITEMS_FOR_DOWNLOAD and hide it.
            findItem(R.id.action_download).apply {
                isVisible = shouldDownloadBeVisible(isNonContainerFolderSelected, isOfflineFolder, selectedItemsCount)
            }

            findItem(R.id.action_show_in_folder).apply {
                isVisible = action != null && action.isOpenInFolderOptionEnabled() && (selectedItemsCount == 1)
            }
            // Select all is hidden on every pass.
            findItem(R.id.action_select_all).apply {
                isVisible = false
            }

            findItem(R.id.action_edit_share).apply {
                isVisible = isOneContainerSelected && containsShared && !containsTrash
            }
        }
    }

    /**
     * True only when offline mode is enabled and the offline view is currently showing; a null
     * action gives false.
     */
    private fun isOfflineFolder(action: Action?): Boolean {
        return if (action != null && action.isOfflineModeEnabled()) {
            action.isCurrentlyInOfflineView()
        } else {
            false
        }
    }

    /**
     * An unhandled item leaves the mode open. A handled item goes through finishActionMode, which
     * reports true. finish then runs onDestroyActionMode with currentActionMode already null, so
     * no second report is made and the selection is cleared.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val menuItemHandled = callback.onMenuItemClick(item)
        if (menuItemHandled) {
            finishActionMode()
        }
        return menuItemHandled
    }

    /**
     * Each call adds another observer, so call this once per tracker.
     */
    fun initializeActionModeListener() {
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Resource>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                // updateActionMode runs first so that the mode reflects the new selection before
                // the quick share button is adjusted.
                updateActionMode()
                setupQuickShare()
            }

            // A restored selection only adjusts the quick share button; the mode opens on the next
            // selection change.
            override fun onSelectionRestored() {
                super.onSelectionRestored()
                setupQuickShare()
            }

            private fun setupQuickShare() {
                // The button shows for exactly one selected item. The isOrWillBe checks avoid
                // restarting a show or hide that is already under way.
                if (selectionTracker.selection.size() == 1) {
                    if (fabQuickShare.isOrWillBeHidden) {
                        fabQuickShare.show()
                    }
                } else {
                    if (fabQuickShare.isOrWillBeShown) {
                        fabQuickShare.hide()
                    }
                }
            }
        })
    }

    /**
     * An open mode is invalidated so that onPrepareActionMode reruns against the new selection.
     * Otherwise a new mode is started, running onCreateActionMode and then onPrepareActionMode.
     * The cast throws if activity is null or is not an AppCompatActivity.
     */
    private fun startActionMode() {
        currentActionMode?.invalidate() ?: run {
            currentActionMode = (activity as AppCompatActivity).startSupportActionMode(this)
        }
        updateTitle()
        callback.onStartActionMode()
    }

    fun finishActionMode() {
        // The callback is told whether a mode was actually open, before finish() runs
        // onDestroyActionMode. The mode is cleared before finish(), so onDestroyActionMode can
        // tell this route from the user closing the mode.
        callback.onFinishActionMode(currentActionMode != null)
        val mode = currentActionMode
        currentActionMode = null
        mode?.finish()
    }

    /**
     * Any non-empty selection keeps a mode open; an empty one ends it.
     */
    fun updateActionMode() {
        if (!selectionTracker.selection.isEmpty()) {
            startActionMode()
        } else {
            finishActionMode()
        }
    }

    /**
     * Does nothing when no mode is open. resources is null if activity is null. The invalidate
     * reruns the menu preparation after the count is set.
     */
    private fun updateTitle() {
        currentActionMode?.let {
            val selection = selectionTracker.selection
            val selectionCount = selection.size()
            val resources = activity?.resources
            it.selectedCount(selectionCount, resources)
            it.invalidate()
        }
    }

    /**
     * All four conditions must hold: the host enables download, no container is selected, the
     * offline view is not showing, and the count is within the cap.
     */
    private fun shouldDownloadBeVisible(
            isNonContainerFolderSelected: Boolean,
            isInsideOfflineFolder: Boolean,
            selectedItemCount: Int): Boolean {
        return action != null && action.isDownloadOptionEnabled()
                && isNonContainerFolderSelected
                && !isInsideOfflineFolder
                && selectedItemCount <= MAX_SELECTED_ITEMS_FOR_DOWNLOAD
    }

    /**
     * Requires offline mode and not all-in-one, and is hidden as soon as one selected item sits in
     * trash.
     */
    private fun shouldOfflineAvailableActionBeVisible(containsTrash: Boolean): Boolean {
        return action != null && action.isOfflineModeEnabled() && !action.isAllinOne() && !containsTrash
    }

    /**
     * Restores the color saved on the first prepare pass and resets the marker, so the next mode
     * saves a fresh color.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        if (Build.VERSION.SDK_INT >= 21 && activity != null) {
            with(activity!!) {
                window.statusBarColor = defaultStatusBarColor
                defaultStatusBarColor = -1
                isStatusBarColorSaved = false
            }
        }
        // A mode still stored here was closed by the user (for example with the back arrow), not
        // by finishActionMode, so the callback is told here that a mode was open.
        val closedByUser = currentActionMode != null
        // Cleared so the next startActionMode opens a new mode instead of invalidating a finished
        // one, and so the observer's finishActionMode below doesn't finish this mode again.
        currentActionMode = null
        if (closedByUser) {
            callback.onFinishActionMode(true)
        }
        // clearSelection notifies the observer, whose updateActionMode sees an empty selection and
        // calls finishActionMode. With currentActionMode already null, that call reports false and
        // finishes nothing.
        selectionTracker.clearSelection()
    }

    /**
     * Read from the account manager on each access, so the sync checks in onPrepareActionMode use
     * the account selected at that moment.
     */
    private val accountId: AccountId
        get() = onlineStorageAccountManager.selectedAccountId

    /**
     * Offered only when something is selected and none of it is unsynced.
     */
    private fun shouldDeleteLocalBeVisible(
            hasUnsyncedResources: Boolean,
            isAnyItemSelected: Boolean) =
            isAnyItemSelected && !hasUnsyncedResources

    /**
     * Shared by copy, move and delete.
     */
    private fun shouldModifyActionsBeVisible(
            nonSystemFolderSelected: Boolean,
            isInsideOfflineFolder: Boolean) =
            nonSystemFolderSelected && !isInsideOfflineFolder

    /**
     * isAnyItemSelected is implied by a count of one but is kept as an explicit condition.
     */
    private fun shouldRenameActionBeVisible(
            isAnyItemSelected: Boolean,
            isOneNonSystemFolderSelected: Boolean,
            isInsideOfflineFolder: Boolean) =
            isAnyItemSelected && isOneNonSystemFolderSelected && !isInsideOfflineFolder


    companion object {
        /**
         * Caps the number of selected items for which download is offered.
         */
        private const val MAX_SELECTED_ITEMS_FOR_DOWNLOAD = 10
    }
}

/*
 * Drives the contextual action bar for a list of selected resources. It watches a
 * CloudSelectionTracker, starts the support action mode while a selection exists and finishes it
 * once the selection is empty. On every prepare it scans the selection and shows or hides menu
 * items by combining the switches in Action with what kind of resources are selected. Clicks go to
 * Callback, and a click it handles closes the mode. currentActionMode is nulled before finish(),
 * so onDestroyActionMode can tell a code-driven close from a user close and onFinishActionMode is
 * reported once per close.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import android.app.Activity
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.selection.SelectionTracker

import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.utils.selectedCount

class FilesActionMode<T : ResourceBasic>(
    private val activityProvider: ActivityProvider,
    private val selectionTracker: CloudSelectionTracker<T>,
    private val rootResourceId: String? = null,
    private val callback: Callback,
    private val action: Action
) : ActionMode.Callback {

    /**
     * The mode returned by startSupportActionMode; null when none is open or once closing has
     * begun.
     */
    private var currentActionMode: ActionMode? = null
    /**
     * Set by startActionMode and cleared by finishActionMode.
     */
    private var isActionModeStarted = false

    fun isInActionMode() = isActionModeStarted

    /**
     * Returning true lets the mode be created even when no activity is available, in which case
     * the menu stays empty.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        activityProvider.getActivityOrNull()?.let { activity ->
            activity
                .menuInflater
                .inflate(R.menu.cloud_menu_action_mode, menu)
            // The count of 1 is a starting value; updateTitle later replaces it with the tracker's
            // selectedResourcesCount.
            mode.selectedCount(1, activity.resources)
        }
        return true
    }

    /**
     * This runs again whenever the mode is invalidated, as updateTitle does, so visibility is
     * recomputed on each selection change.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val selectedResources = selectionTracker.selectedResources
        val selectedCount = selectedResources.size

        var sysFolderSelected = false
        var resourceFolderSelected = false
        var isTrashRoot = false
        var isShared = false

        // Each flag only turns on and stays on, so a single alias container anywhere in the
        // selection is enough to hide copy and move.
        for (resource in selectedResources) {
            if (!sysFolderSelected && ContainerHelper.isAliasContainer(resource.resourceType)) {
                sysFolderSelected = true
            }
            if (!resourceFolderSelected && ResourceType.CONTAINER == resource.resourceType) {
                resourceFolderSelected = true
            }
            // This depends only on rootResourceId, not on the resource, so with an empty selection
            // it stays false even inside trash.
            if (rootResourceId == SmartDriveCommunicator.aliases.trash) {
                isTrashRoot = true
            }
            // One shared resource is enough: a selection that holds any shared item counts as
            // shared.
            if (resource.toResource().isShared) {
                isShared = true
            }
        }

        prepareMenuItems(
            menu,
            sysFolderSelected,
            resourceFolderSelected,
            selectionTracker.hasSelection(),
            selectedCount,
            isTrashRoot,
            isShared
        )

        return true
    }

    private fun prepareMenuItems(
        menu: Menu,
        sysFolderSelected: Boolean,
        resourceFolderSelected: Boolean,
        isAnyItemSelected: Boolean,
        selectionCount: Int,
        isTrashRoot: Boolean,
        isShared: Boolean
    ) {
        // This holds for any non-empty selection, one item included, as long as no alias container
        // is part of it.
        val isMultipleSelectionWithoutSysFolder = isAnyItemSelected && !sysFolderSelected
        // Example: one file gives true, while a file plus a CONTAINER gives false, so download is
        // hidden as soon as a plain folder is picked.
        val isMultipleSelection = isAnyItemSelected && !resourceFolderSelected
        val oneNonSysFolderSelected = selectionCount == 1 && !sysFolderSelected
        val oneItemSelected = selectionCount == 1

        // Delete shows only at the trash root, where move-to-trash is hidden, so the two never
        // appear together.
        menu.findItem(R.id.action_delete)
            .isVisible = isTrashRoot
        menu.findItem(R.id.action_copy)
            .isVisible = action.isCopyAndMoveEnabled && isMultipleSelectionWithoutSysFolder
        menu.findItem(R.id.action_move)
            .isVisible = action.isCopyAndMoveEnabled && isMultipleSelectionWithoutSysFolder
        menu.findItem(R.id.action_move_to_trash)
            .isVisible = action.isDeleteEnabled && isMultipleSelectionWithoutSysFolder && !isTrashRoot
        menu.findItem(R.id.action_rename)
            .isVisible = action.isRenameEnabled &&
            shouldRenameActionBeVisible(isAnyItemSelected, oneNonSysFolderSelected)
        menu.findItem(R.id.action_download)
            .isVisible = shouldDownloadBeVisible(isMultipleSelection)
        menu.findItem(R.id.action_show_in_folder)
            .isVisible = action.isOpenInFolderOptionEnabled && selectionCount == 1
        menu.findItem(R.id.action_select_all)
            .isVisible = action.isSelectAllOptionEnabled && !selectionTracker.areAllItemsSelected()
        // Create-share and edit-share split on isShared: for one shared file only edit-share
        // shows, for one unshared file only create-share.
        menu.findItem(R.id.action_create_share)
            .isVisible = action.isSharingEnabled && oneItemSelected && !isShared && !isTrashRoot
        menu.findItem(R.id.action_edit_share)
            .isVisible = action.isSharingEnabled && oneItemSelected && isShared && !isTrashRoot
    }

    /**
     * A true result from the callback closes the mode; false keeps it open and reports the click
     * as unhandled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val isHandled = callback.onMenuItemClick(item)
        if (isHandled) {
            finishActionMode()
        }
        return isHandled
    }

    /**
     * Selection changes reach the action bar only after this is called; each call adds another
     * observer. A restore only notifies the callback and leaves the mode untouched.
     */
    fun initializeActionModeListener() {
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Resource>() {
            override fun onSelectionChanged() {
                updateActionMode()
                callback.onSelectionChanged()
            }

            override fun onSelectionRestored() {
                callback.onSelectionChanged()
            }
        })
    }

    /**
     * An open mode is just invalidated to refresh its menu; otherwise a new one is started, which
     * requires the activity to be an AppCompatActivity or the cast throws.
     */
    fun startActionMode() {
        activityProvider.getActivityOrNull()?.let { activity ->
            currentActionMode?.invalidate()
                ?: run {
                    currentActionMode = (activity as AppCompatActivity).startSupportActionMode(this)
                }
            // Runs after the mode exists, so a freshly started mode shows the real count instead
            // of the initial 1.
            updateTitle()
            isActionModeStarted = true
            callback.onStartActionMode()
        }
    }

    fun finishActionMode() {
        // Reports whether a mode existed, before finish() runs onDestroyActionMode.
        callback.onFinishActionMode(currentActionMode != null)
        isActionModeStarted = false
        // The stored mode is cleared before finish(), so onDestroyActionMode can tell this route
        // from the user closing the bar. finish() triggers onDestroyActionMode, which clears the
        // selection.
        val mode = currentActionMode
        currentActionMode = null
        mode?.finish()
    }

    /**
     * Example: a selection of 3 starts the mode or refreshes it, and a selection of 0 finishes it.
     */
    fun updateActionMode() {
        when {
            selectionTracker.hasSelection() -> {
                startActionMode()
            }
            else -> {
                finishActionMode()
            }
        }
    }

    /**
     * Does nothing when there is no activity or no open mode.
     */
    private fun updateTitle() {
        activityProvider.getActivityOrNull()?.let { activity ->
            currentActionMode?.let { mode ->
                mode.selectedCount(selectionTracker.selectedResourcesCount, activity.resources)
                mode.invalidate()
            }
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // A mode still stored here was closed by the user (e.g. the back button), not by
        // finishActionMode, so the callback is told here that a mode was open.
        val closedByUser = currentActionMode != null
        currentActionMode = null
        if (closedByUser) {
            callback.onFinishActionMode(true)
        }
        // Runs on both close routes, so dismissing the bar with back also empties the selection.
        selectionTracker.clearSelection()
    }

    /**
     * Rename needs exactly one selected item that is not an alias container.
     */
    private fun shouldRenameActionBeVisible(
        isAnyItemSelected: Boolean,
        oneNonSysFolderSelected: Boolean
    ) = isAnyItemSelected && oneNonSysFolderSelected

    /**
     * Download needs its switch plus a selection that holds no CONTAINER.
     */
    private fun shouldDownloadBeVisible(isMultipleSelection: Boolean) = action.isDownloadOptionEnabled && isMultipleSelection

    /**
     * After this, the next prepare hides action_select_all if areAllItemsSelected reports true.
     */
    fun selectAllItems() {
        selectionTracker.selectAll()
    }

    /**
     * A null result makes every UI step in this class skip silently.
     */
    interface ActivityProvider {
        fun getActivityOrNull(): Activity?
    }

    /**
     * Feature switches; each menu item needs its switch on in addition to the selection rules in
     * prepareMenuItems.
     */
    interface Action {
        val isAllinOne: Boolean
        val isDownloadOptionEnabled: Boolean
        val isCopyAndMoveEnabled: Boolean
        val isOpenInFolderOptionEnabled: Boolean
        val isSelectAllOptionEnabled: Boolean
        val isRenameEnabled: Boolean
        val isDeleteEnabled: Boolean
        val isSharingEnabled: Boolean
    }

    /**
     * onFinishActionMode receives whether a mode was open; returning true from onMenuItemClick
     * closes the mode.
     */
    interface Callback {
        fun onSelectionChanged()
        fun onStartActionMode()
        fun onFinishActionMode(inActionMode: Boolean)
        fun onMenuItemClick(item: MenuItem): Boolean
    }
}

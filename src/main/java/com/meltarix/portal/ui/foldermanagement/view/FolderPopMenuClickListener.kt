/*
 * Shows a popup menu for one folder row, anchored to the row's image, and passes the chosen item
 * to the adapter callbacks. The menu offers only the actions found in the folder's
 * availableActions. Each click builds a new menu and registers this listener as its MenuBuilder
 * callback, so onMenuItemSelected receives the selection. When callbacks is null, a known item is
 * still reported as handled but nothing else happens.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementAction
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem

class FolderPopMenuClickListener(
    private val context: Context,
    private val anchor: ImageView,
    private val folder: FolderManagementFolderItem,
    private val callbacks: FolderManagementAdapterCallback?
) : View.OnClickListener, MenuBuilder.Callback {

    override fun onClick(v: View?) {
        val menuBuilder = MenuBuilder(context).apply {
            // Registering the callback before the popup is shown is what routes taps to
            // onMenuItemSelected.
            setCallback(this@FolderPopMenuClickListener)
        }
        val menuInflater = SupportMenuInflater(context)

        // The menu resource is inflated only when HAS_OVERFLOW_MENU is present; otherwise the menu
        // starts empty.
        if (folder.availableActions.contains(FolderManagementAction.HAS_OVERFLOW_MENU)) {
            menuInflater.inflate(R.menu.foldermanagement_popup_menu, menuBuilder)
        }

        // The inflated menu holds every item, and the checks below remove each one whose action
        // the folder lacks.
        if (!folder.availableActions.contains(FolderManagementAction.DELETE)) {
            menuBuilder.removeItem(R.id.folder_management_delete)
        }
        if (!folder.availableActions.contains(FolderManagementAction.RENAME)) {
            menuBuilder.removeItem(R.id.folder_management_rename)
        }
        if (!folder.availableActions.contains(FolderManagementAction.CHANGE_EXPIRE_DAYS)) {
            menuBuilder.removeItem(R.id.folder_management_change_expire_days)
        }
        // The sync item stays only with CHANGE_SYNC, and its label depends on the current state.
        if (folder.availableActions.contains(FolderManagementAction.CHANGE_SYNC)) {
            menuBuilder.findItem(R.id.folder_management_sync).apply {
                title = getTextForSyncToggle(folder.isSynced)
            }
        } else {
            menuBuilder.removeItem(R.id.folder_management_sync)
        }
        MenuPopupHelper(context, menuBuilder, anchor).apply {
            // Icons declared in the menu resource are shown beside the item titles.
            setForceShowIcon(true)
        }.show()
    }

    /**
     * The label names the action a tap will take, so a synced folder (isSynced true) shows the
     * disable-sync text.
     */
    private fun getTextForSyncToggle(isSynced: Boolean): CharSequence = context.getText(
        when (isSynced) {
            true -> R.string.folder_management_menu_disable_sync
            false -> R.string.folder_management_menu_enable_sync
        }
    )

    override fun onMenuModeChange(menu: MenuBuilder) = Unit
    /**
     * Known item ids return true to mark the selection as consumed; any other id returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = when (item.itemId) {
        R.id.folder_management_delete -> {
            callbacks?.deleteClicked(folder)
            true
        }
        R.id.folder_management_rename -> {
            callbacks?.renameClicked(folder)
            true
        }
        R.id.folder_management_change_expire_days -> {
            callbacks?.expireDaysChangeClicked(folder)
            true
        }
        R.id.folder_management_sync -> {
            // The current state is negated, so a tap on a synced folder asks for sync to be turned
            // off.
            callbacks?.syncClicked(folder, !folder.isSynced)
            true
        }
        else -> false
    }
}

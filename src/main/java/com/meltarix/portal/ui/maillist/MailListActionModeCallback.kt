/*
 * Drives the mail list's contextual action bar. It inflates either a spam or a regular action menu
 * and shows the selected count as a plural title. Item clicks go to MailListActionMode, and on
 * teardown it clears the selection and then notifies the listener.
 */
package com.meltarix.portal.ui.maillist

import android.app.Activity
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode

import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.ui.maillist.view.MailListActionMode
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface

/**
 * This class implements [ActionMode.Callback] for message list action mode.
 */
class MailListActionModeCallback(
    private val activity: Activity,
    private val mailSelector: MailSelectorInterface,
    private val mailListActionMode: MailListActionMode,
    private val callback: OnActionModeClosed,
    private val isSpamFolder: Boolean
) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return mailListActionMode.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (isSpamFolder) {
            mode.menuInflater.inflate(R.menu.message_list_actions_spam, menu)
        } else {
            mode.menuInflater.inflate(R.menu.message_list_actions, menu)
        }
        return true
    }

    /**
     * Android calls this on creation and whenever the mode is invalidated, so the title follows
     * the current selection count.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.title = toolbarString
        mode.subtitle = null
        return true
    }

    /**
     * Clears the selection first, then lets MailListActionMode close with false, and only then
     * tells the owner the mode has closed.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        mailSelector.setAllSelected(false)
        mailListActionMode.closeActionModeIfOpen(false)
        callback.onActionModeClosed()
    }

    private val toolbarString: String
        get() {
            val selectedCount = mailSelector.selectedCount
            // The count both picks the plural form and fills the format argument; in English, 3
            // selects the "other" form with 3 inserted.
            return activity.resources.getQuantityString(
                R.plurals.message_list_action_mode_title,
                selectedCount,
                selectedCount
            )
        }

    /**
     * Defines the callbacks that are invoked when calling closing the action mode.
     */
    interface OnActionModeClosed {
        /**
         * Called when the action mode has been closed.
         */
        fun onActionModeClosed()
    }
}

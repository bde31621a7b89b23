/*
 * Contract for hosts of the mail list action mode: refreshing it, handling item clicks, and
 * closing it.
 */
package com.meltarix.portal.ui.maillist.view

import android.view.MenuItem

import androidx.appcompat.view.ActionMode

interface MailListActionMode {

    fun refreshActionMode()
    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean
    fun closeActionModeIfOpen(finishActionMode: Boolean)
}

package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel

/**
 * Handles toolbar events; a selected drop-down item switches the one inbox mode on or off.
 */
internal fun MailListFragment.handleToolbarEvent(event: LooksDropDownAppBarViewModel.ToolbarEvent) {
    when (event) {
        is LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent -> {
            // Any item other than ONEINBOX switches one inbox mode off.
            val isOneInbox = event.item == TitleDropDownItemType.ONEINBOX
            //  User interaction with the menu.
            viewModel.getAccountUuid()?.let {
                viewModel.onOneInboxChangedInternal(isOneInbox, true, it)
                // Runs after the mode change so the title reflects the new selection.
                updateTopAppBarTitle()
            }
        }
        else -> {
            // Other toolbar events are not handled by the mail list.
            Unit
        }
    }
}

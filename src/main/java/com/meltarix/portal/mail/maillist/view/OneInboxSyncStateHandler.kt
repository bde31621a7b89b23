/*
 * Applies a One Inbox switch state in two steps. It first selects the matching toolbar dropdown
 * item, One Inbox or classic. It then reports the choice, whether the user made it, and the
 * account to the view model.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel

class OneInboxSyncStateHandler(
    private val fragment: MailListFragment,
) {
    suspend fun handle(state: OneInboxSyncState) {
        val type = if (state.oneInboxChosen) TitleDropDownItemType.ONEINBOX else TitleDropDownItemType.CLASSIC
        fragment.toolbarViewModel.handleAction(LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem(type, false))
        fragment.viewModel.onOneInboxChangedInternal(
            state.oneInboxChosen,
            state.changedByUser,
            state.accountUUid,
        )
    }
}

/*
 * Collects the toolbar view model's events for the fragment and sends title dropdown clicks to it.
 * run suspends for as long as that collection lasts.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot

class MailListFragmentToolbarEventsLambda(private val fragment: MailListFragment) {
    suspend fun run() {
        val sharedFlow = fragment.toolbarViewModel.toolbarEvents
        // filterNot calls handleDrawerAction on every event, and any event it returns true for
        // never reaches the when below.
        val drawerAction = { event: LooksDropDownAppBarViewModel.ToolbarEvent -> fragment.handleDrawerAction(event) } 

        // collectLatest cancels an unfinished handler when a newer event arrives. Only
        // TitleDropDownItemClicked is acted on, and it is always marked as coming from Compose.
        sharedFlow.filterNot(drawerAction).collectLatest {
            when (it) {
                is LooksDropDownAppBarViewModel.ToolbarEvent.TitleDropDownItemClicked -> {
                    fragment.onTitleDropDownItemClicked(
                        titleItem = it.titleItem,
                        isFromCompose = true
                    )
                }
            }
        }
    }
}

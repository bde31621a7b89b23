/*
 * Mirrors the view model's One Inbox tab state into MainFragment's tabs layout and the shared view
 * model. A disabled state hides the layout. An enabled state shows it and renders the themed tabs,
 * and each tab click selects that tab's folder and reports the selection to the app bar.
 */
package com.meltarix.portal.ui.main

import android.view.View
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainFragment.collectOneInboxTabs() {
    // collectLatest cancels an unfinished block when a newer state arrives, so only the latest
    // state is applied.
    viewModel.oneInboxTabsState.collectLatest { oneInboxTabsState ->
        // oneInboxTabsLayout is lateinit; skip the update while it has not been set
        val layout = try {
            oneInboxTabsLayout
        } catch (e: UninitializedPropertyAccessException) {
            return@collectLatest
        }
        // The shared flag is updated before the visibility change, but it is skipped along with it
        // while the layout is unset.
        fragmentsSharedViewModel.toggleOneInboxIsEnabled(
            oneInboxTabsState is OneInboxEnabled,
        )
        when (oneInboxTabsState) {
            is OneInboxDisabled -> layout.visibility = View.GONE
            is OneInboxEnabled -> {
                layout.visibility = View.VISIBLE
                layout.setContent {
                    LooksTheme {
                        OneInboxTabsLayout(
                            enabled = oneInboxTabsState,
                            onTabClick = { oneInboxTab ->
                                viewModel.folderSelectedFromOneInboxTabs(oneInboxTab.folder)
                                appBarInteractionCarrier.onOneInboxTabSelect(
                                    OneInboxTabSelection(
                                        accountId = accountIdHelper.getAccountId(currentAccountId),
                                        folderType = oneInboxTab.folderType,
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/*
 * Wraps a downstream collector and drops toolbar events while the fragment reports itself
 * inactive, forwarding all other events unchanged.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotCollector(
    val downstream: FlowCollector<LooksDropDownAppBarViewModel.ToolbarEvent>,
    val fragment: MailListFragment,
) : FlowCollector<LooksDropDownAppBarViewModel.ToolbarEvent> {

    override suspend fun emit(value: LooksDropDownAppBarViewModel.ToolbarEvent) {
        // Checked for each event, so events that arrive while inactive are dropped and never
        // delivered later.
        if (!fragment.isFragmentInactive()) {
            downstream.emit(value)
        }
    }
}

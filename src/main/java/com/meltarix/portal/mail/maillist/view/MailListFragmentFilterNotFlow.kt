/*
 * Adds a Flow operator that routes toolbar events through FilterNotCollector, so collectors
 * receive only events emitted while the fragment is active.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<LooksDropDownAppBarViewModel.ToolbarEvent>.filterNot(
    fragment: MailListFragment,
) = object : Flow<LooksDropDownAppBarViewModel.ToolbarEvent> {
    override suspend fun collect(collector: FlowCollector<LooksDropDownAppBarViewModel.ToolbarEvent>) {
        // Each collect call collects the upstream again with a new filtering collector.
        this@filterNot.collect(FilterNotCollector(collector, fragment))
    }
}

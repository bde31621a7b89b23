/*
 * Passes every collected top app bar event to the fragment's onTopAppBarEvent handler, unchanged
 * and in arrival order, with no filtering.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class MailListFragmentOnViewCreatedClosure1x14x1(private val fragment: MailListFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}

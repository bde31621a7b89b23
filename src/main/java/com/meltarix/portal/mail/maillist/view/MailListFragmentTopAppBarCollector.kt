/*
 * Forwards every top app bar event from the host to the fragment's onTopAppBarEvent, unchanged and
 * in arrival order.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentTopAppBarCollector(private val fragment: MailListFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}

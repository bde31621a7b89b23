package com.meltarix.portal.mail.maillist.view.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows the sticky headers again two seconds after they were hidden.
 */
internal class MailListAdapterUpdateMailsClosure1x1(
    private val adapter: MailListAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is 2000 ms. If the scope is cancelled during it, hideStickyHeaders stays true.
        delay(2000L)
        adapter.hideStickyHeaders = false
    }
}

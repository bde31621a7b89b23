/*
 * Sends each non-null mail tracking event to a new tracker handler, and collectLatest drops an
 * older event's handling when a newer one arrives.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ActiveTrackerCollector(
    private val fragment: MailListFragment,
) {
    suspend fun run() {
        fragment.viewModel.activeLifecycleAwareTrackerFlow.filterNotNull().collectLatest { mail ->
            LifecycleAwareTrackerHandler(fragment).handle(mail)
        }
    }
}

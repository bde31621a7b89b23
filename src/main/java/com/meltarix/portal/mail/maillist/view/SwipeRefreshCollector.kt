/*
 * Shows or hides the swipe container's refresh spinner for each emitted flag.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

class SwipeRefreshCollector(private val fragment: MailListFragment, private val binding: MailListFragmentBinding) : FlowCollector<Boolean>  {
    override suspend fun emit(value: Boolean) {
        // Swipe-to-delete is set up again on every emission, before the spinner changes.
        fragment.setupSwipeToDelete()
        binding.swipeContainer.isRefreshing = value
    }
}

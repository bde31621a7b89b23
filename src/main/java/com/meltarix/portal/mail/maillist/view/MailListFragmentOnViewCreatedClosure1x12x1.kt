/*
 * Scrolls the mail list back to its first position when a true value arrives while the fragment is
 * resumed.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.Lifecycle
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MailListFragmentOnViewCreatedClosure1x12x1(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A false value, or one arriving while the fragment is below RESUMED, is dropped rather
        // than deferred.
        if (value && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.mailListView.scrollToPosition(0)
        }
    }

}

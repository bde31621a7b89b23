/*
 * Scrolls the mail list back to the top when the upstream emits true and the fragment is resumed.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.Lifecycle
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollCollector(val fragment: MailListFragment, val binding: MailListFragmentBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // A true emitted while paused or stopped causes no scroll and is not retried later.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.mailListView.scrollToPosition(0)
            }
        }
    }
}

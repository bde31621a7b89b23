/*
 * Collector that re-applies the fragment's insets whenever a flow emits an Int; the value is
 * ignored, so any emission triggers adjustInsets.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

class InsetsFlowCollector(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.adjustInsets(binding)
    }
}

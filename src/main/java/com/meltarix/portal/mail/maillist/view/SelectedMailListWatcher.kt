/*
 * Suspends while collecting the selected mail list representation flow, passing each value and the
 * view binding to MailListRepresentationCollector.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding

internal class SelectedMailListWatcher(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding
) {
    suspend fun observe() {
        fragment.viewModel
            .selectedMailListRepresentationFlow
            .collect(MailListRepresentationCollector(fragment, binding))
    }
}

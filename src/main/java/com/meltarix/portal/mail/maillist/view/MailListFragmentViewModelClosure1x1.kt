/*
 * Collects lists of strings and stores each one as the view model's suggestions state, replacing
 * the earlier list.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MailListFragmentViewModelClosure1x1(private val viewModel: MailListFragmentViewModel) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        viewModel._suggestionsState.update { value }
    }
}

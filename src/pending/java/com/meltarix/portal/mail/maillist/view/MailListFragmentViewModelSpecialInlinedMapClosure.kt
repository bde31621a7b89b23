/*
 * Maps each mail-list representation in the source flow to a Boolean from the view model's
 * one-inbox dropdown visibility use case.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialInlinedMapClosure(private val source: Flow<Any?>, private val viewModel: MailListFragmentViewModel) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(OneInboxDropdownVisibilityCollector(collector, viewModel))
}

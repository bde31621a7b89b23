/*
 * For each value, reads its type as a nullable MailListRepresentation, null when the value is
 * null, and emits the view model's visibility answer for that type and account.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListRepresentation

import kotlinx.coroutines.flow.FlowCollector

class OneInboxDropdownVisibilityCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: MailListFragmentViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(viewModel.getOneInboxDropdownVisibilityUseCase(
            (value as MailListRepresentation?)?.type,
            viewModel.accountId
        ))
    }
}

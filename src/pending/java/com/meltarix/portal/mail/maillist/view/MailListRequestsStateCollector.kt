/*
 * Pushes every received state into the view model's mailListState by casting it to
 * MutableStateFlow; update replaces the old value outright.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.MailListScreen.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class MailListRequestsStateCollector(
    private val viewModel: MailListComposeViewModel,
) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        (viewModel.mailListState as MutableStateFlow<State>).update {
            value
        }
    }
}

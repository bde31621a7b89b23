/*
 * Suspending block run with a coroutine scope; it emits the mail list representation given at
 * construction into the view model's flow for the selected mail list.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.CoroutineScope

class MailListFragmentViewModelCurrentMailListClosure2x1(
    private val viewModel: MailListFragmentViewModel,
    private val newValue: MailListRepresentation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._selectedMailListRepresentationFlow.emit(newValue)
    }
}

/*
 * Starts the view model's observeUclFlow; the given scope itself is not used.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentObserveUclFlowClosure1x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.observeUclFlow()
    }
}

/*
 * Coroutine body that makes a single call to the fragment view model's pull-to-refresh handler and
 * then completes.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentOnViewCreatedClosure1x1x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.onPullToRefresh()
    }

}

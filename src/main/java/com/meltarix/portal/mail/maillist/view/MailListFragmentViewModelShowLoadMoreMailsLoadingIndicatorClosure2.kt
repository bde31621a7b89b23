/*
 * True only when a network task is pending and the view model is loading more.
 */
package com.meltarix.portal.mail.maillist.view

class MailListFragmentViewModelShowLoadMoreMailsLoadingIndicatorClosure2 : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(networkTaskPending: Boolean, viewModelLoadingMore: Boolean) = networkTaskPending && viewModelLoadingMore
}

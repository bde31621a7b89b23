/*
 * True when a network task is pending and either sync is loading or the view model is refreshing;
 * (true, false, true) gives true.
 */
package com.meltarix.portal.mail.maillist.view

class MailListFragmentViewModelShowRefreshIndicatorFlowClosure3 : suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(networkTaskPending: Boolean, syncStateLoading: Boolean, viewModelRefreshing: Boolean) =
        (syncStateLoading || viewModelRefreshing) && networkTaskPending
}

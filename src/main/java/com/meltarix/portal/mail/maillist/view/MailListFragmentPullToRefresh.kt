package com.meltarix.portal.mail.maillist.view

/**
 * Handles Pull to Refresh actions
 */
internal suspend fun MailListFragment.refreshOnPull() {
    // Suspends the caller until the view model finishes handling the refresh.
    viewModel.onPullToRefresh()
}

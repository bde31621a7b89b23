/*
 * Suspending no-argument callable that, when invoked, only calls refresh on the held view model.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

internal class AccountNotificationScreenViewModelLoadAlertItemsClosure2(
    private val viewModel: AccountNotificationScreenViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.refresh()
    }
}

/*
 * Collects the smart inbox permission flow and shows one snackbar per emitted account.
 */
package com.meltarix.portal.mail.maillist.view

class SmartInboxPermissionSnackbarCollector(
    private val fragment: MailListFragment,
) {
    suspend fun run() {
        fragment.viewModel.smartInboxPermissionSnackbar
            .collect(AccountEmailSnackbarCollector(fragment))
    }
}

/*
 * Collects the selected account id flow for good, handing each id to SelectedAccountIdCollector.
 */
package com.meltarix.portal.mail.maillist.view

internal class SelectedAccountIdWatcher(private val fragment: MailListFragment) {

    suspend fun observe(): Nothing = fragment.viewModel.selectedAccountId
        .collect(SelectedAccountIdCollector(fragment))

}

/*
 * Resolves each emitted account id through the view model and passes the result, which may be
 * null, to the application's modules manager and then to the host activity, but only when the host
 * is a HostActivity.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.MailApplication
import com.meltarix.portal.ui.HostActivity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class AccountChangeCollector(
    private val model: MainFragmentViewModel,
    private val fragment: MainFragment
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        val account = model.getAccountFromId(value)
        // A null account is still dispatched while accounts remain; it is dropped only once the
        // account list is empty.
        if (account == null && fragment.preferences.accounts.isEmpty()) {
            Timber.v("All accounts removed, no need to dispatch anything here")
            return
        }
        (fragment.context as? HostActivity)?.let { activity ->
            val application = activity.application as MailApplication
            application.modulesManager.onAccountSelected(account)
            activity.onAccountSelected(account)
        }
    }
}

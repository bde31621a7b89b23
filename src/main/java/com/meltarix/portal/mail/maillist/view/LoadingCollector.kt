/*
 * Passes each loading flag from the collected flow straight to the fragment's mail list adapter.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val fragment: MailListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mailListAdapter.setLoading(value)
    }
}

/*
 * Collects pairs of an adapter update and an index and hands each to the view model's
 * postAdapterUpdate, unpacking the pair into its two arguments.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelCollectMailListClosure4(
    private val viewModel: MailListFragmentViewModel
) : FlowCollector<Pair<MailListAdapterUpdate, Int>> {

    override suspend fun emit(value: Pair<MailListAdapterUpdate, Int>) {
        viewModel.postAdapterUpdate(value.first, value.second)
    }
}

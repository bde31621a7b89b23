/*
 * Flow adapter that passes each account id from the source through AccountIdCollector, which may
 * replace it with the view model's own account id.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailComposeViewModelSpecialInlinedMapClosure(private val source: Flow<Long>, private val viewModel: MailComposeViewModel) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(AccountIdCollector(collector, viewModel))
    }
}

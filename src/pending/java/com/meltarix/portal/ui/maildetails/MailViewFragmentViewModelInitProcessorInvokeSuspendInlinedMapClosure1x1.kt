package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps a flow of mail ids to the mails loaded for them
class MailViewFragmentViewModelInitProcessorInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<Long>,
    private val model: MailViewFragmentViewModel
) : Flow<Mail> {

    /**
     * Cold flow: each collect starts a fresh upstream collection and repeats the mail lookups.
     */
    override suspend fun collect(collector: FlowCollector<Mail>) {
        upstream.collect(MailIdToMailCollector(collector, model))
    }
}

/*
 * Wraps a mail flow so that each collector receives only the mails the activity reports as
 * selected, by wrapping the collector in MailSelectionFilterCollector.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * See [MailSelectionFilterCollector]
 */
class MailSelectionFilterFlow(private val flow: Flow<Mail>, private val activity: MailViewActivity) :
    Flow<Mail> {
    override suspend fun collect(collector: FlowCollector<Mail>) {
        // Selection is checked for each mail as it is emitted, not once when collection starts.
        flow.collect(MailSelectionFilterCollector(collector, activity))
    }
}

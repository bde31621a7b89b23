package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only mails that are currently selected to the downstream collector.
 */
class MailSelectionFilterCollector(
        private val collector: FlowCollector<Mail>,
        private val activity: MailViewActivity
) :
    FlowCollector<Mail> {
    override suspend fun emit(value: Mail) {
        // Selection is checked per emitted value, so a mail deselected since emission upstream is
        // dropped, not buffered.
        if (activity.isMailSelected(value)) {
            collector.emit(value)
        }
    }
}

/*
 * Catch handler for the mail-loading flow that only logs the failure and emits nothing, so the
 * flow ends without a mail.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MailViewFragmentViewModelInitProcessorClosure1x2 : suspend (FlowCollector<Mail>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Mail>, e: Throwable) {
        Timber.e(e, "Could not load mail")
    }
}

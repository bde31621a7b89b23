/*
 * Turns each mail id from an upstream flow into a Mail by loading it through the view model's mail
 * provider client, then emits that mail downstream.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MailIdToMailCollector(
    private val collector: FlowCollector<Mail>,
    private val model: MailViewFragmentViewModel
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        Timber.d("Map MailId to Mail")
        val mail = model.mailProviderClient.getMail(value)
        collector.emit(mail)
    }
}

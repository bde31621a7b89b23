/*
 * Terminal action for the loaded-mail flow, passing each mail to initMail on the view model.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail

internal class MailViewFragmentViewModelInitProcessorClosure1x3(
    private val model: MailViewFragmentViewModel
) : suspend (Mail) -> Unit {

    override suspend fun invoke(mail: Mail) {
        model.initMail(mail)
    }
}

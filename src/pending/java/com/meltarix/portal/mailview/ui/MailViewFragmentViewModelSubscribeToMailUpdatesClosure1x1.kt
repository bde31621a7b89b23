/*
 * Hands a received mail to the view model's initMail and then calls loadAttachments, one after the
 * other in the same coroutine, so the attachment load starts only after initMail returns.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelSubscribeToMailUpdatesClosure1x1(
    private val viewModel: MailViewFragmentViewModel,
    private val mail: Mail
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initMail(mail)
        viewModel.loadAttachments()
    }
}

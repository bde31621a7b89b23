/*
 * Prepares the view model for a mail in order: first the mail, then attachments, then the ad
 * request.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail

private suspend fun subscribeToMailUpdates(model: MailViewFragmentViewModel, mail: Mail) {
    model.initMail(mail)
    model.loadAttachments()
    model.requestSmartHeaderAdIfVisible(mail)
}

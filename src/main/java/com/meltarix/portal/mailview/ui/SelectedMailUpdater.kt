/*
 * Forwards a mail id to the activity's adapter as the selected mail.
 */
package com.meltarix.portal.mailview.ui

class SelectedMailUpdater(private val activity: MailViewActivity) {
    suspend fun update(mailId: Long) {
        activity.adapter.setSelectedMail(mailId)
    }
}

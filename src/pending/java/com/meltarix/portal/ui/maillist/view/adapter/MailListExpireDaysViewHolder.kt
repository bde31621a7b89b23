/*
 * Binds a mail list row that shows how many days the current folder keeps mail: the count is read
 * from the folder update on every bind, while the settings button is wired once per holder.
 */
package com.meltarix.portal.ui.maillist.view.adapter

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.MailListItemActions
import com.meltarix.portal.ui.maillist.view.MailListExpireDaysInfoView

class MailListExpireDaysViewHolder(
    private val mailListExpireDaysInfoView: MailListExpireDaysInfoView,
    mailListItemActions: MailListItemActions
) : MailListViewHolder(mailListExpireDaysInfoView) {
    init {
        // Wired in init rather than in bind so the listener is set once per holder and not again
        // on each rebind.
        mailListExpireDaysInfoView.setSettingsButtonClick {
            mailListItemActions.changeExpireDaysClicked()
        }
    }

    override fun bind(
        mail: MailListItem,
        folderUpdate: MailListAdapterFolderUpdate,
        animationDetails: ContactBadgeAnimationDetails?
    ) {
        mailListExpireDaysInfoView.setExpireDays(folderUpdate.folderExpiryDays)
    }
}

/*
 * Reopens a draft in the composer when it is tapped in the mail list: openItem hands the activity,
 * the item's account id and its mail id to the injected MailComposeStarter.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts

import android.app.Activity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.maillist.MailListItemClickExecutor
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

class DraftListItemClickExecutor(
    private val mailComposeStarter: MailComposeStarter,
) : MailListItemClickExecutor {
    override fun openItem(
        mailListMailItem: MailListContentItem,
        activity: Activity,
        mailFilter: Set<MailFilter>,
        folderType: FolderType,
        iapLauncher: IapLauncher,
    ) {
        // Only the activity, account id and mail id are used, so the filter set, folder type and
        // IAP launcher never change where a draft tap leads.
        mailComposeStarter.startCompose(
            activity,
            mailListMailItem.accountId,
            mailListMailItem.id,
        )
    }
}

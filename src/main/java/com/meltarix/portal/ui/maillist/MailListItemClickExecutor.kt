package com.meltarix.portal.ui.maillist

import android.app.Activity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

/**
 * Opens a tapped mail list item; folders with their own item handling (drafts) bring their own.
 */
interface MailListItemClickExecutor {
    fun openItem(
        mailListMailItem: MailListContentItem,
        activity: Activity,
        mailFilter: Set<MailFilter>,
        folderType: FolderType,
        iapLauncher: IapLauncher,
    )
}

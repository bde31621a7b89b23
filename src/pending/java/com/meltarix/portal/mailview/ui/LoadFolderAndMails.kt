package com.meltarix.portal.mailview.ui

import android.os.Bundle
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.parcelable.getParcelableOrDefault
import com.meltarix.portal.model.Folder

/**
 * Restores the folder from the saved state or reads it from the extras, adjusts it when the activity
 * was opened from a widget or a notification, and then loads its mails.
 */
private suspend fun MailViewActivity.loadFolderAndMails(savedInstanceState: Bundle?, extras: Bundle?) {
    // A saved state wins over the extras; on restore the widget or notification adjustment is
    // skipped, so a null folder still reaches loadMails.
    if (savedInstanceState != null) {
        folder = savedInstanceState.getParcelable("MailViewActivity.Folder")
    } else if (extras != null) {
        folder = extras.getParcelableOrDefault("MailViewActivity.Folder", null)
        // Without a folder from the extras there is nothing to show, so the activity closes before
        // any loading starts.
        if (folder == null) {
            finish()
            return
        }

        val originOfFolder = viewModel.folderOfOrigin
        if (originOfFolder == OpenedFrom.WIDGET || originOfFolder == OpenedFrom.NOTIFICATION) {
            // The adjustment runs before the account id is read and before loadMails, so mails
            // load from the adjusted folder.
            folder = viewModel.adjustVirtualFolderIfOneInboxEnabled(folder, originOfFolder)
            viewModel.setOpenedFromNotificationOrWidget(true)
            viewModel.lastUsedAccount = extras.getLong("MailViewActivity.AccountId")
        }
    }

    viewModel.loadMails(folder)
}

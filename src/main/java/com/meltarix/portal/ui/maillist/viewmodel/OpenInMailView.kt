/*
 * Opens a mail list item in the mail view screen for a result, after resolving its account id,
 * folder, filter names and mail id. Items in the unified inbox use the unified pseudo account id.
 * Endless ads of the email-ad type are looked up by uuid to find their stored mail id. The
 * activity start is switched to the main dispatcher, so callers may run this from a background
 * coroutine.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity

import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.android.mail.commons.util.OpenedFrom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MailListContentItem.openInMailView(
  folderType: FolderType,
  executor: MailListClickExecutor,
  filter: Set<MailFilter>,
  messageType: MessageType,
  activity: Activity
) {
  // The unified inbox is addressed through a pseudo account id
  val accountId = if (folderType is FolderType.Special.UnifiedInbox) {
    AccountTypes.UNIFIED_ACCOUNT_ID
  } else {
    this.accountId
  }
  val folder = executor.getFolderToOpen(folderType, accountId, this)
  // Filters go into the intent as their names, collected in an ArrayList.
  val filters = filter.mapTo(ArrayList()) { it.name }

  val mailId = if (this is EndlessAd && messageType == MessageType.EMAIL_AD) {
    // Throws if the ad has no uuid (uuid!!) or if no stored mail matches it (first()).
    executor.mailListRepository.getMailsByUuid(listOf(uuid!!))
      .first()
      .id
  } else {
    id
  }

  withContext(Dispatchers.Main) {
    activity.startActivityForResult(
      MailViewActivity.createIntent(
        activity,
        accountId,
        mailId,
        folder,
        filters,
        openedFrom = OpenedFrom.MAIL_LIST
      ),
      1234
    )
  }
}

/*
 * Opens a clicked mail-list item in the mail view screen. It picks the account id, asks the
 * executor for the folder, turns the mail filters into their names and resolves the mail id. It
 * then starts the mail view activity for a result on the main dispatcher. Email ads are mapped to
 * a stored mail through the executor's mail list repository.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity

import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.model.MessageType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MailListClickExecutorOpenInMailViewClosure(
    private val folderType: FolderType,
    private val mailListMailItem: MailListContentItem,
    private val executor: MailListClickExecutor,
    private val mailFilter: Set<MailFilter>,
    private val messageType: MessageType?,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // the unified inbox uses a pseudo account id
        val accountId = when (folderType) {
            is FolderType.Special.UnifiedInbox -> AccountTypes.UNIFIED_ACCOUNT_ID
            else -> mailListMailItem.accountId
        }
        // The folder is chosen with the same account id that goes to the mail view, so a unified
        // inbox click uses the pseudo id here too.
        val folder = executor.getFolderToOpen(folderType, accountId, mailListMailItem)
        val filterStrings: ArrayList<String> = ArrayList<String>()
        mailFilter.forEach {
            filterStrings.add(it.name)
        }
        // For an email ad, the mail opened is the one stored under the ad's uuid. This needs a
        // non-null uuid and at least one match, because !! and first() throw otherwise.
        val mailId = if (mailListMailItem is EndlessAd && messageType == MessageType.EMAIL_AD) {
            mailListMailItem.uuid!!.let { uuid ->
                executor.mailListRepository.getMailsByUuid(listOf(uuid)).first().id
            }
        } else {
            mailListMailItem.id
        }

        withContext(Dispatchers.Main) {
            activity.startActivityForResult(
                MailViewActivity.createIntent(
                    activity,
                    accountId,
                    mailId,
                    folder,
                    filterStrings,
                    null,
                    null,
                    OpenedFrom.MAIL_LIST,
                ),
                1234,
            )
        }
    }
}

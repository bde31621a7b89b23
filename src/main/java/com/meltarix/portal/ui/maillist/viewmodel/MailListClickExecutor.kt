/*
 * Decides what happens when a mail list item is tapped, based on the message type parsed from the
 * item's mail type string and on whether the item is an InHouseAd. `openItem` tests the cases in a
 * fixed order and hands off to one opener. Each ad opener loads the item's AdData on the IO scope
 * and then switches to the main dispatcher to start the screen, browser tab or purchase flow. Mail
 * items go to a mail view. `getFolderToOpen` works out which folder that mail belongs to.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.maillist.MailListItemClickExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class MailListClickExecutor(
    private val virtualFolderRepository: VirtualFolderRepository,
    private val folderRepository: FolderRepository,
    private val customTabsLauncher: CustomTabsLauncher,
    val externalUrlLauncher: ExternalUrlLauncher,
    private val esimRepository: ESimRepository,
    private val accountManager: AccountManager,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val preferences: Preferences,
    val inboxAdsRepository: InboxAdsRepository,
    val mailListRepository: MailListRepository,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : MailListItemClickExecutor {
    /**
     * The SupervisorJob means one failing click coroutine does not cancel this scope, so later
     * clicks can still launch on it.
     */
    private val ioScope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Runs the ad lookup on the IO dispatcher. A null result means the item has no ad data, and
     * every caller's `?.run` block then does nothing.
     */
    private suspend fun getInboxAd(mailListMailItem: MailListContentItem): AdData? = withContext(ioDispatcher) {
        MailListClickExecutorGetInboxAdClosure2(mailListMailItem, this@MailListClickExecutor).invoke(this)
    }

    /**
     * The checks run in order and the first match wins. PREMIUM, CHROMETAB, EXTERNAL_BROWSER,
     * EMAIL_NEWS and LEADGEN only match when the item is an InHouseAd. EMAIL and EMAIL_AD match
     * for any item. For example, a LEADGEN item that is not an InHouseAd matches nothing and falls
     * through to the error log.
     */
    override fun openItem(
        mailListMailItem: MailListContentItem,
        activity: Activity,
        mailFilter: Set<MailFilter>,
        folderType: FolderType,
        iapLauncher: IapLauncher
    ) {
        val messageType: MessageType = MessageType.fromString(mailListMailItem.mailType)
        if (shouldOpenIAP(messageType, mailListMailItem)) {
            openIAP(mailListMailItem, iapLauncher, activity)
        } else if (shouldOpenInChromeTab(messageType, mailListMailItem)) {
            openInChromeTab(mailListMailItem, activity)
        } else if (shouldOpenInExternalBrowser(messageType, mailListMailItem)) {
            openInExternalBrowser(mailListMailItem, activity)
        } else if (shouldOpenInMailView(messageType)) {
            openInMailView(folderType, mailListMailItem, mailFilter, messageType, activity)
        } else if (shouldOpenInNewsTab(messageType, mailListMailItem)) {
            openInNewsTab(mailListMailItem, activity)
        } else if (shouldOpenInPPPTab(messageType, mailListMailItem)) {
            Timber.v("leadgen ad was clicked")
            openInPPPTab(mailListMailItem, activity)
        } else {
            // Any type not handled above is only logged, and the tap has no visible effect.
            Timber.e("Wrong type: %s", messageType.text)
        }
    }

    /**
     * Nothing happens if the ad is missing or its content URL is empty. The view intent is built
     * off the main thread and handed to the closure on Main.
     */
    private fun openInExternalBrowser(mailListMailItem: MailListContentItem, activity: Activity) {
        ioScope.launch {
            getInboxAd(mailListMailItem)?.run {
                if (contentUrl.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        MailListClickExecutorOpenInExternalBrowserClosure1x1x1(activity, Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl)), this@run).invoke(this)
                    }
                }
            }
        }
    }

    /**
     * Unlike the external browser path, there is no empty-URL check here; the whole AdData is
     * passed to the closure on Main.
     */
    private fun openInPPPTab(mailListMailItem: MailListContentItem, activity: Activity) {
        ioScope.launch {
            getInboxAd(mailListMailItem)?.run {
                withContext(Dispatchers.Main) {
                    MailListClickExecutorOpenInPPPTabClosure1x1x1(activity, this@run).invoke(this)
                }
            }
        }
    }

    /**
     * The news screen is reached through HostActivity with a custom action. The ad's content URL
     * is passed as an extra without an emptiness check, and the extra marks the open as coming
     * from the inbox.
     */
    private fun openInNewsTab(mailListMailItem: MailListContentItem, activity: Activity) {
        ioScope.launch {
            getInboxAd(mailListMailItem)?.run {
                val intent: Intent = Intent(activity, HostActivity::class.java)
                intent.action = "action_open_news_with_url"
                intent.putExtra("URL_EXTRA", contentUrl)
                intent.putExtra("opened_from_inbox", true)
                withContext(Dispatchers.Main) {
                    MailListClickExecutorOpenInNewsTabClosure1x1x1(activity, intent).invoke(this)
                }
            }
        }
    }

    /**
     * The whole lookup-and-open step is handled by the closure inside the IO scope. It receives
     * this executor, so it can reach `getFolderToOpen` and the repositories.
     */
    private fun openInMailView(
        folderType: FolderType,
        mailListMailItem: MailListContentItem,
        mailFilter: Set<MailFilter>,
        messageType: MessageType?,
        activity: Activity
    ) {
        ioScope.launch {
            MailListClickExecutorOpenInMailViewClosure(folderType, mailListMailItem, this@MailListClickExecutor, mailFilter, messageType, activity).invoke(this)
        }
    }

    /**
     * Loads the ad on IO, then hands its URL to `handleContentUrlOpening`, which does the
     * main-thread work.
     */
    private fun openInChromeTab(mailListMailItem: MailListContentItem, activity: Activity) {
        ioScope.launch {
            getInboxAd(mailListMailItem)?.run {
                handleContentUrlOpening(contentUrl, activity, mailListMailItem)
            }
        }
    }

    /**
     * For premium ads, the content URL acts as an entry-point key rather than a web address.
     */
    private fun openIAP(mailListMailItem: MailListContentItem, iapLauncher: IapLauncher, activity: Activity) {
        ioScope.launch {
            getInboxAd(mailListMailItem)?.run {
                // The `!!` throws a NullPointerException inside the coroutine if Preferences has
                // no account for the item's account id.
                val account: Account = preferences.getAccount(mailListMailItem.accountId)!!
                // Six known keys map to campaign string resources. For example,
                // "iba_cloud_campaign_b" gives R.string.mc_iba_cloud_campaign_b. Any other key
                // gives null, but the key is still passed on below.
                val mailCampaignId: Int? = when (contentUrl) {
                    "iba_mail_campaign_a" -> R.string.mc_iba_mail_campaign_a
                    "iba_mail_campaign_b" -> R.string.mc_iba_mail_campaign_b
                    "iba_mail_campaign_c" -> R.string.mc_iba_mail_campaign_c
                    "iba_cloud_campaign_a" -> R.string.mc_iba_cloud_campaign_a
                    "iba_cloud_campaign_b" -> R.string.mc_iba_cloud_campaign_b
                    "iba_cloud_campaign_c" -> R.string.mc_iba_cloud_campaign_c
                    else -> null
                }
                val entryPointDataResult: Result<IapLaunchRequest> =
                    iapEntryPointDataCreator.createEntryPointData(account, contentUrl, mailCampaignId)
                // A failed Result sends the throwable and the activity to the error closure. A
                // successful one sends the launch request to the IapLauncher.
                val throwable: Throwable? = entryPointDataResult.exceptionOrNull()
                if (throwable == null) {
                    // This line is only reached when `exceptionOrNull` returned null, so
                    // `getOrThrow` returns the value here rather than throwing.
                    val launchRequest: IapLaunchRequest = entryPointDataResult.getOrThrow()
                    withContext(Dispatchers.Main) {
                        MailListClickExecutorOpenIAPClosure1x1x1x1(iapLauncher, launchRequest).invoke(this)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        MailListClickExecutorOpenIAPClosure1x1x2x1(throwable, activity).invoke(this)
                    }
                }
            }
        }
    }

    /**
     * An empty URL opens nothing. The eSIM check, the decoration and the Custom Tabs launch all
     * run on the main dispatcher.
     */
    private suspend fun handleContentUrlOpening(
        contentUrl: String,
        activity: Activity,
        mailListMailItem: MailListContentItem
    ) {
        if (contentUrl.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                val finalUrl: String
                if (esimRepository.isUrlESimOffer(contentUrl)) {
                    // eSIM offer URLs are rewritten with the accountId of the account that
                    // AccountManager returns for the item's account id. All other URLs are
                    // launched unchanged.
                    finalUrl = esimRepository.decorateESimOfferUrl(
                        accountManager.getAccount(mailListMailItem.accountId).accountId,
                        contentUrl
                    )
                } else {
                    finalUrl = contentUrl
                }
                customTabsLauncher.launch(finalUrl, activity)
            }
        }
    }

    /**
     * A virtual folder type is first looked up in VirtualFolderRepository. If none is stored, the
     * checks below continue with the same folder type.
     */
    @VisibleForTesting
    internal suspend fun getFolderToOpen(
        folderType: FolderType,
        accountId: Long,
        mailListMailItem: MailListContentItem
    ): Folder {
        if (folderType is FolderType.VirtualFolder) {
            val virtualFolder: Folder.VirtualFolder? =
                virtualFolderRepository.getVirtualFolder(accountId, folderType)
            if (virtualFolder != null) {
                return virtualFolder
            }
        }
        // Every type except Favorites resolves without a database lookup. UnifiedInbox maps to the
        // unified folder, and every other type maps to an IMAP folder built from the item's own
        // folderId.
        if (folderType != FolderType.Filter.Favorites) {
            if (folderType == FolderType.Special.UnifiedInbox) {
                return Folder.UnifiedInbox
            }
            return Folder.ImapFolder(mailListMailItem.folderId)
        }
        // Favorites needs a stored MailFolder that converts to an IMAP folder. If either step
        // yields null, the result is Folder.Invalid.
        val mailFolder: MailFolder? = folderRepository.getMailFolder(accountId, folderType)
        if (mailFolder != null) {
            val imapFolder: Folder.ImapFolder? = mailFolder.toImapFolder()
            if (imapFolder != null) {
                return imapFolder
            }
        }
        return Folder.Invalid
    }

    /**
     * Each of these predicates is tested in the order `openItem` gives. A false result only moves
     * the check on to the next branch.
     */
    private fun shouldOpenInPPPTab(messageType: MessageType, mailListMailItem: MailListContentItem): Boolean {
        return messageType == MessageType.LEADGEN && mailListMailItem is InHouseAd
    }

    private fun shouldOpenInNewsTab(messageType: MessageType, mailListMailItem: MailListContentItem): Boolean {
        return messageType == MessageType.EMAIL_NEWS && mailListMailItem is InHouseAd
    }

    private fun shouldOpenInChromeTab(messageType: MessageType, mailListMailItem: MailListContentItem): Boolean {
        return messageType == MessageType.CHROMETAB && mailListMailItem is InHouseAd
    }

    private fun shouldOpenInExternalBrowser(messageType: MessageType, mailListMailItem: MailListContentItem): Boolean {
        return messageType == MessageType.EXTERNAL_BROWSER && mailListMailItem is InHouseAd
    }

    /**
     * This is the only predicate that does not require an InHouseAd, so ordinary mails and ad
     * mails both reach the mail view.
     */
    private fun shouldOpenInMailView(messageType: MessageType): Boolean {
        return messageType == MessageType.EMAIL_AD || messageType == MessageType.EMAIL
    }

    /**
     * PREMIUM is tested first in `openItem`, so it takes precedence over every other route.
     */
    private fun shouldOpenIAP(messageType: MessageType, mailListMailItem: MailListContentItem): Boolean {
        return messageType == MessageType.PREMIUM && mailListMailItem is InHouseAd
    }
}

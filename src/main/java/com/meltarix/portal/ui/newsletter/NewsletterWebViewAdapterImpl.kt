/*
 * Connects the newsletter web view module to the mail app: opening the composer or a mail's detail
 * screen, per-account newsletter settings, access tokens via the account's mail communicator,
 * resolving a clicked mail's UUID to local metadata, and building tracking parameters for the
 * page. Most methods first look the account up in Preferences by its numeric id and return null or
 * skip work when it is missing; getAccessToken throws instead. preloadAndStoreMailMetadata
 * produces the MailClickedInfo that startMailDetails turns into a MailViewActivity intent.
 */
package com.meltarix.portal.ui.newsletter

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.res.Resources
import android.webkit.WebSettings

import androidx.fragment.app.Fragment

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.tracking.helper.AndroidOsInfoWrapper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.newsletter.MailClickedInfo
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.main.MainFragment
import com.meltarix.portal.ui.search.SearchRepo
import com.meltarix.portal.ui.utils.WebviewDayNightHandler

import java.io.IOException

import kotlinx.coroutines.runBlocking

/**
 * Request code under which startMailDetails launches the mail view, so that activity's result can
 * be told apart from others.
 */
private const val WEBVIEW_MAIL_CLICKED_REQUEST_CODE = 1234
private val FOLDER_TYPE_NEWSLETTER = FolderType.SmartFolder.Newsletter
/**
 * Relative prefix put before a bare mail UUID to form the remote UUID key stored in the mail
 * database.
 */
private const val IMAP_MAIL_URL_FOLDER = "../../Mail/"

/**
 * An implementation of the [NewsletterWebViewModuleAdapter]
 * to implement the interfaces functions.
 */
class NewsletterWebViewAdapterImpl(
    private val mailComposeStarter: MailComposeStarter,
    private val preferences: Preferences,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val mailRepository: MailRepository,
    private val searchRepo: SearchRepo,
    private val crashManager: CrashManager,
    private val trackingModulePlugin: TrackingModulePlugin,
    private val payMailManager: PayMailManager,
    private val applicationHelper: ApplicationHelper,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val webViewDayNightHandler: WebviewDayNightHandler,
) : NewsletterWebViewModuleAdapter {
    override fun startMailCompose(activity: Activity, accountId: Long) {
        mailComposeStarter.startCompose(activity, accountId)
    }

    /**
     * Launches the viewer for result with a one-element UUID list holding just the clicked mail,
     * and marks the origin as the newsletter web view.
     */
    override fun startMailDetails(activity: Activity, mailClicked: MailClickedInfo) {
        activity.startActivityForResult(
            MailViewActivity.createIntent(
                activity,
                mailClicked.accountId,
                mailClicked.messageId,
                mailClicked.folder,
                null,
                null,
                listOf(mailClicked.mailUuid),
                OpenedFrom.NEWSLETTER_WEBVIEW,
            ),
            WEBVIEW_MAIL_CLICKED_REQUEST_CODE,
        )
    }

    /**
     * Does nothing if the account id is unknown.
     */
    override fun userDisableNewsletterWebview(accountId: Long) {
        preferences.getAccount(accountId)?.setIsNewsletterWebViewUserEnabled(false)
    }

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    override fun getAccessToken(
        accountId: Long,
        scope: String,
        forceRefresh: Boolean,
    ): String? {
        // An unknown account id raises AccountUnavailableException rather than returning null;
        // from here on the name holds the account's own id type, which the communicator lookup
        // takes.
        val accountId = preferences.getAccount(accountId)?.toAccountId() ?: throw AccountUnavailableException()
        val mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountId)
        // forceRefresh requests a new token for the scope; otherwise the communicator's regular
        // provideAccessToken path is used.
        return if (forceRefresh) {
            mailCommunicator.forceRefreshTokenForScope(scope)
        } else {
            mailCommunicator.provideAccessToken(scope)
        }
    }

    /**
     * Null both when the account is unknown and when no URI is stored for it.
     */
    override fun getNewsletterWebViewUri(accountId: Long): String? {
        return preferences.getAccount(accountId)?.newsletterWebViewUri
    }

    @Throws(CommandException::class, InterruptedException::class)
    override suspend fun preloadAndStoreMailMetadata(
        mailUuid: String,
        accountId: Long,
        newsletterTracker: NewsletterTracker,
    ): MailClickedInfo? {
        // Looks in the local database first; only on a miss does it run a server search
        // and then read the database again, since the search stores its results there.
        var mails = fetchMailsByRemoteUuid(accountId, mailUuid)
        if (mails.isEmpty()) {
            // The two tracking events bracket the server search, so only the cache-miss path
            // reports them.
            newsletterTracker.trackOnMetadataForMailDetailRequested(accountId)
            searchRepo.search(listOf(mailUuid), accountId)
            newsletterTracker.trackOnMetadataForMailDetailLoaded(accountId)
            mails = fetchMailsByRemoteUuid(accountId, mailUuid)
        }
        // Only the first match is used; if the second lookup also finds nothing, the method
        // returns null.
        val model = mails.firstOrNull()
        return model?.let {
            // The newsletter virtual folder must exist for the account; the !! throws
            // NullPointerException if it is missing.
            val folder = virtualFolderRepository.getVirtualFolder(accountId, FOLDER_TYPE_NEWSLETTER)!!
            // mailUuid here is the bare UUID passed in, not the prefixed key used for the database
            // lookup.
            MailClickedInfo(
                accountId = it.accountId,
                folder = folder,
                messageId = it.id,
                mailDate = it.internalDate,
                mailUuid = mailUuid,
            )
        }
    }

    override suspend fun setFolderRefreshing(accountId: Long) {
        // update the last visit date of the newsletter folder
        val folder: Folder = FolderHelper.getFolderForType(FOLDER_TYPE_NEWSLETTER, accountId)
        mailListModuleAdapter.updateLastVisitDateOfFolder(accountId, folder)
    }

    private suspend fun fetchMailsByRemoteUuid(accountId: Long, mailUuid: String): List<MailListEntity> {
        // Wraps the single UUID in a list and prefixes it, e.g. "abc" is looked up as
        // "../../Mail/abc".
        return mailRepository.getMailsByRemoteUuids(accountId, listOf("$IMAP_MAIL_URL_FOLDER$mailUuid"))
    }

    override fun getTrackingData(
        accountId: Long,
        userAgentIdProvider: UserAgentIdProvider,
        newsletterOriginTracker: NewsletterTracker.OriginTracker,
    ): Map<String, String> {
        // Builds a flat string map; optional keys are simply absent when their source is missing,
        // and booleans become "1" or "0".
        val params = mutableMapOf<String, String>()
        params["b"] = "mma"
        // The JavaScript bridge calls this on its own thread, so waiting for the account infos
        // here does not block the UI.
        runBlocking { trackingModulePlugin.getDefaultTrackingAccountInfo() }?.let { info ->
            params["brand"] = info.trackingBrand.brand
            // Country is only sent for the gmx brand; any other brand yields a brand key but no
            // country key.
            if (info.trackingBrand.brand == "gmx") {
                params["country"] = info.trackingBrand.country
            }
            // hid appears only when the default tracking account is known to Preferences and has a
            // hashed id.
            preferences.getAccount(info.uuid)?.hashedAccountId?.let { params["hid"] = it }
        }
        // Second account source, the last used account, reported under separate keys so it can
        // differ from the default one.
        runBlocking { trackingModulePlugin.getLastUsedAccountInfo() }?.let { info ->
            params["abrand"] = info.trackingBrand.brand
            preferences.getAccount(info.uuid)?.hashedAccountId?.let { params["ahid"] = it }
            // An empty testgroups string is dropped rather than sent as an empty value.
            info.testgroupsString.takeIf { it.isNotEmpty() }?.let {
                params["testgroup"] = it
            }
        }
        params["appbrand"] = trackingModulePlugin.getAppInfo().appBrandString
        params["device"] = AndroidOsInfoWrapper.deviceString
        // Combines a fixed version name with the helper's code string for that name, giving
        // "7.47.1-" followed by that string.
        params["version"] = "7.47.1-${applicationHelper.generateVersionCodeString("7.47.1")}"
        params["os"] = AndroidOsInfoWrapper.sdkInt.toString()
        params["uaid"] = userAgentIdProvider.userAgentId

        // tcstring is added only when the requested account exists and has one stored.
        preferences.getAccount(accountId)?.tcString?.let {
            params["tcstring"] = it
        }
        // Premium is decided for the requested accountId, not for the default or last used account
        // above.
        val isPremium = payMailManager.isPayMailAccount(accountId)
        params["premium"] = if (isPremium) "1" else "0"
        // source reports where the web view was opened from, as given by the origin tracker.
        params["source"] = newsletterOriginTracker.origin.value

        return params
    }

    override fun submitExceptionToSentry(throwable: Throwable) {
        // Handled crashes are submitted with "NewsletterWebView" as their label.
        crashManager.submitHandledCrash(throwable, "NewsletterWebView")
    }

    override fun isCurrentFragmentMailMainFragment(fragment: Fragment?): Boolean {
        // True only for a MainFragment instance; null gives false.
        return fragment is MainFragment
    }

    override fun applyDayNightSetting(resources: Resources, webSettings: WebSettings) {
        // Delegates to the handler, which sets the web view's day or night mode from the
        // configuration held in these resources.
        webViewDayNightHandler.applyDayAndNightSettingFromConfiguration(resources, webSettings)
    }
}

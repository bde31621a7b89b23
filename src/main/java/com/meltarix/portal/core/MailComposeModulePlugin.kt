/*
 * Adapts app-wide services to the contract the compose module calls, so that module never touches
 * accounts, commands, the database or the cloud plugin directly. Most account-based methods
 * resolve the account through Preferences and fall back to the default account when the id is
 * unknown. Attachment and body downloads run as commands from CommandFactory, and downloaded
 * attachments are then read back from the database. Cloud, MailDrop and upsell calls pass straight
 * to CloudPlugin, and flag changes are queued through PersistentCommandEnqueuer. The class keeps
 * no state of its own beyond its injected dependencies.
 */
package com.meltarix.portal.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebSettings
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.attachment.cloud.IntentData
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.core.restmail.MailAccountQuota
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.helper.EmailMadeInGermanyUtils
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.login.LoginIntentHandler
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.utils.WebviewDayNightHandler
import dagger.Lazy
import io.reactivex.Observable
import java.net.URI
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * mailDatabase and remoteConfigsRepository are dagger Lazy handles, so each is built on its first
 * get() inside a method rather than at construction.
 */
class MailComposeModulePlugin(
    private val mailDatabase: Lazy<MailDatabase>,
    private val preferences: Preferences,
    private val commandFactory: CommandFactory,
    private val commandEnqueuer: PersistentCommandEnqueuer,
    private val attachmentRepository: AttachmentRepository,
    private val payMailManager: PayMailManager,
    private val pinLockManager: PinLockManager,
    private val applicationContext: Context,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val dayNightHandler: WebviewDayNightHandler,
    private val mailQuotaRepo: MailQuotaRepo,
    private val crashManager: CrashManager,
    private val cloudPlugin: CloudPlugin,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>
) : ComposeModule.ComposeModulePlugin {

    /**
     * An unknown attachment id returns null before any download starts. The command's emitted
     * value is ignored and the row is read again from the DAO after the await, so the caller gets
     * the stored state after the download and not the entity fetched at the start.
     */
    override suspend fun downloadAttachmentOrNull(attachmentId: Long): AttachmentEntity? {
        return try {
            val attachment = attachmentRepository.getAttachment(attachmentId) ?: return null
            commandFactory.createDownloadAttachmentCommand(attachment).awaitSingle()
            mailDatabase.get().attachmentDao().getAttachment(attachmentId)
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.e(timeoutException, "Failed downloading attachment $attachmentId")
            null
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Timber.e(error, "Failed downloading attachment $attachmentId")
            null
        }
    }

    override suspend fun downloadAttachmentThumbnailUriOrNull(
        attachmentId: Long
    ): Uri? {
        return try {
            attachmentRepository.getAttachment(attachmentId)?.let {
                // Asks for a 100 by 100 thumbnail. A null command short-circuits to null through
                // the safe call, and the cast turns an unexpected emission into a
                // ClassCastException that the Throwable handler maps to null.
                val optional = commandFactory
                    .createDownloadAttachmentThumbnailCommand(it, 100, 100)
                    ?.awaitSingle() as Optional<*>?
                if (optional?.isPresent == true) {
                    optional.value as Uri
                } else {
                    null
                }
            }
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.e(timeoutException, "Failed downloading thumbnail for attachment $attachmentId")
            null
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Timber.e(error, "Failed downloading thumbnail for attachment $attachmentId")
            null
        }
    }

    override fun getAccount(accountId: Long): Account2 {
        // Falls back to the default account when the id is unknown. If no default exists either,
        // the !! throws NullPointerException.
        val account: Account = preferences.getAccount(accountId) ?: preferences.defaultAccount!!
        return Account2(accountInterfaceJava = account)
    }

    override fun isAccountAvailable(): Boolean = preferences.accounts.isNotEmpty()

    override fun createLoginScreenIntent(context: Context): Intent =
        LoginIntentHandler.getIntent(context).apply {
            // Adds FLAG_ACTIVITY_CLEAR_TOP to whatever flags LoginIntentHandler already set.
            this.flags = this.flags + Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

    override fun showPinLockIfNeeded(activity: Activity) {
        pinLockManager.showPinLockIfNeeded(activity)
    }

    override fun isPayMailAccount(accountId: Long): Boolean = payMailManager.isPayMailAccount(accountId)

    override suspend fun isPremiumLookAndFeelEnabled(accountId: Long): Boolean {
        // A missing account or a null uuid answers false without querying remote config.
        val account = preferences.getAccount(accountId) ?: return false
        val uuid = account.uuid ?: return false
        return remoteConfigsRepository.get().isPremiumLookAndFeelEnabled(uuid)
    }

    /**
     * Uses the account, or else the default account. A missing account, quota or max size falls
     * back to DigitalStorage.ZERO, so the result is 0 bytes.
     */
    override fun getMailQuotaSizeInBytes(accountId: Long): Long = (
        (preferences.getAccount(accountId) ?: preferences.defaultAccount)?.mailaccountQuota?.maxMailSizeBytes
            ?: DigitalStorage.ZERO
        ).inBytes

    /**
     * Refreshes the quota on the IO dispatcher. A formatted percentage of "100" or "120" gives
     * true and "99" gives false. A string that is not an integer makes toInt throw, and nothing
     * here catches it.
     */
    override suspend fun isMailStorageOverQuota(accountId: Long): Boolean =
        withContext(Dispatchers.IO) {
            val mailAccountQuota: MailAccountQuota? =
                mailQuotaRepo.refresh(accountId)
            val percentage: Int? = mailAccountQuota?.mailStorageFullPercentageFormatted?.toInt()
            // No quota means no warning; a quota without a percentage also means no warning.
            return@withContext mailAccountQuota != null && (percentage != null && percentage >= 100)
        }

    override fun downloadBody(mailId: Long): Observable<Boolean> =
        commandFactory.createBodyDownloadCommand(mailId)

    /**
     * Uses the same account fallback as setFirstTimeRunFalse, so reading and clearing the flag
     * always target the same account. When no account and no default exist, null is passed to
     * EmailMadeInGermanyUtils.
     */
    override fun isFirstTimeRun(accountId: Long): Boolean {
        val account: Account? = preferences.getAccount(accountId)
        val defaultAccount = account ?: preferences.defaultAccount
        return EmailMadeInGermanyUtils.isFirstTimeRun(applicationContext, defaultAccount)
    }

    override fun setFirstTimeRunFalse(accountId: Long) {
        val account: Account? = preferences.getAccount(accountId)
        val defaultAccount = account ?: preferences.defaultAccount
        EmailMadeInGermanyUtils.setFirstTimeRunFalse(applicationContext, defaultAccount)
    }

    override fun getIntentDataForPickFileFromCloudActivityContract(accountId: Long): IntentData {
        // Requires an existing account. The !! and each requireNonNull throw NullPointerException
        // when the account, its uuid, its androidAccount or its mobileContextEndpoint is missing.
        val account: Account = preferences.getAccount(accountId)!!

        return IntentData(
            "de.alritor.mobile.android.mail.ACTION_UPLOAD_BY_URI",
            Objects.requireNonNull(account.uuid),
            Objects.requireNonNull(account.androidAccount),
            Objects.requireNonNull(account.mobileContextEndpoint)
        )
    }

    /**
     * Goes through getAccount, so it shares the default-account fallback and throws when neither
     * account exists. first() suspends until the flow emits and uses only that first value.
     */
    override suspend fun hasCloudAccess(accountId: Long): Boolean =
        cloudPlugin.cloudAccessFlow(getAccount(accountId).accountId.uuid).first()

    override fun getCloudAccessUpsellIntent(): Intent =
        cloudPlugin.getCloudAccessUpsellIntent()

    override fun setMailFlag(accountId: Long, mailId: Long, quotedMailAction: QuotedMailAction) {
        // Only ANSWERED and FORWARDED queue a flag command. Every other action is logged at debug
        // level and leaves the mail unchanged.
        when (quotedMailAction) {
            QuotedMailAction.ANSWERED ->
                commandEnqueuer.markMailAsAnswered(accountId, mailId)
            QuotedMailAction.FORWARDED ->
                commandEnqueuer.markMailAsForwarded(accountId, mailId)
            else -> Timber.d("The QuotedMailAction: $quotedMailAction has not been implemented")
        }
    }

    override fun hasRecentlyUpselled(accountId: Long): Boolean {
        // An unknown account id answers true.
        return preferences.getAccount(accountId)?.hasRecentlyUpselled() ?: true
    }

    override fun isConnectedToInternet(): Boolean = connectivityManagerWrapper.isConnectedToInternet()

    override fun getDefaultAccountId(): Long {
        val defaultAccount = preferences.defaultAccount
        // ACCOUNT_ID_INVALID is returned when no default account exists; callers compare against
        // that value rather than receiving null.
        return defaultAccount?.id ?: AccountTypes.ACCOUNT_ID_INVALID
    }

    override fun applyDayAndNightSetting(resources: Resources, settings: WebSettings) {
        dayNightHandler.applyDayAndNightSettingFromConfiguration(resources, settings)
    }

    /**
     * Reads a fixed string resource, so the value is the same on every call for a given
     * configuration.
     */
    override fun getMediaCodeForTracking(): String = applicationContext.getString(R.string.static_iap_media_code)

    override fun getSaveToCloudFolderIntent(localFileUri: Uri): Intent =
        cloudPlugin.getSaveToCloudFolderIntent(localFileUri)

    /**
     * Returns the String from CloudPlugin unchanged. cancelUploadToCloud takes a String uploadId
     * that goes to the same plugin.
     */
    override fun startUploadToCloud(
        uri: Uri,
        accountId: AccountId,
        delayMs: Long
    ): String = cloudPlugin.startUploadToCloud(uri, accountId, delayMs)

    override fun cancelUploadToCloud(uploadId: String) =
        cloudPlugin.cancelUploadToCloud(uploadId)

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        crashManager.submitHandledCrash(throwable, description)
    }

    /**
     * Returns the plugin's Flow of upload states as is. Nothing here collects it or maps its
     * states.
     */
    override fun uploadViaMaildrop(uri: URI): Flow<MailDropUploadState> {
        return cloudPlugin.uploadViaMailDrop(uri)
    }

    /**
     * Only successful upload states are accepted. Their HTML rendering is done entirely by
     * CloudPlugin.
     */
    override fun parseMaildropStateToHtml(state: List<MailDropUploadState.Success>): String {
        return cloudPlugin.parseMailDropStateToHtml(state)
    }
}

/*
 * Removes every trace of one account, identified by the constructor's accountUuid, from the app.
 * The suspending clean() drives the process: it marks the account as being deleted, runs parallel
 * cleanup jobs, notifies modules and AccountDataHolder implementations, runs the CleanAccountData
 * tasks, deletes the account from preferences and then starts token invalidation. The internal
 * helpers for push, OAuth, avatar and token removal take the account as a parameter, and the many
 * internal repository fields expose dependencies to code outside this class. The cleaner is its
 * own CoroutineScope on the background dispatcher, so coroutines it launches outlive a single
 * call.
 */
package com.meltarix.portal.cleaning

import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.NotificationSettings
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.authentication.login.OAuth2LoginController
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.core.controller.rest.PushManager
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.network.MobileContextCacheCleaner
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.preferences.NewsPushAccountManager
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.preferences.CameraHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Bound to a single accountUuid, so each account being deleted gets its own cleaner instance.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class AccountDataCleaner(
        internal val mailApplication: MailApplication,
        private val preferences: Preferences,
        private val accountUuid: String,
        private val accountDataHolders: Set<AccountDataHolder>,
        private val cleanAccountDataTasks: Set<CleanAccountData>,
        internal val pushManager: PushManager,
        private val newsPushAccountManager: NewsPushAccountManager,
        private val newsPreferenceManager: NewsPreferenceManager,
        private val notificationManagerCompat: NotificationManagerCompat,
        private val notificationChannelManager: NotificationChannelManager,
        private val oAuth2LoginController: OAuth2LoginController,
        private val accountDeletionHelper: AccountDeletionHelper,
        private val backgroundDispatcher: CoroutineContext,
        private val enqueuer: AccountDataCleanerPostWorker.Enqueuer,
        internal val identityRepo: IdentityRepo,
        internal val folderRepository: FolderRepository,
        internal val virtualFolderRepository: VirtualFolderRepository,
        internal val mailRepository: MailRepository,
        internal val attachmentRepository: AttachmentRepository,
        internal val inboxAdDao: InboxAdDao,
        internal val securityPushSubscriber: SecurityPushSubscriber,
        private val crashManager: CrashManager,
        private val accountAvatarRepository: AccountAvatarRepository,
        internal val mobileContextCacheCleaner: MobileContextCacheCleaner,
        private val cameraHelper: CameraHelper,
        private val networkCommunicatorProvider: NetworkCommunicatorProvider
) : CoroutineScope {

    private val job = Job()
    // Combines the background dispatcher with job, so coroutines started from this scope run off
    // the main thread and are children of job.
    override val coroutineContext: CoroutineContext
        get() = backgroundDispatcher + job

    suspend fun clean() {
        // Runs non-cancellable so the cleanup still completes if the caller gets cancelled.
        withContext(coroutineContext + NonCancellable) {

            val breadcrumb = GenericBreadcrumb(
                type = Type.USER,
                message = "Starting data cleaning for account $accountUuid",
                category = "AMAIL-32406"
            )

            crashManager.addBreadcrumb(breadcrumb)

            // If preferences no longer know the uuid, nothing is cleaned and clean() returns after
            // logging a warning.
            val account = preferences.getAccount(accountUuid)
            if (account == null) {
                Timber.w("Account is null, can't remove anything")
            } else {
                // The flag is set on the account object ahead of every cleanup step below.
                account.isInDeleteProcess = true

                // Trigger any data cleaning that we might have for this account.
                supervisorScope {
                    launch {
                        inboxAdDao.deleteAllMessagesByAccountUuidBlocking(requireNotNull(account.uuid))
                    }
                    cleanAccountJobs(this, account)
                }

                // Id and uuid are captured here, before modules and preferences forget the
                // account; requireNotNull throws if the uuid is null, which stops the rest of
                // clean().
                val data = AccountCleaningData(account.id, requireNotNull(account.uuid))
                mailApplication.modulesManager.deleteAccount(account)

                cancelNotificationForAccount(account)

                // Hands the id and uuid to the post-worker enqueuer so follow-up work can run
                // later without the Account object.
                enqueuer.enqueue(data.accountId, data.accountUuid)

                // Call any AccountDataHolder implementation.
                accountDataHolders.forEach {
                    // Holders run one after another; a failure in one is logged and the loop goes
                    // on to the next holder.
                    try {
                        it.cleanAccountData(mailApplication, data)
                    } catch (ex: Exception) {
                        Timber.e(ex, "Couldn't clean some data")
                    }
                }

                // Call any CleanAccountData task implementation.
                val tasks = cleanAccountDataTasks.map { async { cleanAccountDataStep(it, account) } }
                // The tasks run concurrently, and awaitAll suspends until all of them finish; if
                // any task throws, that exception leaves clean() before the account is deleted
                // from preferences.
                tasks.awaitAll()

                // Delete account
                preferences.deleteAccount(account)
                // When there is no stored last-used id, getAccount is expected to return null and
                // no account is selected.
                val lastUsedId = preferences.getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID)
                // If another account is still stored, it becomes the selected one for the modules;
                // with no valid last-used id, no account is selected.
                val lastUsedAccount = preferences.getAccount(lastUsedId)
                if (lastUsedAccount != null) {
                    mailApplication.modulesManager.onAccountSelected(lastUsedAccount)
                }

                // Launched in the cleaner's own scope, not awaited, so clean() can return before
                // the token invalidation finishes. Cancelling job would stop it.
                launch {
                    invalidateTokens(account)
                }
            }
        }
    }

    // Cancels the notification whose id is the account number, then removes the channel and its
    // group, whose ids NotificationSettings derives from accountUuid.
    private fun cancelNotificationForAccount(account: Account) {
        notificationManagerCompat.cancel(account.accountNumber)
        val settings = NotificationSettings.init(accountUuid)
        notificationChannelManager.removeNotificationChannel(settings.channelId)
        notificationChannelManager.removeNotificationChannelGroup(settings.groupId)
    }

    // Token invalidation is best effort: failures are logged with the account uuid and never
    // thrown to the caller.
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun invalidateAllAccessTokens(account: Account) {
        try {
            // Waits one second before asking the provider to invalidate the tokens.
            delay(1000L)
            // The provider takes an Account2, so the Account is wrapped before the call.
            networkCommunicatorProvider.invalidateAllAccessTokens(Account2(account))
        } catch (ex: Exception) {
            Timber.e(ex, "Couldn't invalidate access tokens for account %s", account.uuid)
        }
    }

    // Runs only when this account is the one registered for news push, and any exception is logged
    // at debug level instead of being thrown.
    internal fun removeMagazinePush(account: Account) {
        Timber.v("removeMagazinePush for %s", account)
        try {
            if (isAccountUsedForNewsPush(newsPushAccountManager, newsPreferenceManager, account)) {
                // The unregister command is sent first; then breaking-news notifications are
                // turned off and the stored push account id is reset, so no other account inherits
                // the setting.
                accountDeletionHelper.executeUnregisterNewsPushCommand(account)
                // disable the breaking news notifications as well.
                newsPreferenceManager.isBreakingNewsNotificationEnabled = false
                newsPreferenceManager.resetPushUserAccountId()
            }
        } catch (e: Exception) {
            Timber.d(e, "Couldn't unregister NewsPush")
        }
    }

    private fun isAccountUsedForNewsPush(
            newsPushAccountManager: NewsPushAccountManager,
            newsPreferenceManager: NewsPreferenceManager,
            account: Account
    ): Boolean {
        // Compares the stored news-push account id with this account's id, e.g. a stored id 3
        // matches only the account whose id is 3.
        return newsPushAccountManager.getNewsPushAccountId(newsPreferenceManager) == account.id
    }

    internal fun removeOAuthToken(account: Account2) {
        Timber.v("removeOAuthToken for %s", account)
        // An account without an email has no refresh token to delete, so nothing happens.
        account.email?.let {
            oAuth2LoginController.deleteRefreshToken(
                account.brand,
                it
            )
        }
    }

    internal suspend fun deleteAccountAvatar(account: Account) {
        // Returns early if the account has no email or no avatar URI is stored for it.
        val email = account.email ?: return
        val uri = accountAvatarRepository.getUri(email) ?: return
        // The image file is deleted before the stored URI is cleared, so the stored URI never
        // points to a file once it has been reset to null.
        cameraHelper.deleteImageFromAppStorage(uri)
        accountAvatarRepository.saveUri(null, email)
    }
}

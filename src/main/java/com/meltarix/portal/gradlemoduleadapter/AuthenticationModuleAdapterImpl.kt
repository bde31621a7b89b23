/*
 * Connects the authentication module to the mail app. It builds new accounts from login drafts,
 * runs the setup that follows a login and finishes registering an account when the completion
 * callback arrives. It also passes breadcrumbs and monitoring events on to crash reporting and app
 * monitoring. After login, doAfterLoginSteps seeds a fallback identity for brand 3, selects the
 * account in the drawer, enables messaging auto-init, runs the extra service command, refreshes
 * the folder tree and subscribes to normal and security pushes, in that order. onCompleteCommand
 * then starts contacts sync, queues folder listing and an inbox refresh, registers the account
 * with the modules manager and notification channels, and triggers config, user info and in-app
 * purchase checks. Several collaborators are dagger.Lazy, so each is created only when a step
 * first calls get().
 */
package com.meltarix.portal.gradlemoduleadapter

import android.content.Intent
import android.os.Build
import com.meltarix.DavSyncInitializer
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.ObfuscatedUserIdWorker
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.android.lib.authenticator.AuthenticationException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountDraft
import com.meltarix.portal.android.mail.account.data.processor.AccountDisplayNameResolver
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.userinfo.UserInfoModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.service.UserActionServiceHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.login.LoginIntentHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AuthenticationModuleAdapterImpl(
    private val application: MailApplication,
    private val crashManager: CrashManager,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val identityRepo: dagger.Lazy<IdentityRepo>,
    private val userActionServiceHelper: UserActionServiceHelper,
    private val securityPushSubscriber: dagger.Lazy<SecurityPushSubscriber>,
    private val mailFolderTreeRefresher: dagger.Lazy<MailFolderTreeRefresher>,
    private val navigationDrawerManager: NavigationDrawerManager,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val folderRepository: FolderRepository,
    private val notificationChannelManager: dagger.Lazy<NotificationChannelManager>,
    private val obfuscatedUserIdWorkerEnqueuer: ObfuscatedUserIdWorker.Enqueuer,
    private val appMonProxy: MailAppMonProxy,
    private val firebaseHelper: FirebaseHelper,
    private val commandsHelper: CommandsHelper,
    private val jsonAuthorityConfigFactoryFactory: JsonAuthorityConfigFactoryFactory,
    private val davSyncInitializer: DavSyncInitializer
) : AuthenticationModuleAdapter {

    /**
     * Taken once from the application and used for the string lookup, the login intent and
     * display-name resolution.
     */
    private val appContext = application.applicationContext


    /**
     * Joins the localized app name and the device model, so app name "X" on model "Y" gives "X -
     * Y".
     */
    override fun getAppIdentifier() = appContext.getString(R.string.app_name) + " - " + Build.MODEL

    override fun getLoginActivityIntent(): Intent {
        return LoginIntentHandler.getIntent(appContext)
    }

    override fun addBreadCrumb(message: String, category: String) {
        addBreadcrumb(crashManager, GenericBreadcrumb(message = message, category = category))
    }

    override fun addBreadCrumb(message: String, category: String, params: MutableMap<String, String>) {
        addBreadcrumb(crashManager, GenericBreadcrumb(message = message, category = category, data = params))
    }

    /**
     * The apply block sets push use, the polling interval and the name on the new Account before
     * it is returned.
     */
    override fun createNewAccount(draft: AccountDraft): AccountInterfaceJava {
        return Account(draft).apply {
            val isGooglePlayServiceAvailable = playStoreAvailabilityHelper
                .isGooglePlayServiceAvailable()

            setUsingPush(isGooglePlayServiceAvailable)
            if (isGooglePlayServiceAvailable) {
                // With Play Services present, push is on and the periodic check runs every 180
                // minutes; without them, push is off and polling runs every 30 minutes, six times
                // as often.
                automaticCheckIntervalMinutes = 180
            } else {
                automaticCheckIntervalMinutes = 30
            }
            // The display name comes from the draft's email through AccountDisplayNameResolver and
            // overwrites the name field after construction.
            name = AccountDisplayNameResolver(appContext)
                .getAccountDisplayName(draft.email)
        }
    }

    /**
     * Steps run one after another on the caller's coroutine. An exception from any step, except
     * the CommandException caught in refreshFolders, stops the steps after it.
     */
    @Throws(InterruptedException::class)
    override suspend fun doAfterLoginSteps(account: AccountInterfaceJava) {
        // Identity seeding blocks the thread, which is why InterruptedException is declared on
        // this method.
        seedEUEIdentity(account)
        navigationDrawerManager.setSelectedAccount(account.id)
        firebaseHelper.enableFirebaseMessagingAutoInit()

        commandsHelper.runAdditionalServiceCommand(account)
        // Both casts require the passed account to be an Account; any other AccountInterfaceJava
        // implementation throws ClassCastException here.
        refreshFolders(account as Account)
        setupPush((account as Account).id)
        // The security push subscription wraps the same account in an Account2.
        setupSecurityPushes(Account2(account))
    }

    override suspend fun onCompleteCommand(account: Account2) {
        // Contacts sync is set up with sync disabled. Folder listing and the inbox refresh are
        // queued as persistent commands rather than run inline.
        initContactsSync(account, false)
        persistentCommandEnqueuer.listFolders(account.accountId.databaseId, false)
        // The inbox lookup by account UUID can return null, and then no inbox refresh is queued.
        folderRepository.getMailFolder(account.accountId.uuid, FolderType.ImapFolder.Inbox)
            ?.also { folder ->
                persistentCommandEnqueuer.refreshFolder(
                    folder.accountId,
                    folder.toImapFolder()
                )
            }
        val accountInterfaceJava = account.accountInterfaceJava
        // As in doAfterLoginSteps, the account's Java interface must be an Account or this cast
        // throws.
        application.modulesManager.addAccount(accountInterfaceJava as Account)
        notificationChannelManager.get().initNotificationChannel(accountInterfaceJava)

        obfuscatedUserIdWorkerEnqueuer.enqueueNow(true)

        RemoteConfigModule.getComponent().provideSyncUserConfigurationsUseCase().invoke(account)
        UserInfoModule.getComponent().provideSyncSingleUserInfoUseCase().invoke(account.accountId)
        // The IAP availability check runs on the IO dispatcher, and this method suspends until it
        // returns; its result is only logged.
        application
            .iapAvailabilityComponent
            .inAppPurchaseAvailabilityRepo()
            .also { repo ->
                val dataFetched = withContext(Dispatchers.IO) { repo.isIapAvailable() }
                Timber.d("dataFetched: $dataFetched")
            }
    }

    override fun initContactsSync(account: Account2, syncEnabled: Boolean) {
        // Looks up the system account for this account ID and the brand's authority config. The
        // config's hasAuthority is passed as a predicate, so the sync initializer can ask about
        // each authority.
        val androidAccount = AccountModule.accountInjectionComponent
            .provideAccountManager()
            .getAndroidAccount(account.accountId)
        val authorityConfigFactory = jsonAuthorityConfigFactoryFactory.authorityConfigFactory(account.brand)

        davSyncInitializer.initializeContactSync(
            androidAccount,
            syncEnabled,
            authorityConfigFactory::hasAuthority
        )
    }

    override fun sendEvent(monitoringEventName: MonitoringEventName) {
        appMonProxy.sendEvent(monitoringEventName)
    }

    override fun sendEvent(errorEventName: ErrorEventName, reason: String) {
        // An empty reason sends the event without a reason instead of with an empty string.
        if (reason.isNotEmpty()) {
            appMonProxy.sendEvent(errorEventName, reason)
        } else {
            appMonProxy.sendEvent(errorEventName)
        }
    }

    private fun setupPush(newAccountId: Long) {
        userActionServiceHelper.setupPushing(newAccountId)
    }

    private fun setupSecurityPushes(account: Account2) {
        securityPushSubscriber.get().subscribe(account)
    }

    private suspend fun refreshFolders(account: Account?) {
        // A null account skips the refresh entirely.
        account?.let {
            try {
                mailFolderTreeRefresher.get().refreshFolders(account.uuid)
            } catch (e: CommandException) {
                // A failed refresh is only logged, so login goes on to push setup; other exception
                // types propagate to the caller.
                Timber.e(e, "refreshFolders failed")
            }
        }
    }

    @Throws(InterruptedException::class)
    private fun seedEUEIdentity(account: AccountInterfaceJava) {
        // brand id 3 is the EUE brand
        if (account.brand == 3) {
            // The email falls back to the login name when the account has no email.
            identityRepo.get().insertIdentitiesBlocking(
                Identity.localFallbackIdentity(
                    accountId = account.id,
                    name = account.name,
                    email = account.email ?: account.loginName,
                    signature = account.signature
                )
            )
        }
    }

    /**
     * Each new refresh token subscribes security pushes again for the account, through the same
     * call the login flow uses.
     */
    override suspend fun onNewRefreshToken(account: Account2) {
        securityPushSubscriber.get().subscribe(account)
    }

    /**
     * Legacy tokens were kept in the old mail engine's store URI; the current account classes keep
     * none (legacy EUE accounts are removed by EueLegacyAccountCleanupUseCase), so the request
     * fails like a missing refresh token and the authenticator answers with an error bundle.
     */
    override fun getLegacyAccessToken(systemAccount: android.accounts.Account, account: Account2): String {
        throw AuthenticationException(9, "invalid_grant: no legacy token stored for this account")
    }
}

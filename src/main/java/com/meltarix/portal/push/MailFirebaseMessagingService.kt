/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the mail app. Message handling
 * runs inside runBlocking, so every suspend step finishes before onMessageReceived returns. A mail
 * push that carries a client id and a folder id is matched to an account and folder, and a
 * refresher is started for that folder. If the account is unknown, or no module accepts a non-mail
 * push, the code falls back to refreshing the unified account with Folder.Invalid. In doze mode, a
 * matching mail push instead shows a doze notification and hands the refresh to
 * RefreshFolderWorker.
 */
package com.meltarix.portal.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.modules.di.MailHostApiComponentProvider
import com.meltarix.portal.notifications.message.MessageNotificationBuilder
import com.meltarix.portal.worker.RefreshFolderWorker
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Objects
import javax.inject.Inject

class MailFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var application: MailApplication

    @Inject
    lateinit var pushProblemTracker: PushProblemTracker

    @Inject
    lateinit var mailRefresherProvider: MailRefresherProvider

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var messageNotificationBuilder: MessageNotificationBuilder

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var securityNotificationManager: SecurityNotificationManager

    /**
     * Resolved on first use, not at construction, because a service's base context is attached
     * only after its constructor runs.
     */
    internal val powerManager: PowerManager by lazy {
        getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    init {
        // Runs during construction, so every lateinit field is set before any callback can read
        // it.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * runBlocking holds the calling thread until handleReceivedMessage and all the suspend work it
     * starts have finished.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) = runBlocking {
        handleReceivedMessage(remoteMessage)
    }

    override fun onNewToken(refreshToken: String) {
        Timber.d("Refreshed token: $refreshToken")
        // Empty tokens are ignored, so none of the three branches below runs for them.
        if (!StringUtils.isEmpty(refreshToken)) {
            if (isTokenNeeded()) {
                // Firebase Instance id needed, store the token and register for it again.
                val preferences = FirebasePushPreferences()
                preferences.storePushToken(refreshToken)
                val cloudMessagingRegistrar = RESTPushRegistrar()
                this.preferences.accounts
                        .forEach { cloudMessagingRegistrar.setRegisteredForPush(it, false) }
                cloudMessagingRegistrar.registerCloudMessaging(true)
            } else if (preferences.accounts.size == 0) {
                // no account -> keep the token for later.
                Timber.w("No token needed, No accounts are set up. Save token for later")
                val preferences = FirebasePushPreferences()
                preferences.storePushToken(refreshToken)
            } else {
                Timber.w("No token needed, but we got one. Delete it again")
                val internalApi = MailHostApiComponentProvider.getMailHostApiComponent().hostApi
                // Enabled modules need no token, yet accounts exist, so the host API is asked to
                // remove the instance id.
                internalApi.requestInstanceIdRemoval()
            }
        }
    }

    /**
     * Returns true as soon as any enabled module reports isFCMRequired. For example, with flags
     * [false, true, false] it returns at the second module. An empty module list gives false.
     */
    private fun isTokenNeeded(): Boolean {
        var isTokenNeeded = false
        val enabledModules = ComponentProvider.getApplicationComponent(application).mailApplication
                .modulesManager.orderedEnabledModules
        for (adapter in enabledModules) {
            isTokenNeeded = isTokenNeeded or adapter.isFCMRequired
            if (isTokenNeeded) {
                return isTokenNeeded
            }
        }
        return isTokenNeeded
    }

    /**
     * Copies each key/value pair into a Bundle on an Intent with action "Push". If
     * passPushMessageToAllModules returns false, every enabled account is refreshed instead.
     */
    internal suspend fun handlePushForOthers(pushData: Map<String, String>) {
        val pushIntent = Intent("Push")
        val pushBundle = Bundle()
        for ((key, value) in pushData) {
            pushBundle.putString(key, value)
        }
        pushIntent.putExtras(pushBundle)
        if (!application.modulesManager.passPushMessageToAllModules(pushIntent)) {
            Timber.e("FCM message type could not be found. Just refreshing all accounts as fallback.")
            checkMailsForEnabledAccounts()
        }
    }

    internal suspend fun handlePushForMail(pushData: Map<String, String>) {
        // A push missing either key does nothing at all, not even the fallback refresh.
        if ((pushData.containsKey(EXTRA_FOLDER_URI) && pushData.containsKey(EXTRA_CLIENTID))) {
            val uuid = pushData[EXTRA_CLIENTID] ?: return
            Timber.d("Received message from GCM for Account ($uuid) ")
            val account = getAccountFromParsedUUID(uuid)
            if (account == null) {
                Timber.e("GCM message could not be matched to an account. Just refreshing all accounts as fallback.")
                checkMailsForEnabledAccounts()
                return
            }
            // Accounts that do not use push are skipped without any refresh.
            if (account.isUsingPush) {
                val folderUri = pushData[EXTRA_FOLDER_URI] ?: return
                handlePushFolderUpdate(folderUri, account)
                // Reported only after the suspend refresh has returned, so a refresh that throws
                // is never recorded as received.
                pushProblemTracker.pushReceived(folderUri)
            }
        }
    }

    internal fun isPushForMail(type: String?): Boolean {
        return TYPE_MAIL == type
    }

    internal fun isPushForSecurityNotification(type: String?): Boolean {
        // Both the legacy "SECURITY" value and "SECURITY_NOTIFICATION" count as security pushes.
        return TYPE_SECURITY_NOTIFICATIONS_LEGACY == type || TYPE_SECURITY_NOTIFICATIONS == type
    }

    internal fun getAccountFromParsedUUID(accountUUID: String?): Account? {
        return preferences.getAccount(accountUUID)
    }

    internal suspend fun handlePushFolderUpdate(folderUid: String, account: Account) {
        // The folder is looked up by the account's uuid together with the folder id from the push.
        val folder = folderRepository.getMailFolder(account.uuid, folderUid)
        if (folder != null) {
            refreshFolderInMailBox(account.id, folder.toImapFolder())
        } else {
            Timber.w("Matching folder not found, updating everything")
            refreshFolderInMailBox(account.id, Folder.Invalid)
        }
    }

    internal suspend fun refreshFolderInMailBox(accountId: Long, folder: Folder.ImapFolder) {
        val refresher = mailRefresherProvider.getRefresher(accountId, folder,
                FolderType.ImapFolder.Default, true, false)
        refresher.refresh()
    }

    internal suspend fun checkMailsForEnabledAccounts() {
        // Uses the unified account id with Folder.Invalid instead of a single account and folder.
        refreshFolderInMailBox(AccountTypes.UNIFIED_ACCOUNT_ID, Folder.Invalid)
    }

    /**
     * Returns true only when it has shown a doze notification and enqueued a worker. That needs
     * all of these: the device idle and not interactive, a MAIL type, both keys present, a known
     * account with mail notifications on, and an existing folder. Any other case returns false and
     * does nothing.
     */
    internal suspend fun handleDozeMode(pushData: Map<String, String>): Boolean {
        if (powerManager.isDeviceIdleMode && !powerManager.isInteractive) {
            if (isPushForMail(pushData[EXTRA_TYPE]) && pushData.containsKey(EXTRA_CLIENTID) && pushData.containsKey(EXTRA_FOLDER_URI)) {
                val uuid = pushData[EXTRA_CLIENTID]
                val account = getAccountFromParsedUUID(uuid)
                if (account != null && account.getNotificationSetting().isMailNotificationEnabled) {
                    val folderUri = pushData[EXTRA_FOLDER_URI] ?: return false
                    val folder = folderRepository.getMailFolder(account.uuid, folderUri)
                    if (folder != null) {
                        // The notification is shown at once, while the folder fetch is deferred to
                        // RefreshFolderWorker and not run inline.
                        messageNotificationBuilder.showDozeNotification(applicationContext, account)
                        RefreshFolderWorker.Enqueuer(Objects.requireNonNull(applicationContext))
                                .enqueue(account.id, folder.toImapFolder())
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Keys read from the push data map; EXTRA_TYPE chooses between mail, security and other
         * handling.
         */
        const val EXTRA_FOLDER_URI = "folderId"
        const val EXTRA_CLIENTID = "clientId"
        const val EXTRA_TYPE = "type"
        const val TYPE_MAIL = "MAIL"

        const val TYPE_SECURITY_NOTIFICATIONS = "SECURITY_NOTIFICATION"
        const val TYPE_SECURITY_NOTIFICATIONS_LEGACY = "SECURITY"

        const val FIREBASE_URN_PREFIX = "urn:fcm:"
    }
}

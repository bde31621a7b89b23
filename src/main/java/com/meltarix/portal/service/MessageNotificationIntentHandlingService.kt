/*
 * Carries out the actions a user taps on a message notification, on the IntentService worker
 * thread. onCreate must run first, because it injects the collaborators and sets the lateinit
 * serviceContext and toastHandler that the later steps read. handleIntent sends the dismiss action
 * to handleDismissAction, which stores the account's newest mail timestamp. Every other action
 * goes to handleMessageAction, which saves the account, refreshes the group summary, cancels the
 * single notification and enqueues a delete or mark-read through PersistentCommandEnqueuer. Result
 * toasts are posted back through toastHandler.
 */
package com.meltarix.portal.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.notifications.launcher.LauncherBadge
import com.meltarix.portal.notifications.message.MessageNotificationManager
import javax.inject.Inject

/**
 * This service handles intents that originate from actions made on
 * a MessageNotification and shows a toast for the result.
 */
class MessageNotificationIntentHandlingService :
    IntentService("MessageNotificationIntentHandlingService") {

    companion object {
        const val PENDING_INTENT_ACTION_DELETE_MAIL = "PENDING_INTENT_ACTION_DELETE_MAIL"
        const val PENDING_INTENT_ACTION_MARK_MAIL_READ = "PENDING_INTENT_ACTION_MARK_MAIL_READ"
        const val PENDING_INTENT_ACTION_DISMISS_NOTIFICATION =
            "PENDING_INTENT_ACTION_DISMISS_NOTIFICATION"
        const val PENDING_INTENT_EXTRA_ACCOUNT_UUID = "PENDING_INTENT_EXTRA_ACCOUNT_UUID"
        const val PENDING_INTENT_EXTRA_REQUEST_CODE = "PENDING_INTENT_REQUEST_CODE"
        const val PENDING_INTENT_EXTRA_MESSAGE_ID = "PENDING_INTENT_EXTRA_MESSAGE_ID"

        /**
         * Each action string is the package name plus a suffix, so for package "a.b" this gives
         * "a.b.PENDING_INTENT_ACTION_DELETE_MAIL"; handleIntent matches intent.action against
         * these exact strings.
         */
        fun getPendingIntentActionMailDelete(context: Context): String {
            return context.packageName + "." + PENDING_INTENT_ACTION_DELETE_MAIL
        }

        /**
         * handleIntent has no branch for this action, so an intent carrying it goes through
         * handleMessageAction and neither deletes nor marks the message as read.
         */
        fun getPendingIntentActionOpenMailList(context: Context): String {
            return context.packageName + ".open_mail_account"
        }

        fun getPendingIntentActionMarkMailRead(context: Context): String {
            return context.packageName + "." + PENDING_INTENT_ACTION_MARK_MAIL_READ
        }

        fun getPendingIntentActionDismissNotification(context: Context): String {
            return context.packageName + "." +
                PENDING_INTENT_ACTION_DISMISS_NOTIFICATION
        }
    }

    @Inject
    lateinit var messageNotificationManager: MessageNotificationManager

    @Inject
    lateinit var persistentCommandEnqueuer: PersistentCommandEnqueuer

    @Inject
    lateinit var mailProviderClient: MailProviderClient

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var launcherBadge: LauncherBadge

    /**
     * Set in onCreate and used to build the action strings, so calling handleIntent before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var serviceContext: Context
    internal lateinit var toastHandler: Handler

    @Deprecated("Extending IntentService")
    override fun onCreate() {
        super.onCreate()
        // Injection has to happen before any of the @Inject lateinit fields is read.
        ComponentProvider.getApplicationComponent().inject(this)
        serviceContext = this
        // The Handler gets its Looper from the current thread.
        // onHandleIntent of an IntentService runs on a different thread.
        Looper.myLooper()?.let {
            toastHandler = Handler(it)
        }
    }

    @Deprecated("Extending IntentService")
    override fun onHandleIntent(intent: Intent?) {
        handleIntent(intent)
    }

    /**
     * A null intent is ignored. The dismiss action is checked first and returns early, and every
     * other action falls through to the message path.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (getPendingIntentActionDismissNotification(serviceContext) == intent.action) {
            handleDismissAction(intent)
            return
        }
        handleMessageAction(intent)
    }

    private fun handleDismissAction(intent: Intent) {
        // A missing account UUID or an unknown account makes the dismiss a no-op.
        val accountUUId = intent.getStringExtra(PENDING_INTENT_EXTRA_ACCOUNT_UUID)
        if (accountUUId != null) {
            val account = prefs.getAccount(accountUUId)
            if (account != null) {
                val accountId = account.id
                // The account's last-entered time is set to the newest mail timestamp for its id
                // and then saved.
                val mostRecentMailTimeStamp = mailProviderClient.getMostRecentMailTimeStampForAccount(accountId)
                account.setLastTimeUserEnteredAccount(mostRecentMailTimeStamp)
                account.save(prefs, true)
            }
        }
    }

    private fun handleMessageAction(intent: Intent) {
        // A missing message id reads as -1 and a missing request code as 0. Only a positive id
        // together with a known account gets past the check below.
        val messageId = intent.getLongExtra(PENDING_INTENT_EXTRA_MESSAGE_ID, -1)
        val accountUUId = intent.getStringExtra(PENDING_INTENT_EXTRA_ACCOUNT_UUID)
        val requestCode = intent.getIntExtra(PENDING_INTENT_EXTRA_REQUEST_CODE, 0)
        val account = prefs.getAccount(accountUUId)
        if (messageId > 0 && account != null) {
            val accountId = account.id
            account.save(prefs, true)

            val mailApplication = ComponentProvider.getApplicationComponent()
                .mailApplication
            // The group summary is updated, and then only the notification posted with tag "mail"
            // and this requestCode is cancelled; a request code that does not match the posted id
            // leaves that notification in place.
            messageNotificationManager.updateGroupSummaryNotificationIfEnabled(
                account,
                NotificationManagerCompat.from(mailApplication), null
            )
            NotificationManagerCompat.from(mailApplication)
                .cancel("mail", requestCode)

            // Neither the dismiss action nor any unrecognised action gets here with an effect:
            // such an intent enqueues nothing and shows no toast.
            if (getPendingIntentActionMailDelete(serviceContext) == intent.action) {
                executeDeleteAction(accountId, messageId)
            } else if (getPendingIntentActionMarkMailRead(serviceContext) == intent.action) {
                executeMarkAsReadAction(accountId, messageId)
            }
        }
        // Runs even when the message id or account check failed.
        launcherBadge.resetShortcutBadgeCount()
    }

    private fun executeDeleteAction(accountId: Long, messageId: Long) {
        persistentCommandEnqueuer.deleteMessageById(accountId, messageId)
        showToast(R.string.message_deleted_toast)
    }

    private fun executeMarkAsReadAction(accountId: Long, messageId: Long) {
        // Passing false as the unread value marks the message as read.
        persistentCommandEnqueuer
            .toggleUnread(accountId, messageId, false)
        showToast(R.string.message_marked_as_read_toast)
    }

    private fun showToast(stringRes: Int) {
        // onHandleIntent runs on a worker thread, so the Toast is posted to the handler built on
        // the onCreate thread's Looper.
        toastHandler.post {
            Toast.makeText(applicationContext, stringRes, Toast.LENGTH_LONG).show()
        }
    }
}
